/*
 * Binds the fragment_voucher_histroy layout, a ConstraintLayout root holding a RecyclerView, a
 * ConstraintLayout named nothingImg and a SwipeRefreshLayout. The inflate overloads create the
 * tree and delegate to bind. bind looks up the three children in order and returns a holder only
 * when all three are found, otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class FragmentVoucherHistroyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView historyVoucherRecyclerView;

  @NonNull
  public final ConstraintLayout nothingImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentVoucherHistroyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView historyVoucherRecyclerView, @NonNull ConstraintLayout nothingImg,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.historyVoucherRecyclerView = historyVoucherRecyclerView;
    this.nothingImg = nothingImg;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller is responsible for placing getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root and not
    // parent. A true flag then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_voucher_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherHistroyBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still names the view that failed.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.history_voucher_recycler_view;
      RecyclerView historyVoucherRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (historyVoucherRecyclerView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.nothing_img;
      ConstraintLayout nothingImg = (ConstraintLayout) rootView.findViewById(id);
      if (nothingImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentVoucherHistroyBinding((ConstraintLayout) rootView,
          historyVoucherRecyclerView, nothingImg, swipeRefreshLayout);
    }
    // Turns the last stored id into its package:type/entry name. For example, if
    // swipe_refresh_layout is absent, that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
