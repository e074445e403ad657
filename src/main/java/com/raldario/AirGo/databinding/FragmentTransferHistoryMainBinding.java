/*
 * Binds the fragment_transfer_history_main layout, a RelativeLayout root holding a single
 * BottomNavigationView stored as topNavigationView. inflate builds the tree and calls bind, which
 * either finds that one view and builds the binding or throws a NullPointerException naming its
 * id.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldario.AirGo.R;

public final class FragmentTransferHistoryMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView topNavigationView;

  private FragmentTransferHistoryMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView topNavigationView) {
    this.rootView = rootView;
    this.topNavigationView = topNavigationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferHistoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_history_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferHistoryMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.top_navigation_view;
      BottomNavigationView topNavigationView = rootView.findViewById(id);
      if (topNavigationView == null) {
        break missingId;
      }

      // With one required child, any missing-view failure of this binding names
      // top_navigation_view; a root that is not a RelativeLayout fails at this cast instead.
      return new FragmentTransferHistoryMainBinding((RelativeLayout) rootView, topNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
