/*
 * Holds typed references to the views of the bill payment item layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. Bind looks up each
 * required child by id and stops at the first one that is absent, throwing an exception that names
 * it. Otherwise it wraps the root card, the five TextViews and the inner LinearLayout in a new
 * instance. Every field is final, so a binding always reflects the single tree it was created
 * from.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class BillPaymentItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final TextView billState;

  @NonNull
  public final TextView billType;

  @NonNull
  public final TextView dateBillPayment;

  @NonNull
  public final TextView phoneBill;

  @NonNull
  public final LinearLayout rootView;

  private BillPaymentItemBinding(@NonNull MaterialCardView rootView_, @NonNull TextView billAmount,
      @NonNull TextView billState, @NonNull TextView billType, @NonNull TextView dateBillPayment,
      @NonNull TextView phoneBill, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.billAmount = billAmount;
    this.billState = billState;
    this.billType = billType;
    this.dateBillPayment = dateBillPayment;
    this.phoneBill = phoneBill;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static BillPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params in the item's root XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params from parent without
    // attaching the view; attaching happens explicitly below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bill_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillPaymentItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.billAmount;
      TextView billAmount = rootView.findViewById(id);
      if (billAmount == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.billState;
      TextView billState = rootView.findViewById(id);
      if (billState == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.billType;
      TextView billType = rootView.findViewById(id);
      if (billType == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date_bill_payment;
      TextView dateBillPayment = rootView.findViewById(id);
      if (dateBillPayment == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phoneBill;
      TextView phoneBill = rootView.findViewById(id);
      if (phoneBill == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.root_view;
      // The local is named root rather than rootView so it does not shadow the method parameter.
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // The cast requires the bound view to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new BillPaymentItemBinding((MaterialCardView) rootView, billAmount, billState,
          billType, dateBillPayment, phoneBill, root);
    }
    // id still holds the value assigned just before the failing lookup. For example, if billAmount
    // and billState are found but billType is missing, id is billType's, and phoneBill and
    // root_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
