/*
 * Binds the fragment_money_transfer layout to typed fields for a FrameLayout and a
 * BottomNavigationView under a RelativeLayout root. inflate builds the hierarchy without letting
 * the inflater attach it. bind then looks up both children in order and builds the binding only
 * when both are found; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldario.AirGo.R;

public final class FragmentMoneyTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerPub;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private FragmentMoneyTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerPub, @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.bannerPub = bannerPub;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind expects. The
    // parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_money_transfer, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyTransferBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.bannerPub;
      FrameLayout bannerPub = rootView.findViewById(id);
      if (bannerPub == null) {
        break missingId;
      }

      // Runs only after bannerPub was found, so when both views are missing the message names
      // bannerPub alone.
      id = dz.raldario.airGo.R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentMoneyTransferBinding((RelativeLayout) rootView, bannerPub,
          bottomNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
