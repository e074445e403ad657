/*
 * Backs a compact quantity control: a text input between add and subtract image views on a
 * LinearLayout root. bind checks the add view, the text input and the subtract view in that order.
 * It either returns all three together or throws for the first one missing, so a partly bound
 * control is never handed out.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.raldario.AirGo.R;

public final class QuantityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImgView;

  @NonNull
  public final TextInputEditText quantityTxtView;

  @NonNull
  public final ImageView subtractImgView;

  private QuantityViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImgView,
      @NonNull TextInputEditText quantityTxtView, @NonNull ImageView subtractImgView) {
    this.rootView = rootView;
    this.addImgView = addImgView;
    this.quantityTxtView = quantityTxtView;
    this.subtractImgView = subtractImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource is inflated, and bind then casts its root to LinearLayout, so the
    // layout's root element must be a LinearLayout.
    View root = inflater.inflate(R.layout.quantity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.add_img_view;
      ImageView addImgView = rootView.findViewById(id);
      if (addImgView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.quantity_txt_view;
      // The field is typed as TextInputEditText; a plain EditText under this id would fail the
      // assignment cast with ClassCastException.
      TextInputEditText quantityTxtView = rootView.findViewById(id);
      if (quantityTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.subtract_img_view;
      ImageView subtractImgView = rootView.findViewById(id);
      if (subtractImgView == null) {
        break missingId;
      }

      // The two image views come first in the constructor but the text view sits between them,
      // matching the order of the parameters rather than the lookups.
      return new QuantityViewBinding((LinearLayout) rootView, addImgView, quantityTxtView,
          subtractImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
