/*
 * Binds the commercial payment item layout to final fields: a MaterialCardView root holding a
 * LinearLayout and four TextViews. inflate builds the tree and hands it to bind. bind looks up the
 * five children by id in a fixed order and creates the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class CommercialPaymentItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView type;

  private CommercialPaymentItemBinding(@NonNull MaterialCardView rootView_,
      @NonNull TextView amount, @NonNull TextView client, @NonNull TextView date,
      @NonNull LinearLayout rootView, @NonNull TextView type) {
    this.rootView_ = rootView_;
    this.amount = amount;
    this.client = client;
    this.date = date;
    this.rootView = rootView;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static CommercialPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root layout params from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommercialPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the view and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.commercial_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommercialPaymentItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client;
      TextView client = rootView.findViewById(id);
      if (client == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.root_view;
      // Named rootView_ to avoid clashing with the parameter; it becomes the constructor's
      // rootView argument.
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView, or it throws ClassCastException.
      return new CommercialPaymentItemBinding((MaterialCardView) rootView, amount, client, date,
          rootView_, type);
    }
    // For example, if amount and client are present but date is missing, the error names date, and
    // root_view and type are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
