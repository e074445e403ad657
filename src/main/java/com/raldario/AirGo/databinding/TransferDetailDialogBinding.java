/*
 * Holds direct references to the views of the transfer detail dialog, so callers can fill its text
 * fields and wire its two buttons without repeated lookups. Either inflate overload builds the
 * view tree from R.layout.transfer_detail_dialog and passes it to bind. bind finds ten child views
 * by id and builds the immutable holder, and it can also be called on its own for a view that is
 * already inflated. If any required view is absent, bind throws instead of returning a partly
 * filled holder.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class TransferDetailDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated dialog, reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView afterTxtView;

  @NonNull
  public final TextView amountTxtView;

  @NonNull
  public final Button btDialogNo;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dateTxtView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView fromTxtView;

  @NonNull
  public final LinearLayout messageTxtView;

  @NonNull
  public final TextView productTxtView;

  @NonNull
  public final TextView toTxtView;

  private TransferDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView afterTxtView, @NonNull TextView amountTxtView, @NonNull Button btDialogNo,
      @NonNull MaterialButton btDialogYes, @NonNull TextView dateTxtView,
      @NonNull TextView dialogTitle, @NonNull TextView fromTxtView,
      @NonNull LinearLayout messageTxtView, @NonNull TextView productTxtView,
      @NonNull TextView toTxtView) {
    this.rootView = rootView;
    this.afterTxtView = afterTxtView;
    this.amountTxtView = amountTxtView;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.dateTxtView = dateTxtView;
    this.dialogTitle = dialogTitle;
    this.fromTxtView = fromTxtView;
    this.messageTxtView = messageTxtView;
    this.productTxtView = productTxtView;
    this.toTxtView = toTxtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() in a dialog or window itself.
   */
  @NonNull
  public static TransferDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment happens only in the explicit step
    // below, while a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.transfer_detail_dialog, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all ten ids, but the root itself must be a RelativeLayout
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static TransferDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup leaves this labelled block with id still holding the view that was not
    // found, so the code after the block runs only on failure.
    missingId: {
      id = dz.raldario.airGo.R.id.after_txt_view;
      TextView afterTxtView = rootView.findViewById(id);
      if (afterTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.amount_txt_view;
      TextView amountTxtView = rootView.findViewById(id);
      if (amountTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.btDialogNo;
      Button btDialogNo = rootView.findViewById(id);
      if (btDialogNo == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.btDialogYes;
      MaterialButton btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date_txt_view;
      TextView dateTxtView = rootView.findViewById(id);
      if (dateTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.from_txt_view;
      TextView fromTxtView = rootView.findViewById(id);
      if (fromTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.message_txt_view;
      LinearLayout messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_txt_view;
      TextView productTxtView = rootView.findViewById(id);
      if (productTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.to_txt_view;
      TextView toTxtView = rootView.findViewById(id);
      if (toTxtView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field of the holder is non-null.
      return new TransferDetailDialogBinding((RelativeLayout) rootView, afterTxtView, amountTxtView,
          btDialogNo, btDialogYes, dateTxtView, dialogTitle, fromTxtView, messageTxtView,
          productTxtView, toTxtView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
