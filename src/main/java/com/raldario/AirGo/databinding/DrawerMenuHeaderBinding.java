/*
 * Binds the drawer menu header layout, a LinearLayout root with two MaterialTextViews, to final
 * fields. inflate creates the tree and calls bind. bind checks the id view, then the vendor name
 * view, and throws naming the first one absent.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class DrawerMenuHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView idTxtView;

  @NonNull
  public final MaterialTextView nameVendorTxtView;

  private DrawerMenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView idTxtView, @NonNull MaterialTextView nameVendorTxtView) {
    this.rootView = rootView;
    this.idTxtView = idTxtView;
    this.nameVendorTxtView = nameVendorTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.drawer_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.id_txt_view;
      // The assignment casts to MaterialTextView, so a plain TextView with this id throws
      // ClassCastException.
      MaterialTextView idTxtView = rootView.findViewById(id);
      if (idTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.name_vendor_txt_view;
      MaterialTextView nameVendorTxtView = rootView.findViewById(id);
      if (nameVendorTxtView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new DrawerMenuHeaderBinding((LinearLayout) rootView, idTxtView, nameVendorTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
