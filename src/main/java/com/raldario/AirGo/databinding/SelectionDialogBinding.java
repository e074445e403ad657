/*
 * Binds the selection dialog: no and yes buttons, a title and a RecyclerView list under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind resolves the four
 * children in the order no button, yes button, title, list, and builds the binding only if all
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class SelectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btDialogNo;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView historyRecyclerView;

  private SelectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogNo, @NonNull MaterialButton btDialogYes,
      @NonNull TextView dialogTitle, @NonNull RecyclerView historyRecyclerView) {
    this.rootView = rootView;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.historyRecyclerView = historyRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards means attachToParent true with a null parent
    // fails at addView, not inside the inflater.
    View root = inflater.inflate(R.layout.selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are looked up before the title and the list, so with several views missing,
      // the earlier button is the one reported.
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

      id = dz.raldario.airGo.R.id.history_recycler_view;
      // The list is the last required child; failing here means the buttons and the title were all
      // found but the binding is still discarded.
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose root is another type throws
      // ClassCastException after every child lookup has succeeded.
      return new SelectionDialogBinding((RelativeLayout) rootView, btDialogNo, btDialogYes,
          dialogTitle, historyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
