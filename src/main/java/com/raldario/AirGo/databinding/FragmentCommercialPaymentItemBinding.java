/*
 * Binds a payment detail layout to typed fields. It covers the transaction fields (id, type,
 * amount, date), the vendor fields (id, name, category) and the account fields, plus a close icon
 * and a print button. Three account values each come with a LinearLayout container, so the layout
 * has separate handles for a row and for its text. Both inflate overloads end in bind, which
 * resolves sixteen ids in a fixed order. It returns an instance only when all of them exist and
 * otherwise throws for the first missing one.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldario.AirGo.R;

/**
 * Immutable holder; the root and sixteen child references are set once by the private constructor.
 */
public final class FragmentCommercialPaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankAccountDestination;

  /**
   * Container of the bankAccountDestination text, for example for hiding the whole row at once.
   */
  @NonNull
  public final LinearLayout bankAccountDestinationLinear;

  @NonNull
  public final TextView bankAccountSource;

  @NonNull
  public final LinearLayout bankAccountSourceLinear;

  @NonNull
  public final TextView checkAccount;

  @NonNull
  public final LinearLayout checkAccountLinear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView creditAccountAt;

  @NonNull
  public final TextView idTransaction;

  @NonNull
  public final TextView paymentType;

  /**
   * A FloatingActionButton, so the print action is handled by a click listener on this field.
   */
  @NonNull
  public final FloatingActionButton print;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView vendorCategory;

  @NonNull
  public final TextView vendorID;

  @NonNull
  public final TextView vendorName;

  /**
   * Parameter order must match the argument list in bind exactly; since most parameters are
   * TextView, swapping two of them would still compile and silently misassign views.
   */
  private FragmentCommercialPaymentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankAccountDestination,
      @NonNull LinearLayout bankAccountDestinationLinear, @NonNull TextView bankAccountSource,
      @NonNull LinearLayout bankAccountSourceLinear, @NonNull TextView checkAccount,
      @NonNull LinearLayout checkAccountLinear, @NonNull ImageView close,
      @NonNull TextView creditAccountAt, @NonNull TextView idTransaction,
      @NonNull TextView paymentType, @NonNull FloatingActionButton print,
      @NonNull TextView transactionAmount, @NonNull TextView transactionDate,
      @NonNull TextView vendorCategory, @NonNull TextView vendorID, @NonNull TextView vendorName) {
    this.rootView = rootView;
    this.bankAccountDestination = bankAccountDestination;
    this.bankAccountDestinationLinear = bankAccountDestinationLinear;
    this.bankAccountSource = bankAccountSource;
    this.bankAccountSourceLinear = bankAccountSourceLinear;
    this.checkAccount = checkAccount;
    this.checkAccountLinear = checkAccountLinear;
    this.close = close;
    this.creditAccountAt = creditAccountAt;
    this.idTransaction = idTransaction;
    this.paymentType = paymentType;
    this.print = print;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.vendorCategory = vendorCategory;
    this.vendorID = vendorID;
    this.vendorName = vendorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommercialPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommercialPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; when attachToParent is true
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_commercial_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommercialPaymentItemBinding bind(@NonNull View rootView) {
    // Records the id currently being resolved, so that the exception after the labeled block can
    // name it.
    int id;
    missingId: {
      // The sixteen lookups each break out of the block on null. With two missing ids, for example
      // bankAccountSource and vendorName, only bankAccountSource is reported because it comes
      // first.
      id = dz.raldario.airGo.R.id.bankAccountDestination;
      TextView bankAccountDestination = rootView.findViewById(id);
      if (bankAccountDestination == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.bankAccountDestinationLinear;
      LinearLayout bankAccountDestinationLinear = rootView.findViewById(id);
      if (bankAccountDestinationLinear == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.bankAccountSource;
      TextView bankAccountSource = rootView.findViewById(id);
      if (bankAccountSource == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.bankAccountSourceLinear;
      LinearLayout bankAccountSourceLinear = rootView.findViewById(id);
      if (bankAccountSourceLinear == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.checkAccount;
      TextView checkAccount = rootView.findViewById(id);
      if (checkAccount == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.checkAccountLinear;
      LinearLayout checkAccountLinear = rootView.findViewById(id);
      if (checkAccountLinear == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.creditAccountAt;
      TextView creditAccountAt = rootView.findViewById(id);
      if (creditAccountAt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.idTransaction;
      TextView idTransaction = rootView.findViewById(id);
      if (idTransaction == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.paymentType;
      TextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.print;
      FloatingActionButton print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.transactionAmount;
      TextView transactionAmount = rootView.findViewById(id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.transactionDate;
      TextView transactionDate = rootView.findViewById(id);
      if (transactionDate == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.vendorCategory;
      TextView vendorCategory = rootView.findViewById(id);
      if (vendorCategory == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.vendorID;
      TextView vendorID = rootView.findViewById(id);
      if (vendorID == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.vendorName;
      TextView vendorName = rootView.findViewById(id);
      if (vendorName == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentCommercialPaymentItemBinding((LinearLayout) rootView,
          bankAccountDestination, bankAccountDestinationLinear, bankAccountSource,
          bankAccountSourceLinear, checkAccount, checkAccountLinear, close, creditAccountAt,
          idTransaction, paymentType, print, transactionAmount, transactionDate, vendorCategory,
          vendorID, vendorName);
    }
    // Resolves the failing id to its resource name for the message; an id with no resource entry
    // makes this line throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
