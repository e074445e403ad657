/*
 * Binds the games-and-cards soon dialog layout, whose RelativeLayout root is exposed both through
 * getRoot and the public rootLayout field, with no child lookups.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class GamesAndCardsSoonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  private GamesAndCardsSoonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesAndCardsSoonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesAndCardsSoonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflater so it returns the dialog root, and addView then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.games_and_cards_soon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesAndCardsSoonDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout and rootView name the same view; a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new GamesAndCardsSoonDialogBinding((RelativeLayout) rootView, rootLayout);
  }
}
