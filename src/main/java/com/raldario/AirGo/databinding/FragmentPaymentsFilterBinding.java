/*
 * Holds typed references to the payments filter layout, a LinearLayout root with a client input
 * field, a close image, from and to date fields and a submit container. The inflate overloads
 * produce the tree and bind fills the fields. The constructor runs only once every lookup has
 * returned a view. A missing view stops creation with a NullPointerException whose message names
 * the view's resource.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.NoImeEditText;

public final class FragmentPaymentsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own NoImeEditText, so the layout must declare that class for the id. Any
   * other class fails at the implicit cast in bind.
   */
  @NonNull
  public final NoImeEditText clientInput;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputEditText fromDate;

  /**
   * A RelativeLayout, not a Button, serves as the submit control, so click handling is attached to
   * the layout itself.
   */
  @NonNull
  public final RelativeLayout submitBtn;

  @NonNull
  public final TextInputEditText toDate;

  private FragmentPaymentsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull NoImeEditText clientInput, @NonNull ImageView close,
      @NonNull TextInputEditText fromDate, @NonNull RelativeLayout submitBtn,
      @NonNull TextInputEditText toDate) {
    this.rootView = rootView;
    this.clientInput = clientInput;
    this.close = close;
    this.fromDate = fromDate;
    this.submitBtn = submitBtn;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own root. It is then added
    // by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payments_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to that view's
    // id. If both date fields are missing, only fromDate is reported.
    missingId: {
      id = dz.raldario.airGo.R.id.client_input;
      NoImeEditText clientInput = rootView.findViewById(id);
      if (clientInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.fromDate;
      TextInputEditText fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.submit_btn;
      RelativeLayout submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.toDate;
      TextInputEditText toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentPaymentsFilterBinding((LinearLayout) rootView, clientInput, close,
          fromDate, submitBtn, toDate);
    }
    // The numeric id is converted to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
