/*
 * Binds the fragment_top_up_history layout, whose root is a ConstraintLayout, to four typed child
 * views: an ImageView, a ConstraintLayout named nothingImg, a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the tree and calls bind. bind looks up each id in order and either
 * throws for the first absent one or calls the private constructor with all of them.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentTopUpHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout nothingImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView topUpRecyclerView;

  private FragmentTopUpHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout nothingImg,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView topUpRecyclerView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.nothingImg = nothingImg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topUpRecyclerView = topUpRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent to build layout parameters
   * from and is not attached.
   */
  @NonNull
  public static FragmentTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_up_history, parent, false);
    // Passing true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run imageView2, nothing_img, swipe_refresh_layout, top_up_recycler_view. If,
   * say, swipe_refresh_layout is absent, id still holds its value at the break and the thrown
   * message names it, while top_up_recycler_view is never looked up.
   */
  @NonNull
  public static FragmentTopUpHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.nothing_img;
      ConstraintLayout nothingImg = rootView.findViewById(id);
      if (nothingImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.top_up_recycler_view;
      RecyclerView topUpRecyclerView = rootView.findViewById(id);
      if (topUpRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after every child was found.
      return new FragmentTopUpHistoryBinding((ConstraintLayout) rootView, imageView2, nothingImg,
          swipeRefreshLayout, topUpRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
