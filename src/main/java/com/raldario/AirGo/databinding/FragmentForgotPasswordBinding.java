/*
 * Binds the forgot-password layout: a phone input with its error text and wrapping input layout, a
 * send button, and a plain View. Creation goes through inflate, then bind. bind resolves the five
 * children in declaration order and returns a binding only if every one is found. The first
 * missing id stops the search and is reported by resource name in a NullPointerException; ids
 * after it are not checked.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any widget carrying this id.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final TextView phoneError;

  /**
   * Typed as EditText, so any EditText subclass with this id also fits.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final Button sendSmsButton;

  @NonNull
  public final TextInputLayout textInputPhone;

  /**
   * Stores references only; nothing here re-checks for null because bind already did.
   */
  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull View focusableView, @NonNull TextView phoneError, @NonNull EditText phoneInput,
      @NonNull Button sendSmsButton, @NonNull TextInputLayout textInputPhone) {
    this.rootView = rootView;
    this.focusableView = focusableView;
    this.phoneError = phoneError;
    this.phoneInput = phoneInput;
    this.sendSmsButton = sendSmsButton;
    this.textInputPhone = textInputPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, provided it is a RelativeLayout that holds all five
   * ids.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.focusable_view;
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_error;
      TextView phoneError = rootView.findViewById(id);
      if (phoneError == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_input;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.send_sms_button;
      Button sendSmsButton = rootView.findViewById(id);
      if (sendSmsButton == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.textInputPhone;
      TextInputLayout textInputPhone = rootView.findViewById(id);
      if (textInputPhone == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, focusableView, phoneError,
          phoneInput, sendSmsButton, textInputPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
