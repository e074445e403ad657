/*
 * Binds the fragment_marchandize_main layout to a typed field. The only child it looks up by ID is
 * a BottomNavigationView. inflate creates the view hierarchy, and bind checks that the navigation
 * view exists before building the binding, throwing a NullPointerException with its resource name
 * otherwise.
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

public final class FragmentMarchandizeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMarchandiz;

  private FragmentMarchandizeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationMarchandiz) {
    this.rootView = rootView;
    this.bottomNavigationMarchandiz = bottomNavigationMarchandiz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarchandizeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no LayoutParams from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarchandizeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marchandize_main, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarchandizeMainBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup. If it fails, control breaks to the throw with id still holding the
    // ID of bottomNavigationMarchandiz, and that name goes into the message.
    missingId: {
      id = dz.raldario.airGo.R.id.bottomNavigationMarchandiz;
      BottomNavigationView bottomNavigationMarchandiz = rootView.findViewById(id);
      if (bottomNavigationMarchandiz == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentMarchandizeMainBinding((RelativeLayout) rootView,
          bottomNavigationMarchandiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
