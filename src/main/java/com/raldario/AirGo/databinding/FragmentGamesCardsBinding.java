/*
 * Binds the games-and-cards layout, giving typed access to its RecyclerView and ProgressBar under
 * a ConstraintLayout root. The inflate overloads produce the view tree and call bind. bind
 * requires both children; otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentGamesCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gamesAndCardsRecyclerview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; the only way to get an instance is through bind.
   */
  private FragmentGamesCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gamesAndCardsRecyclerview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.gamesAndCardsRecyclerview = gamesAndCardsRecyclerview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attaching.
   */
  @NonNull
  public static FragmentGamesCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the root rather than the parent. Passing parent
    // still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_games_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesCardsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // If the RecyclerView is missing, the ProgressBar is never looked up and id stays at the
    // RecyclerView's id.
    missingId: {
      id = dz.raldario.airGo.R.id.games_and_cards_recyclerview;
      RecyclerView gamesAndCardsRecyclerview = rootView.findViewById(id);
      if (gamesAndCardsRecyclerview == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new FragmentGamesCardsBinding((ConstraintLayout) rootView, gamesAndCardsRecyclerview,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
