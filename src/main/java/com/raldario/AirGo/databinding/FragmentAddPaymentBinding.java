/*
 * Gives typed access to the views of the add-payment fragment layout, whose root is a
 * `FrameLayout`. `inflate` builds the tree from the layout resource, can attach it to a parent,
 * and always passes the root to `bind`. `bind` looks up fourteen descendants by id in a fixed
 * order, then passes them with the cast root to the private constructor, which stores them in
 * final fields. The first id that finds no view ends `bind` with a `NullPointerException` naming
 * that id, so no partly filled binding is ever returned.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.NoImeEditText;

public final class FragmentAddPaymentBinding implements ViewBinding {
  /**
   * Returned by `getRoot`. Unlike the other bindings, this one has no separate public field for
   * the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText accountDistEditText;

  @NonNull
  public final TextInputLayout accountDistTextLayout;

  @NonNull
  public final TextInputEditText accountSourceEditText;

  @NonNull
  public final TextInputLayout accountSourceTextLayout;

  /**
   * Has no paired `TextInputLayout` field, unlike the two account inputs and the check-account
   * input.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputEditText checkAccountEditText;

  @NonNull
  public final TextInputLayout checkAccountTextLayout;

  @NonNull
  public final TextView clientCategoryErrorTxtView;

  @NonNull
  public final TextInputLayout clientCategoryInputLayout;

  /**
   * Typed with the project's own `NoImeEditText`, so the view under `client_input` in the layout
   * must be of that class or a subclass.
   */
  @NonNull
  public final NoImeEditText clientInput;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView loadingDataTxtView;

  @NonNull
  public final AutoCompleteTextView paymentType;

  /**
   * A `MaterialButton` here, so the layout's `submit_btn` view must be a `MaterialButton` or a
   * subclass, whatever type other layouts use for the same id name.
   */
  @NonNull
  public final MaterialButton submitBtn;

  /**
   * Private: only `bind` constructs instances, and only after all fourteen lookups returned
   * non-null views. The argument order must match the `bind` call, because several arguments share
   * a type and a swap would still compile.
   */
  private FragmentAddPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText accountDistEditText,
      @NonNull TextInputLayout accountDistTextLayout,
      @NonNull TextInputEditText accountSourceEditText,
      @NonNull TextInputLayout accountSourceTextLayout, @NonNull TextInputEditText amountEditText,
      @NonNull TextInputEditText checkAccountEditText,
      @NonNull TextInputLayout checkAccountTextLayout,
      @NonNull TextView clientCategoryErrorTxtView,
      @NonNull TextInputLayout clientCategoryInputLayout, @NonNull NoImeEditText clientInput,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull AutoCompleteTextView paymentType,
      @NonNull MaterialButton submitBtn) {
    this.rootView = rootView;
    this.accountDistEditText = accountDistEditText;
    this.accountDistTextLayout = accountDistTextLayout;
    this.accountSourceEditText = accountSourceEditText;
    this.accountSourceTextLayout = accountSourceTextLayout;
    this.amountEditText = amountEditText;
    this.checkAccountEditText = checkAccountEditText;
    this.checkAccountTextLayout = checkAccountTextLayout;
    this.clientCategoryErrorTxtView = clientCategoryErrorTxtView;
    this.clientCategoryInputLayout = clientCategoryInputLayout;
    this.clientInput = clientInput;
    this.linearProgressIndicator = linearProgressIndicator;
    this.loadingDataTxtView = loadingDataTxtView;
    this.paymentType = paymentType;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is attached nowhere and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params; attaching is done by hand next.
    // Passing true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing lookup's id once a `break`
    // leaves the block.
    int id;
    // A null lookup breaks out of this block at once, so later ids are never checked. Reaching the
    // code after the block therefore always means some view was missing.
    missingId: {
      id = dz.raldario.airGo.R.id.accountDistEditText;
      TextInputEditText accountDistEditText = rootView.findViewById(id);
      if (accountDistEditText == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.accountDistTextLayout;
      TextInputLayout accountDistTextLayout = rootView.findViewById(id);
      if (accountDistTextLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.accountSourceEditText;
      TextInputEditText accountSourceEditText = rootView.findViewById(id);
      if (accountSourceEditText == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.accountSourceTextLayout;
      TextInputLayout accountSourceTextLayout = rootView.findViewById(id);
      if (accountSourceTextLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.amountEditText;
      TextInputEditText amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.checkAccountEditText;
      TextInputEditText checkAccountEditText = rootView.findViewById(id);
      if (checkAccountEditText == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.checkAccountTextLayout;
      TextInputLayout checkAccountTextLayout = rootView.findViewById(id);
      if (checkAccountTextLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_error_txt_view;
      TextView clientCategoryErrorTxtView = rootView.findViewById(id);
      if (clientCategoryErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_input_layout;
      TextInputLayout clientCategoryInputLayout = rootView.findViewById(id);
      if (clientCategoryInputLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_input;
      // The assignment casts to `NoImeEditText`; a different widget class under this id throws
      // `ClassCastException` here instead of the missing-id exception.
      NoImeEditText clientInput = rootView.findViewById(id);
      if (clientInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = rootView.findViewById(id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.loading_data_txt_view;
      TextView loadingDataTxtView = rootView.findViewById(id);
      if (loadingDataTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.paymentType;
      AutoCompleteTextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.submit_btn;
      MaterialButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root is cast to `FrameLayout` only after every lookup has succeeded, so a missing view
      // is reported before any `ClassCastException` from a root of another class.
      return new FragmentAddPaymentBinding((FrameLayout) rootView, accountDistEditText,
          accountDistTextLayout, accountSourceEditText, accountSourceTextLayout, amountEditText,
          checkAccountEditText, checkAccountTextLayout, clientCategoryErrorTxtView,
          clientCategoryInputLayout, clientInput, linearProgressIndicator, loadingDataTxtView,
          paymentType, submitBtn);
    }
    // For example, if `paymentType` is absent, `id` still holds its id, and the message carries
    // the package:type/entry name that `getResourceName` returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
