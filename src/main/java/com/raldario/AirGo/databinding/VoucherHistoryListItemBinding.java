/*
 * Holds references to one voucher history row: date, time, product, two quantity text views, a
 * status image and a card container, all under a ConstraintLayout root. The inflate overloads
 * build the row from R.layout.voucher_history_list_item and pass it to bind. bind finds the seven
 * views by id in a fixed order. It either returns the filled holder or throws, naming the first
 * absent view.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class VoucherHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTxtView;

  @NonNull
  public final TextView productTxtView;

  /**
   * quantityTextView and quantityTxtView are bound to two different ids, so both must exist in the
   * layout, and text set on one leaves the other unchanged.
   */
  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView quantityTxtView;

  @NonNull
  public final AppCompatImageView statusImagView;

  @NonNull
  public final TextView timeTxtView;

  /**
   * Card found by id inside the ConstraintLayout root, separate from the view getRoot returns.
   */
  @NonNull
  public final MaterialCardView voucherContainer;

  private VoucherHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTxtView, @NonNull TextView productTxtView,
      @NonNull TextView quantityTextView, @NonNull TextView quantityTxtView,
      @NonNull AppCompatImageView statusImagView, @NonNull TextView timeTxtView,
      @NonNull MaterialCardView voucherContainer) {
    this.rootView = rootView;
    this.dateTxtView = dateTxtView;
    this.productTxtView = productTxtView;
    this.quantityTextView = quantityTextView;
    this.quantityTxtView = quantityTxtView;
    this.statusImagView = statusImagView;
    this.timeTxtView = timeTxtView;
    this.voucherContainer = voucherContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params, so this form fits cases where the
    // caller sets or accepts default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes layout params; adding to it happens in the next step and
    // only when requested.
    View root = inflater.inflate(R.layout.voucher_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherHistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Seven lookups run in turn, and the first null one breaks out with id naming that view, so
    // later views are not searched.
    missingId: {
      id = dz.raldario.airGo.R.id.date_txt_view;
      TextView dateTxtView = rootView.findViewById(id);
      if (dateTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_txt_view;
      TextView productTxtView = rootView.findViewById(id);
      if (productTxtView == null) {
        break missingId;
      }

      id = R.id.quantity_text_view;
      TextView quantityTextView = rootView.findViewById(id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.quantity_txt_view;
      TextView quantityTxtView = rootView.findViewById(id);
      if (quantityTxtView == null) {
        break missingId;
      }

      id = R.id.status_imag_view;
      AppCompatImageView statusImagView = rootView.findViewById(id);
      if (statusImagView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.time_txt_view;
      TextView timeTxtView = rootView.findViewById(id);
      if (timeTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.voucher_container;
      MaterialCardView voucherContainer = rootView.findViewById(id);
      if (voucherContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though all seven children were found.
      return new VoucherHistoryListItemBinding((ConstraintLayout) rootView, dateTxtView,
          productTxtView, quantityTextView, quantityTxtView, statusImagView, timeTxtView,
          voucherContainer);
    }
    // The message is the fixed prefix followed by the resource name of the first missing view, and
    // the caller receives it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
