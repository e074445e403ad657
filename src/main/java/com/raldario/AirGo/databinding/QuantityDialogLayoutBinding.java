/*
 * Binds the quantity dialog layout: two material buttons, a title, a message, a total text and the
 * app's QuantityView input, all under a RelativeLayout root. inflate produces the tree, and bind
 * resolves the six children in declaration order. A binding is returned only when every child is
 * present. The first absent child aborts the lookup and is named in the thrown
 * NullPointerException, so callers never receive a partly filled binding.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.quantityView.QuantityView;

public final class QuantityDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btDialogNo;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView messageTxtView;

  @NonNull
  public final QuantityView quantityInput;

  @NonNull
  public final TextView totalTxtView;

  private QuantityDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogNo, @NonNull MaterialButton btDialogYes,
      @NonNull TextView dialogTitle, @NonNull TextView messageTxtView,
      @NonNull QuantityView quantityInput, @NonNull TextView totalTxtView) {
    this.rootView = rootView;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.messageTxtView = messageTxtView;
    this.quantityInput = quantityInput;
    this.totalTxtView = totalTxtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding the root to it happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.quantity_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these six lookups decides which id is reported. With both buttons missing,
      // only btDialogNo appears in the message, because the block is left at the first null.
      id = dz.raldario.airGo.R.id.btDialogNo;
      MaterialButton btDialogNo = rootView.findViewById(id);
      if (btDialogNo == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.btDialogYes;
      MaterialButton btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.message_txt_view;
      TextView messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.quantity_input;
      // findViewById is generic, so the result is cast to QuantityView on assignment. If the view
      // with this id has another type, the assignment throws ClassCastException instead of the
      // missing-view error.
      QuantityView quantityInput = rootView.findViewById(id);
      if (quantityInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.total_txt_view;
      TextView totalTxtView = rootView.findViewById(id);
      if (totalTxtView == null) {
        break missingId;
      }

      // All six references are final and checked for null before construction, so code that uses
      // the fields needs no null checks of its own.
      return new QuantityDialogLayoutBinding((RelativeLayout) rootView, btDialogNo, btDialogYes,
          dialogTitle, messageTxtView, quantityInput, totalTxtView);
    }
    // id holds the last id assigned before the break; for example, if only the total view is
    // missing, it still holds the total view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
