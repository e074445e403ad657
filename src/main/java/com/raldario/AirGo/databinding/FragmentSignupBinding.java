/*
 * Holds direct, typed references to the views of the fragment_signup layout, so callers can reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a view tree they already
 * have. bind looks up each required id under the root and passes the results to the private
 * constructor. Every field is final and set once, and a missing required view makes bind throw
 * rather than return a partly filled binding.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

/**
 * Every public view field is marked NonNull and can hold null in no instance, because bind
 * constructs an instance only after all 23 lookups have returned a view.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the narrower
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The seven groups (email, last name, name, parent, password, phone, username) each bind an
   * error TextView, a TextInputEditText and a TextInputLayout. Fields are ordered alphabetically
   * by id, not by group, and the constructor and bind follow the same order.
   */
  @NonNull
  public final TextView emailErrorTxtView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Declared as a plain View, so a widget of any class carrying the focusable_view id satisfies
   * the lookup in bind.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final TextView lastNameErrorTxtView;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextView nameErrorTxtView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView parentErrorTxtView;

  @NonNull
  public final TextInputEditText parentInput;

  @NonNull
  public final TextInputLayout parentLayout;

  @NonNull
  public final TextView passwordErrorTxtView;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView phoneErrorTxtView;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Button signup;

  @NonNull
  public final TextView usernameErrorTxtView;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Private, so instances come only from bind, which supplies views it has already checked for
   * null. The parameter order must match the argument list at the end of bind, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentSignupBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emailErrorTxtView, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull View focusableView,
      @NonNull TextView lastNameErrorTxtView, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextView nameErrorTxtView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextView parentErrorTxtView, @NonNull TextInputEditText parentInput,
      @NonNull TextInputLayout parentLayout, @NonNull TextView passwordErrorTxtView,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView phoneErrorTxtView, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull Button signup,
      @NonNull TextView usernameErrorTxtView, @NonNull TextInputEditText usernameInput,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.emailErrorTxtView = emailErrorTxtView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.focusableView = focusableView;
    this.lastNameErrorTxtView = lastNameErrorTxtView;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.nameErrorTxtView = nameErrorTxtView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.parentErrorTxtView = parentErrorTxtView;
    this.parentInput = parentInput;
    this.parentLayout = parentLayout;
    this.passwordErrorTxtView = passwordErrorTxtView;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneErrorTxtView = phoneErrorTxtView;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.signup = signup;
    this.usernameErrorTxtView = usernameErrorTxtView;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the layout's top element that need a container to
    // resolve against are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and attaching is done by hand
    // below. This way the inflater returns the layout's own root rather than the parent, and bind
    // needs that root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id is reassigned just before each one, so when several
    // views are absent only the first in this order is reported. For example, if both phone_input
    // and signup are missing, the message names phone_input.
    missingId: {
      id = R.id.email_error_txt_view;
      // findViewById searches the root and its descendants, and assigning the result to a typed
      // local needs the found view to be of that class. A view with the right id but an unrelated
      // class fails with ClassCastException rather than with the missing-view error below.
      TextView emailErrorTxtView = rootView.findViewById(id);
      if (emailErrorTxtView == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.focusable_view;
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = R.id.last_name_error_txt_view;
      TextView lastNameErrorTxtView = rootView.findViewById(id);
      if (lastNameErrorTxtView == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.name_error_txt_view;
      TextView nameErrorTxtView = rootView.findViewById(id);
      if (nameErrorTxtView == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.parent_error_txt_view;
      TextView parentErrorTxtView = rootView.findViewById(id);
      if (parentErrorTxtView == null) {
        break missingId;
      }

      id = R.id.parent_input;
      TextInputEditText parentInput = rootView.findViewById(id);
      if (parentInput == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      TextInputLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.password_error_txt_view;
      TextView passwordErrorTxtView = rootView.findViewById(id);
      if (passwordErrorTxtView == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_error_txt_view;
      TextView phoneErrorTxtView = rootView.findViewById(id);
      if (phoneErrorTxtView == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.signup;
      Button signup = rootView.findViewById(id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.username_error_txt_view;
      TextView usernameErrorTxtView = rootView.findViewById(id);
      if (usernameErrorTxtView == null) {
        break missingId;
      }

      id = R.id.username_input;
      TextInputEditText usernameInput = rootView.findViewById(id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views. The cast requires the layout's top
      // element to be a NestedScrollView.
      return new FragmentSignupBinding((NestedScrollView) rootView, emailErrorTxtView, emailInput,
          emailLayout, focusableView, lastNameErrorTxtView, lastNameInput, lastNameLayout,
          nameErrorTxtView, nameInput, nameLayout, parentErrorTxtView, parentInput, parentLayout,
          passwordErrorTxtView, passwordInput, passwordLayout, phoneErrorTxtView, phoneInput,
          phoneLayout, signup, usernameErrorTxtView, usernameInput, usernameLayout);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by name
    // rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking a required view fails at bind time,
    // not later when a field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
