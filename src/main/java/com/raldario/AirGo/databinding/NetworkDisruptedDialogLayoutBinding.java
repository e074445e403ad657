/*
 * Wraps a yes/no dialog layout with a title, a message and two material buttons under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind looks up the no button,
 * the yes button, the title and the message in that order. If any is missing, it throws a
 * NullPointerException naming the first missing id. Otherwise it returns a binding whose public
 * fields are all non-null.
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

public final class NetworkDisruptedDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are typed as MaterialButton, so a layout that uses a plain Button for these ids
   * would fail the cast in bind.
   */
  @NonNull
  public final MaterialButton btDialogNo;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView messageTxtView;

  private NetworkDisruptedDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogNo, @NonNull MaterialButton btDialogYes,
      @NonNull TextView dialogTitle, @NonNull TextView messageTxtView) {
    this.rootView = rootView;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.messageTxtView = messageTxtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkDisruptedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent. The view is inflated unattached and
   * added afterwards.
   */
  @NonNull
  public static NetworkDisruptedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_disrupted_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkDisruptedDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // All four ids come from an R class other than the imported one. The dialog_title constant
      // is also used by NotificationDialogLayoutBinding.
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

      // Last lookup: once it passes, all four views exist and the binding can be built.
      id = dz.raldario.airGo.R.id.message_txt_view;
      TextView messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check.
      return new NetworkDisruptedDialogLayoutBinding((RelativeLayout) rootView, btDialogNo,
          btDialogYes, dialogTitle, messageTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
