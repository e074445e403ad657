/*
 * Binds the server info dialog layout, whose RelativeLayout root holds a title, a confirm button,
 * host and port TextInputEditText and TextInputLayout views numbered 1 and 2, a progress bar and
 * two LinearLayouts. inflate builds the hierarchy and passes its root to bind, which looks up each
 * child by id in turn and returns an instance only when all are present, else throws naming the
 * first missing id. rootLayout is the root itself, so getRoot and rootLayout return the same view.
 * No other state is kept.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class InfoServerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are set once by the private constructor, reached only from bind after
   * every lookup is non-null.
   */
  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText host1EditTxt;

  @NonNull
  public final TextInputLayout host1Layout;

  @NonNull
  public final TextInputEditText host2EditTxt;

  @NonNull
  public final TextInputLayout host2Layout;

  /**
   * Despite the name, messageTxtView is typed as LinearLayout, so text has to be set on views
   * inside it, not on this field.
   */
  @NonNull
  public final LinearLayout messageTxtView;

  @NonNull
  public final TextInputEditText port1EditTxt;

  @NonNull
  public final TextInputLayout port1Layout;

  @NonNull
  public final TextInputEditText port2EditTxt;

  @NonNull
  public final TextInputLayout port2Layout;

  @NonNull
  public final ProgressBar progressBarDialog;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout server2Layout;

  private InfoServerDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogYes, @NonNull TextView dialogTitle,
      @NonNull TextInputEditText host1EditTxt, @NonNull TextInputLayout host1Layout,
      @NonNull TextInputEditText host2EditTxt, @NonNull TextInputLayout host2Layout,
      @NonNull LinearLayout messageTxtView, @NonNull TextInputEditText port1EditTxt,
      @NonNull TextInputLayout port1Layout, @NonNull TextInputEditText port2EditTxt,
      @NonNull TextInputLayout port2Layout, @NonNull ProgressBar progressBarDialog,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout server2Layout) {
    this.rootView = rootView;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.host1EditTxt = host1EditTxt;
    this.host1Layout = host1Layout;
    this.host2EditTxt = host2EditTxt;
    this.host2Layout = host2Layout;
    this.messageTxtView = messageTxtView;
    this.port1EditTxt = port1EditTxt;
    this.port1Layout = port1Layout;
    this.port2EditTxt = port2EditTxt;
    this.port2Layout = port2Layout;
    this.progressBarDialog = progressBarDialog;
    this.rootLayout = rootLayout;
    this.server2Layout = server2Layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoServerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, returning a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoServerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater so it returns the dialog root, which bind expects;
    // with attachToParent true a non-null parent is required because addView is then called on it.
    View root = inflater.inflate(R.layout.info_server_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoServerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before the lookup, so a break leaves id at the first missing view; for
    // example, if only port_2_layout were absent, the ten lookups before it succeed and the error
    // names port_2_layout.
    missingId: {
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

      id = dz.raldario.airGo.R.id.host_1_edit_txt;
      TextInputEditText host1EditTxt = rootView.findViewById(id);
      if (host1EditTxt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.host_1_layout;
      TextInputLayout host1Layout = rootView.findViewById(id);
      if (host1Layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.host_2_edit_txt;
      TextInputEditText host2EditTxt = rootView.findViewById(id);
      if (host2EditTxt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.host_2_layout;
      TextInputLayout host2Layout = rootView.findViewById(id);
      if (host2Layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.message_txt_view;
      LinearLayout messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.port_1_edit_txt;
      TextInputEditText port1EditTxt = rootView.findViewById(id);
      if (port1EditTxt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.port_1_layout;
      TextInputLayout port1Layout = rootView.findViewById(id);
      if (port1Layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.port_2_edit_txt;
      TextInputEditText port2EditTxt = rootView.findViewById(id);
      if (port2EditTxt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.port_2_layout;
      TextInputLayout port2Layout = rootView.findViewById(id);
      if (port2Layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      // The root is reused as rootLayout; this cast throws ClassCastException for a root that is
      // not a RelativeLayout, before the server_2_layout lookup runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // This id comes from com.raldario.AirGo.R, while the other ids use dz.raldario.airGo.R. The
      // lookup succeeds only if the inflated layout carries this exact id value.
      id = R.id.server_2_layout;
      LinearLayout server2Layout = rootView.findViewById(id);
      if (server2Layout == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootLayout.
      return new InfoServerDialogLayoutBinding((RelativeLayout) rootView, btDialogYes, dialogTitle,
          host1EditTxt, host1Layout, host2EditTxt, host2Layout, messageTxtView, port1EditTxt,
          port1Layout, port2EditTxt, port2Layout, progressBarDialog, rootLayout, server2Layout);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
