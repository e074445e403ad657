/*
 * Holds references to the views of one voucher detail row: a check box, a copy icon, two text
 * views, and the card and linear layout that contain them, under a ConstraintLayout root. The
 * inflate overloads create the row from R.layout.voucher_detail_list_item and delegate to bind.
 * bind resolves the six views by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class VoucherDetailListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView rcTxtView;

  /**
   * This rootLayout is a MaterialCardView below the ConstraintLayout root, not the view returned
   * by getRoot.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView srTxtView;

  private VoucherDetailListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView copyBtn, @NonNull LinearLayout layout,
      @NonNull TextView rcTxtView, @NonNull MaterialCardView rootLayout,
      @NonNull TextView srTxtView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.copyBtn = copyBtn;
    this.layout = layout;
    this.rcTxtView = rcTxtView;
    this.rootLayout = rootLayout;
    this.srTxtView = srTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_detail_list_item, parent, false);
    // A true flag with a null parent fails here, since addView is called on the parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDetailListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if both copy_btn and sr_txt_view are absent, id still holds copy_btn at the
    // first break, so only copy_btn is named in the exception.
    missingId: {
      id = dz.raldario.airGo.R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.copy_btn;
      ImageView copyBtn = rootView.findViewById(id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.rc_txt_view;
      TextView rcTxtView = rootView.findViewById(id);
      if (rcTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.root_layout;
      MaterialCardView rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.sr_txt_view;
      TextView srTxtView = rootView.findViewById(id);
      if (srTxtView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a layout whose top view has another type passes every
      // lookup and then fails with ClassCastException here.
      return new VoucherDetailListItemBinding((ConstraintLayout) rootView, checkBox, copyBtn,
          layout, rcTxtView, rootLayout, srTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
