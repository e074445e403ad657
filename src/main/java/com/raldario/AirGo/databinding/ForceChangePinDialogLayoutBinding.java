/*
 * Gives typed access to the views of the force-change-pin dialog layout, so callers never look
 * them up by id themselves. `inflate` builds the view tree from the layout resource, can add it to
 * a parent, and always hands the root to `bind`. `bind` finds eight descendant views by id in a
 * fixed order and passes them, with the root, to the private constructor, which stores them in
 * final fields. When any lookup returns null, construction stops with a `NullPointerException`
 * naming the first absent id, so a caller gets either a fully populated binding or none.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class ForceChangePinDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; it holds the same object as `rootLayout`, because `bind` passes the
   * root view in both places.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout messageTxtView;

  @NonNull
  public final TextInputEditText pin1EditTxt;

  @NonNull
  public final TextInputLayout pin1Layout;

  @NonNull
  public final TextInputEditText pin2EditTxt;

  @NonNull
  public final TextInputLayout pin2Layout;

  @NonNull
  public final ProgressBar progressBarDialog;

  /**
   * Not looked up by id: `bind` fills it with the root view itself, cast to `RelativeLayout`.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so `bind` is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ForceChangePinDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogYes, @NonNull TextView dialogTitle,
      @NonNull LinearLayout messageTxtView, @NonNull TextInputEditText pin1EditTxt,
      @NonNull TextInputLayout pin1Layout, @NonNull TextInputEditText pin2EditTxt,
      @NonNull TextInputLayout pin2Layout, @NonNull ProgressBar progressBarDialog,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.messageTxtView = messageTxtView;
    this.pin1EditTxt = pin1EditTxt;
    this.pin1Layout = pin1Layout;
    this.pin2EditTxt = pin2EditTxt;
    this.pin2Layout = pin2Layout;
    this.progressBarDialog = progressBarDialog;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceChangePinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller adds `getRoot()` wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceChangePinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand below.
    // Passing `attachToParent` as true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.force_change_pin_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceChangePinDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a `break`, it still holds the id of the
    // lookup that failed.
    int id;
    // Every null lookup breaks out of this block. The block otherwise ends in a `return`, so the
    // code after it runs only for a missing view.
    missingId: {
      id = dz.raldario.airGo.R.id.btDialogYes;
      Button btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.message_txt_view;
      LinearLayout messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.pin_1_edit_txt;
      TextInputEditText pin1EditTxt = rootView.findViewById(id);
      if (pin1EditTxt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.pin_1__layout;
      TextInputLayout pin1Layout = rootView.findViewById(id);
      if (pin1Layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.pin_2_edit_txt;
      TextInputEditText pin2EditTxt = rootView.findViewById(id);
      if (pin2EditTxt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.pin_2_layout;
      TextInputLayout pin2Layout = rootView.findViewById(id);
      if (pin2Layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      // No lookup here; if the inflated root is not a `RelativeLayout`, this cast throws
      // `ClassCastException`.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ForceChangePinDialogLayoutBinding((RelativeLayout) rootView, btDialogYes,
          dialogTitle, messageTxtView, pin1EditTxt, pin1Layout, pin2EditTxt, pin2Layout,
          progressBarDialog, rootLayout);
    }
    // For example, if `pin_2_edit_txt` is absent, `id` still holds that id, and `getResourceName`
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
