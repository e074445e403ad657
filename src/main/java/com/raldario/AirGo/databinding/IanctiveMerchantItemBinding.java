/*
 * Binds one merchant item layout with a LinearLayout root, keeping references to the phone image
 * and the text views account, firstLater, merchantName, merchantPhone and sold. inflate creates
 * the layout and delegates to bind, which finds each child by id and throws with the first missing
 * id's name if any lookup fails.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class IanctiveMerchantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the private constructor after bind has found every view, so all fields are
   * non-null.
   */
  @NonNull
  public final TextView account;

  @NonNull
  public final TextView firstLater;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final TextView merchantPhone;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final TextView sold;

  private IanctiveMerchantItemBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView firstLater, @NonNull TextView merchantName,
      @NonNull TextView merchantPhone, @NonNull ImageView phone, @NonNull TextView sold) {
    this.rootView = rootView;
    this.account = account;
    this.firstLater = firstLater;
    this.merchantName = merchantName;
    this.merchantPhone = merchantPhone;
    this.phone = phone;
    this.sold = sold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IanctiveMerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IanctiveMerchantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is false so the inflater returns the item
    // root, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ianctive_merchant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IanctiveMerchantItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup with id still holding that view's id, so the order
    // of the steps decides which missing id is reported.
    missingId: {
      id = dz.raldario.airGo.R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.firstLater;
      TextView firstLater = rootView.findViewById(id);
      if (firstLater == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.merchantName;
      TextView merchantName = rootView.findViewById(id);
      if (merchantName == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.merchantPhone;
      TextView merchantPhone = rootView.findViewById(id);
      if (merchantPhone == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone;
      ImageView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.sold;
      TextView sold = rootView.findViewById(id);
      if (sold == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new IanctiveMerchantItemBinding((LinearLayout) rootView, account, firstLater,
          merchantName, merchantPhone, phone, sold);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
