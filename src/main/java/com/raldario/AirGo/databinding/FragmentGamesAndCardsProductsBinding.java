/*
 * Binds the games-and-cards product list layout: a RecyclerView, an empty-list message and a
 * ProgressBar, with a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * looks the three children up by id and either returns the populated binding or throws, naming the
 * first absent id. The fields are final and public, so a binding is a fixed snapshot of one view
 * tree.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentGamesAndCardsProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListTxtView;

  @NonNull
  public final RecyclerView productGamesAndCardsRecyclerview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order matches the field order and the order in which bind looks the views up.
   */
  private FragmentGamesAndCardsProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListTxtView,
      @NonNull RecyclerView productGamesAndCardsRecyclerview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyListTxtView = emptyListTxtView;
    this.productGamesAndCardsRecyclerview = productGamesAndCardsRecyclerview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesAndCardsProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root has no parent and the caller decides where it
   * goes.
   */
  @NonNull
  public static FragmentGamesAndCardsProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_games_and_cards_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups search only this layout's
    // subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentGamesAndCardsProductsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookup order decides which id is reported when several are absent. For example, with both
    // the RecyclerView and the ProgressBar missing, the message names the RecyclerView id because
    // it is checked first.
    missingId: {
      id = dz.raldario.airGo.R.id.empty_list_txt_view;
      TextView emptyListTxtView = rootView.findViewById(id);
      if (emptyListTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_games_and_cards_recyclerview;
      RecyclerView productGamesAndCardsRecyclerview = rootView.findViewById(id);
      if (productGamesAndCardsRecyclerview == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new FragmentGamesAndCardsProductsBinding((ConstraintLayout) rootView, emptyListTxtView,
          productGamesAndCardsRecyclerview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
