/*
 * Binds the fragment_transaction layout to its three required children under a ConstraintLayout
 * root: a ConstraintLayout named nothingImg, a SwipeRefreshLayout and a RecyclerView. Instances
 * come only through inflate or bind. bind checks the ids in order, throws a NullPointerException
 * naming the first missing one, and otherwise wraps the root and views in a new instance.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nothingImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView transferRecyclerView;

  private FragmentTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nothingImg, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView transferRecyclerView) {
    this.rootView = rootView;
    this.nothingImg = nothingImg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.transferRecyclerView = transferRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so layout parameters can come from it, then adds the root to parent
   * only when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break out of the labeled block, it identifies
    // the view that was not found.
    int id;
    missingId: {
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

      id = dz.raldario.airGo.R.id.transfer_recyclerView;
      RecyclerView transferRecyclerView = rootView.findViewById(id);
      if (transferRecyclerView == null) {
        break missingId;
      }

      return new FragmentTransactionBinding((ConstraintLayout) rootView, nothingImg,
          swipeRefreshLayout, transferRecyclerView);
    }
    // Only reached by a break; the id is turned into its package:id/name string, so a missing
    // transfer_recyclerView yields a message ending in id/transfer_recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
