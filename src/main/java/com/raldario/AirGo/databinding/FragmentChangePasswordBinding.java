/*
 * Wraps the views of the change-password screen so callers get typed references instead of calling
 * findViewById themselves. Callers get an instance in one of three ways: inflate the layout with
 * one of the two inflate overloads, or hand an existing view tree to bind. Each of those paths
 * ends in bind, which looks up every required view in a fixed order. It builds the object only if
 * all of them are found, and otherwise throws naming the first id that is absent. The instance
 * holds only final fields, so it mirrors the tree as it was at bind time.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

/**
 * Holds one final reference per view; any layout view that is not listed here is not reachable
 * through this object.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it is the same object as rootLayout, so the two names can be used
   * interchangeably.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView changePwdErrorTxtView;

  @NonNull
  public final TextView confirmPasswordError;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  /**
   * Typed as a plain View, so only View methods such as requestFocus are available on it without a
   * cast.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so every instance comes from bind; this is what guarantees that no field is ever
   * null.
   */
  private FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView changePwdErrorTxtView, @NonNull TextView confirmPasswordError,
      @NonNull TextInputEditText confirmPasswordInput,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText currentPasswordInput,
      @NonNull TextInputLayout currentPasswordLayout, @NonNull View focusableView,
      @NonNull TextInputEditText newPasswordInput, @NonNull TextView passwordError,
      @NonNull TextInputLayout passwordLayout, @NonNull LinearProgressIndicator progressBar,
      @NonNull ScrollView rootLayout, @NonNull Button submitBtn,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.changePwdErrorTxtView = changePwdErrorTxtView;
    this.confirmPasswordError = confirmPasswordError;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordLayout = currentPasswordLayout;
    this.focusableView = focusableView;
    this.newPasswordInput = newPasswordInput;
    this.passwordError = passwordError;
    this.passwordLayout = passwordLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and its layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so that the returned view is the layout root
    // itself and not the parent; attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // The first failed lookup jumps straight past the return to the error code below, so the views
    // later in the order are never searched.
    missingId: {
      id = dz.raldario.airGo.R.id.change_pwd_error_txt_view;
      MaterialTextView changePwdErrorTxtView = rootView.findViewById(id);
      if (changePwdErrorTxtView == null) {
        break missingId;
      }

      id = R.id.confirmPasswordError;
      TextView confirmPasswordError = rootView.findViewById(id);
      if (confirmPasswordError == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.confirm_password_input;
      TextInputEditText confirmPasswordInput = rootView.findViewById(id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = rootView.findViewById(id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.current_password_input;
      TextInputEditText currentPasswordInput = rootView.findViewById(id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.current_password_layout;
      TextInputLayout currentPasswordLayout = rootView.findViewById(id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.new_password_input;
      TextInputEditText newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextView passwordError = rootView.findViewById(id);
      if (passwordError == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.passwordLayout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Not looked up by id but cast from the root itself, so it cannot be missing; a root that is
      // not a ScrollView throws ClassCastException here instead.
      ScrollView rootLayout = (ScrollView) rootView;

      id = dz.raldario.airGo.R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((ScrollView) rootView, changePwdErrorTxtView,
          confirmPasswordError, confirmPasswordInput, confirmPasswordLayout, currentPasswordInput,
          currentPasswordLayout, focusableView, newPasswordInput, passwordError, passwordLayout,
          progressBar, rootLayout, submitBtn, title);
    }
    // Turns the numeric id into its resource name, for example something of the form
    // package:id/submit_btn, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
