/*
 * Binds the views of the fragment_marchandiz_history_item layout to typed fields, so callers do
 * not need their own findViewById calls. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up sixteen child views by ID in a fixed order and passes them, with the
 * root, to the private constructor. A missing view stops the lookup with a NullPointerException
 * naming it, so a returned binding holds every view. The layout comes from the imported R class,
 * while the child IDs come from dz.raldario.airGo.R.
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

public final class FragmentMarchandizHistoryItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView agentRemarks;

  @NonNull
  public final TextView bankAccountDestination;

  /**
   * Looked up by its own ID, separately from bankAccountDestination, so the layout must declare
   * both for bind to succeed.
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
  public final TextView clientRemarks;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView vendorCategory;

  @NonNull
  public final TextView vendorID;

  @NonNull
  public final TextView vendorName;

  /**
   * Private, so bind is the only way to build an instance, and every field arrives already checked
   * for null. The constructor only stores references and does no lookup.
   */
  private FragmentMarchandizHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView agentRemarks,
      @NonNull TextView bankAccountDestination, @NonNull LinearLayout bankAccountDestinationLinear,
      @NonNull TextView bankAccountSource, @NonNull LinearLayout bankAccountSourceLinear,
      @NonNull TextView checkAccount, @NonNull LinearLayout checkAccountLinear,
      @NonNull TextView clientRemarks, @NonNull ImageView close, @NonNull TextView date,
      @NonNull TextView phone, @NonNull TextView reason, @NonNull TextView vendorCategory,
      @NonNull TextView vendorID, @NonNull TextView vendorName) {
    this.rootView = rootView;
    this.address = address;
    this.agentRemarks = agentRemarks;
    this.bankAccountDestination = bankAccountDestination;
    this.bankAccountDestinationLinear = bankAccountDestinationLinear;
    this.bankAccountSource = bankAccountSource;
    this.bankAccountSourceLinear = bankAccountSourceLinear;
    this.checkAccount = checkAccount;
    this.checkAccountLinear = checkAccountLinear;
    this.clientRemarks = clientRemarks;
    this.close = close;
    this.date = date;
    this.phone = phone;
    this.reason = reason;
    this.vendorCategory = vendorCategory;
    this.vendorID = vendorID;
    this.vendorName = vendorName;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than View, as the ViewBinding
   * interface allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and nothing is
   * attached. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentMarchandizHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarchandizHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies LayoutParams. Attachment
    // is done by hand below, which means bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_marchandiz_history_item, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarchandizHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, and id
    // still holds the ID that failed.
    missingId: {
      // id is set before every lookup, so the order here decides which view gets reported. For
      // example, with both agentRemarks and phone absent, only agentRemarks is named.
      id = dz.raldario.airGo.R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.agentRemarks;
      TextView agentRemarks = rootView.findViewById(id);
      if (agentRemarks == null) {
        break missingId;
      }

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

      id = dz.raldario.airGo.R.id.clientRemarks;
      TextView clientRemarks = rootView.findViewById(id);
      if (clientRemarks == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentMarchandizHistoryItemBinding((LinearLayout) rootView, address,
          agentRemarks, bankAccountDestination, bankAccountDestinationLinear, bankAccountSource,
          bankAccountSourceLinear, checkAccount, checkAccountLinear, clientRemarks, close, date,
          phone, reason, vendorCategory, vendorID, vendorName);
    }
    // getResourceName returns the package:type/entry form, so a missing vendorName yields a
    // message ending in :id/vendorName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
