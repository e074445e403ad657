/*
 * Binds the views of a report filter layout to typed fields. These include three checkboxes, a
 * client field, a from-date and a to-date field, a close icon and a submit control. The inflate
 * overloads create the view tree and pass it to bind. bind looks up each required id in turn and
 * either returns a fully populated instance or throws for the first id it cannot find.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.NoImeEditText;

/**
 * Instances are immutable holders; every public field is set once by the private constructor and
 * never changes.
 */
public final class FragmentClientReportFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox all;

  /**
   * Declared as NoImeEditText, so bind's findViewById call is inferred to that type; a different
   * view class under this id would fail with ClassCastException.
   */
  @NonNull
  public final NoImeEditText clientInput;

  @NonNull
  public final TextInputLayout clientTIL;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputEditText fromDate;

  /**
   * The submit control is a RelativeLayout rather than a Button, so click handling must be
   * attached to this container.
   */
  @NonNull
  public final RelativeLayout submitBtn;

  @NonNull
  public final TextInputEditText toDate;

  @NonNull
  public final CheckBox withClients;

  @NonNull
  public final CheckBox withProvider;

  private FragmentClientReportFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox all,
      @NonNull NoImeEditText clientInput, @NonNull TextInputLayout clientTIL,
      @NonNull ImageView close, @NonNull TextInputEditText fromDate,
      @NonNull RelativeLayout submitBtn, @NonNull TextInputEditText toDate,
      @NonNull CheckBox withClients, @NonNull CheckBox withProvider) {
    this.rootView = rootView;
    this.all = all;
    this.clientInput = clientInput;
    this.clientTIL = clientTIL;
    this.close = close;
    this.fromDate = fromDate;
    this.submitBtn = submitBtn;
    this.toDate = toDate;
    this.withClients = withClients;
    this.withProvider = withProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientReportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; attach is false here so that the
    // layout root is returned, and it is added below if requested.
    View root = inflater.inflate(R.layout.fragment_client_report_filter, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientReportFilterBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which the error path after the block reads.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.all;
      CheckBox all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_input;
      NoImeEditText clientInput = rootView.findViewById(id);
      if (clientInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.clientTIL;
      TextInputLayout clientTIL = rootView.findViewById(id);
      if (clientTIL == null) {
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

      id = dz.raldario.airGo.R.id.withClients;
      CheckBox withClients = rootView.findViewById(id);
      if (withClients == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.withProvider;
      CheckBox withProvider = rootView.findViewById(id);
      if (withProvider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentClientReportFilterBinding((LinearLayout) rootView, all, clientInput,
          clientTIL, close, fromDate, submitBtn, toDate, withClients, withProvider);
    }
    // Also throws Resources.NotFoundException if the id has no resource entry; otherwise the
    // message carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
