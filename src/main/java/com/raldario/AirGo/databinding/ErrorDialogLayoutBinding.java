/*
 * Binds the error dialog layout to final fields: a RelativeLayout root with two buttons, a title
 * and a message TextView, and an icon ImageView. inflate builds the tree and delegates to bind.
 * bind looks up the five children by id in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first missing id. The ids btDialogNo, btDialogYes,
 * dialog_title and message_txt_view are the same constants DailyTransactionDialogLayoutBinding
 * looks up.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class ErrorDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogNo;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView iconErrorDialog;

  @NonNull
  public final TextView messageTxtView;

  private ErrorDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btDialogNo,
      @NonNull MaterialButton btDialogYes, @NonNull TextView dialogTitle,
      @NonNull ImageView iconErrorDialog, @NonNull TextView messageTxtView) {
    this.rootView = rootView;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.iconErrorDialog = iconErrorDialog;
    this.messageTxtView = messageTxtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView attaches the view below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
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

      id = dz.raldario.airGo.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.icon_error_dialog;
      ImageView iconErrorDialog = rootView.findViewById(id);
      if (iconErrorDialog == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.message_txt_view;
      TextView messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ErrorDialogLayoutBinding((RelativeLayout) rootView, btDialogNo, btDialogYes,
          dialogTitle, iconErrorDialog, messageTxtView);
    }
    // For example, if the three earlier lookups succeed but icon_error_dialog is missing, that
    // name is reported and message_txt_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
