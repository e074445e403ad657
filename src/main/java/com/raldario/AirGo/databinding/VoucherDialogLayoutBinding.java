/*
 * Holds references to the voucher dialog: print and confirm buttons, a close icon, a RecyclerView
 * of vouchers, and a header bound as a nested VoucherDetailsLayoutBinding. bind resolves the views
 * by id in a fixed order and delegates the header to VoucherDetailsLayoutBinding.bind, so one call
 * checks the whole dialog. It throws if any required view is missing at either level.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class VoucherDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btDialogPrint;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final ImageView close;

  /**
   * Nested holder for the view with id dialog_title; the header's check box, texts and share icon
   * are reached through its fields.
   */
  @NonNull
  public final VoucherDetailsLayoutBinding dialogTitle;

  @NonNull
  public final RecyclerView voucherRecyclerView;

  private VoucherDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogPrint, @NonNull MaterialButton btDialogYes,
      @NonNull ImageView close, @NonNull VoucherDetailsLayoutBinding dialogTitle,
      @NonNull RecyclerView voucherRecyclerView) {
    this.rootView = rootView;
    this.btDialogPrint = btDialogPrint;
    this.btDialogYes = btDialogYes;
    this.close = close;
    this.dialogTitle = dialogTitle;
    this.voucherRecyclerView = voucherRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.btDialogPrint;
      MaterialButton btDialogPrint = rootView.findViewById(id);
      if (btDialogPrint == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.btDialogYes;
      MaterialButton btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The header is first found as a plain View, so its absence is reported here under
      // dialog_title rather than inside the nested bind.
      id = dz.raldario.airGo.R.id.dialog_title;
      View dialog_title = rootView.findViewById(id);
      if (dialog_title == null) {
        break missingId;
      }
      // If the header exists but lacks one of its own children, the nested bind throws with that
      // child's name, and the recycler view lookup below never runs.
      VoucherDetailsLayoutBinding dialogTitle = VoucherDetailsLayoutBinding.bind(dialog_title);

      id = dz.raldario.airGo.R.id.voucher_recycler_view;
      // Only the view is found here; no adapter or layout manager is set on it in this method.
      RecyclerView voucherRecyclerView = rootView.findViewById(id);
      if (voucherRecyclerView == null) {
        break missingId;
      }

      // Reached only after the header and all four direct views were found and the nested bind
      // returned.
      return new VoucherDialogLayoutBinding((RelativeLayout) rootView, btDialogPrint, btDialogYes,
          close, dialogTitle, voucherRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
