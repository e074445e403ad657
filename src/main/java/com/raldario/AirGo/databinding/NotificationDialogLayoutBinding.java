/*
 * Wraps a notification dialog layout with a title, body text, image, progress bar and one confirm
 * button under a RelativeLayout root. inflate builds the tree and passes it to bind. bind finds
 * five children in a fixed order and throws a NullPointerException naming the first missing id.
 * The sixth field, rootLayout, is not looked up at all. It is the root itself, so it can never be
 * reported as missing.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class NotificationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ProgressBar progressBarDialog;

  /**
   * Refers to the same object as getRoot(), only exposed as a public field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private NotificationDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogYes, @NonNull TextView dialogBody,
      @NonNull ImageView dialogImage, @NonNull TextView dialogTitle,
      @NonNull ProgressBar progressBarDialog, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btDialogYes = btDialogYes;
    this.dialogBody = dialogBody;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
    this.progressBarDialog = progressBarDialog;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is always inflated unattached and then
   * added with addView.
   */
  @NonNull
  public static NotificationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // All five looked-up ids come from an R class other than the imported one. btDialogYes and
      // dialog_title share their constants with NetworkDisruptedDialogLayoutBinding.
      id = dz.raldario.airGo.R.id.btDialogYes;
      MaterialButton btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_body;
      TextView dialogBody = rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_image;
      ImageView dialogImage = rootView.findViewById(id);
      if (dialogImage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Typed as ProgressBar, so the view with this id must be a ProgressBar or a subclass.
      id = dz.raldario.airGo.R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      // Set by casting the root instead of by an id lookup, so no missing-view check applies to
      // it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The same root cast is passed twice: once as the private root and once as rootLayout.
      return new NotificationDialogLayoutBinding((RelativeLayout) rootView, btDialogYes, dialogBody,
          dialogImage, dialogTitle, progressBarDialog, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
