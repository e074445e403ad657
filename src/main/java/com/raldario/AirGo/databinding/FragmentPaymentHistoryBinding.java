/*
 * Binds the payment history layout, a RelativeLayout root, to typed fields for an image, an
 * empty-state container, a search button, a SwipeRefreshLayout and a RecyclerView. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child by id in a fixed order
 * and either builds the binding or throws on the first view it cannot find. Callers get the root
 * through getRoot, for example to return it as a fragment's content view.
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

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout nothingImg;

  @NonNull
  public final FloatingActionButton search;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView topUpRecyclerView;

  /**
   * Reached only from bind, after all five lookups returned non-null views.
   */
  private FragmentPaymentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull RelativeLayout nothingImg,
      @NonNull FloatingActionButton search, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView topUpRecyclerView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.nothingImg = nothingImg;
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
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached from any parent. The caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. addView below then attaches it only on request, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still
    // holding that lookup's id. If both imageView2 and search are absent, only imageView2 is
    // reported, because it is checked first.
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

      // rootView is cast to RelativeLayout. A root of another type fails here with a
      // ClassCastException even if every child was found.
      return new FragmentPaymentHistoryBinding((RelativeLayout) rootView, imageView2, nothingImg,
          search, swipeRefreshLayout, topUpRecyclerView);
    }
    // The resource name, not the numeric id, goes into the message, so the log shows which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
