/*
 * Exposes the payment reports layout through typed fields. The RelativeLayout root holds an image,
 * an empty-state container, print and search buttons, a SwipeRefreshLayout and a RecyclerView.
 * Creation always runs through bind, which checks the six children in a fixed order and throws on
 * the first one missing, so a built instance never holds a null view. getRoot returns the same
 * RelativeLayout that bind received.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldario.AirGo.R;

public final class FragmentPaymentReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout nothingImg;

  @NonNull
  public final FloatingActionButton print;

  @NonNull
  public final FloatingActionButton search;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView topUpRecyclerView;

  /**
   * Private so that the null checks in bind cannot be bypassed. The two FloatingActionButton
   * arguments come in the order print then search.
   */
  private FragmentPaymentReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull RelativeLayout nothingImg,
      @NonNull FloatingActionButton print, @NonNull FloatingActionButton search,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView topUpRecyclerView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.nothingImg = nothingImg;
    this.print = print;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topUpRecyclerView = topUpRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root and not the parent. The manual
    // addView keeps bind working on the right view. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_payment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentReportsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that after a break it identifies the view that
    // failed. If print alone is missing, the first two lookups pass and id is left at the print
    // id.
    missingId: {
      id = dz.raldario.airGo.R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.nothing_img;
      RelativeLayout nothingImg = rootView.findViewById(id);
      if (nothingImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.print;
      FloatingActionButton print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.search;
      FloatingActionButton search = rootView.findViewById(id);
      if (search == null) {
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

      // Casting to RelativeLayout means the layout's root element must be a RelativeLayout, or a
      // ClassCastException is thrown here.
      return new FragmentPaymentReportsBinding((RelativeLayout) rootView, imageView2, nothingImg,
          print, search, swipeRefreshLayout, topUpRecyclerView);
    }
    // getResourceName maps the id back to its name for the error message. The exception is thrown
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
