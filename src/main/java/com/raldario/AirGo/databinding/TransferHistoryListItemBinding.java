/*
 * Holds references to the views of one transfer history row: a MaterialCardView whose descendants
 * show amount, date, time, product and vendor. Either inflate overload builds the row from
 * R.layout.transfer_history_list_item and hands it to bind. bind looks up the six child views by
 * id in a fixed order. It either returns the complete holder or throws, naming the first view it
 * could not find.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class TransferHistoryListItemBinding implements ViewBinding {
  /**
   * The card returned by getRoot; bind casts the given root to MaterialCardView, so binding any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView amountTxtView;

  @NonNull
  public final MaterialTextView dateTxtView;

  @NonNull
  public final MaterialTextView productTxtView;

  /**
   * A LinearLayout found by id beneath the card, a separate view from rootView despite its name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView timeTxtView;

  @NonNull
  public final MaterialTextView vendorTxtView;

  private TransferHistoryListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView amountTxtView, @NonNull MaterialTextView dateTxtView,
      @NonNull MaterialTextView productTxtView, @NonNull LinearLayout rootLayout,
      @NonNull MaterialTextView timeTxtView, @NonNull MaterialTextView vendorTxtView) {
    this.rootView = rootView;
    this.amountTxtView = amountTxtView;
    this.dateTxtView = dateTxtView;
    this.productTxtView = productTxtView;
    this.rootLayout = rootLayout;
    this.timeTxtView = timeTxtView;
    this.vendorTxtView = vendorTxtView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row layout params from that parent
    // without adding it, which suits a list container that adds rows itself.
    View root = inflater.inflate(R.layout.transfer_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in alphabetical id order, so when several views are missing only the first in
    // that order, for example amount_txt_view before vendor_txt_view, appears in the exception.
    missingId: {
      id = dz.raldario.airGo.R.id.amount_txt_view;
      MaterialTextView amountTxtView = rootView.findViewById(id);
      if (amountTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date_txt_view;
      MaterialTextView dateTxtView = rootView.findViewById(id);
      if (dateTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_txt_view;
      MaterialTextView productTxtView = rootView.findViewById(id);
      if (productTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.time_txt_view;
      MaterialTextView timeTxtView = rootView.findViewById(id);
      if (timeTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.vendor_txt_view;
      MaterialTextView vendorTxtView = rootView.findViewById(id);
      if (vendorTxtView == null) {
        break missingId;
      }

      // All six children were found, so the only remaining way to fail is a root that is not a
      // MaterialCardView.
      return new TransferHistoryListItemBinding((MaterialCardView) rootView, amountTxtView,
          dateTxtView, productTxtView, rootLayout, timeTxtView, vendorTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
