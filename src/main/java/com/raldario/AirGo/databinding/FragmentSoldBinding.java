/*
 * Holds typed references to the views of the fragment_sold layout. An inflate overload inflates
 * the layout and passes its root to bind, which checks five ids under the root and then calls the
 * private constructor. The root is exposed twice, through getRoot and as rootLayout, and both
 * refer to the same RelativeLayout object. A missing view makes bind throw rather than return an
 * incomplete binding.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentSoldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingDataTxtView;

  @NonNull
  public final ScrollView pageContainer;

  /**
   * Same object as rootView: bind takes it from a cast of the root instead of from a lookup, so it
   * never triggers the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView soldRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView title;

  private FragmentSoldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingDataTxtView, @NonNull ScrollView pageContainer,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView soldRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.loadingDataTxtView = loadingDataTxtView;
    this.pageContainer = pageContainer;
    this.rootLayout = rootLayout;
    this.soldRecyclerView = soldRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root. Attaching happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both sold_recycler_view and title are absent, the lookups reach sold_recycler_view first,
    // so the message names it.
    missingId: {
      id = R.id.loading_data_txt_view;
      TextView loadingDataTxtView = rootView.findViewById(id);
      if (loadingDataTxtView == null) {
        break missingId;
      }

      id = R.id.page_container;
      ScrollView pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is this view itself. id still holds
      // page_container here, but it is read only after a failed lookup, and each later lookup
      // reassigns it first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sold_recycler_view;
      RecyclerView soldRecyclerView = rootView.findViewById(id);
      if (soldRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The result is assigned to a MaterialTextView, so a plain TextView under the title id fails
      // with ClassCastException instead of the missing-view message.
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, which the earlier
      // rootLayout cast has already required.
      return new FragmentSoldBinding((RelativeLayout) rootView, loadingDataTxtView, pageContainer,
          rootLayout, soldRecyclerView, swipeRefreshLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
