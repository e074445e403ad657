/*
 * Binds the history screen's main layout, which has one required child: a BottomNavigationView
 * held under the name topNavigationView. inflate delegates to bind. bind either finds that view
 * and wraps it with the RelativeLayout root, or throws naming its id.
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

public final class FragmentHistoryMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as BottomNavigationView, so the view with this id must be that widget or a subclass of
   * it.
   */
  @NonNull
  public final BottomNavigationView topNavigationView;

  private FragmentHistoryMainBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentHistoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation and before bind
   * validates it.
   */
  @NonNull
  public static FragmentHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // With a single lookup, a failure always reports the top_navigation_view id.
    missingId: {
      id = dz.raldario.airGo.R.id.top_navigation_view;
      BottomNavigationView topNavigationView = rootView.findViewById(id);
      if (topNavigationView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentHistoryMainBinding((RelativeLayout) rootView, topNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
