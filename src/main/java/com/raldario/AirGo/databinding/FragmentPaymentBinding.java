/*
 * Gives typed references to the views of the payment fragment layout: a root ConstraintLayout
 * holding an empty-state container, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * calls the private constructor only once all three are found. So any instance holds three
 * non-null child views.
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

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nothingImg;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every lookup
   * succeeded.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nothingImg, @NonNull RecyclerView paymentRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.nothingImg = nothingImg;
    this.paymentRecyclerView = paymentRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so this suits a root
    // that is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of this layout's root, which bind needs. Attaching happens by hand below. parent
    // must be non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = dz.raldario.airGo.R.id.nothing_img;
      ConstraintLayout nothingImg = rootView.findViewById(id);
      if (nothingImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.payment_recyclerView;
      RecyclerView paymentRecyclerView = rootView.findViewById(id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, nothingImg, paymentRecyclerView,
          swipeRefreshLayout);
    }
    // getResourceName turns the int id into its package:type/entry name, so the error names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
