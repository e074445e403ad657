/*
 * Exposes the views of an inflated form layout as typed final fields: six inputs, each with a
 * TextInputLayout wrapper and a separate TextView for error text, plus a plain View and the
 * RelativeLayout root. Five inputs are TextInputEditText and one is an AutoCompleteTextView.
 * inflate builds the tree and delegates to bind, which looks up nineteen children by id in a fixed
 * order and throws naming the first one missing. The root is stored twice, as rootView for getRoot
 * and as the public rootLayout field.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class FragmentRegisterNewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each input has three fields: the editor, its TextInputLayout, and an error TextView like this
   * one. bind finds each by its own id, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView clientCategoryErrorTxtView;

  @NonNull
  public final AutoCompleteTextView clientCategoryInput;

  @NonNull
  public final TextInputLayout clientCategoryInputLayout;

  /**
   * Typed only as View, so any view type at this id satisfies bind.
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

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView usernameErrorTxtView;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Parameter order must match the call in bind. Many parameters share a type, so a swapped pair
   * such as nameInput and lastNameInput would still compile but bind the wrong views.
   */
  private FragmentRegisterNewUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clientCategoryErrorTxtView,
      @NonNull AutoCompleteTextView clientCategoryInput,
      @NonNull TextInputLayout clientCategoryInputLayout, @NonNull View focusableView,
      @NonNull TextView lastNameErrorTxtView, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextView nameErrorTxtView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextView passwordErrorTxtView, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView phoneErrorTxtView,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView usernameErrorTxtView,
      @NonNull TextInputEditText usernameInput, @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.clientCategoryErrorTxtView = clientCategoryErrorTxtView;
    this.clientCategoryInput = clientCategoryInput;
    this.clientCategoryInputLayout = clientCategoryInputLayout;
    this.focusableView = focusableView;
    this.lastNameErrorTxtView = lastNameErrorTxtView;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.nameErrorTxtView = nameErrorTxtView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.passwordErrorTxtView = passwordErrorTxtView;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneErrorTxtView = phoneErrorTxtView;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
    this.usernameErrorTxtView = usernameErrorTxtView;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, which is also held in rootLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the form root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params. Attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterNewUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: each null lookup breaks out with id still
    // naming the view that failed.
    missingId: {
      id = dz.raldario.airGo.R.id.client_category_error_txt_view;
      TextView clientCategoryErrorTxtView = rootView.findViewById(id);
      if (clientCategoryErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_input;
      // findViewById casts to the assigned type. If the view at this id is not an
      // AutoCompleteTextView, a ClassCastException is thrown here rather than the missing-view
      // error.
      AutoCompleteTextView clientCategoryInput = rootView.findViewById(id);
      if (clientCategoryInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_input_layout;
      TextInputLayout clientCategoryInputLayout = rootView.findViewById(id);
      if (clientCategoryInputLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.last_name_error_txt_view;
      TextView lastNameErrorTxtView = rootView.findViewById(id);
      if (lastNameErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.last_name_input;
      TextInputEditText lastNameInput = rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.last_name_layout;
      TextInputLayout lastNameLayout = rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.name_error_txt_view;
      TextView nameErrorTxtView = rootView.findViewById(id);
      if (nameErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.name_input;
      TextInputEditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.name_layout;
      TextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.password_error_txt_view;
      TextView passwordErrorTxtView = rootView.findViewById(id);
      if (passwordErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.password_input;
      TextInputEditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.password_layout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_error_txt_view;
      TextView phoneErrorTxtView = rootView.findViewById(id);
      if (phoneErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_input;
      TextInputEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_layout;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // rootLayout is the root cast directly, not a lookup, so id is not updated. If the root is
      // not a RelativeLayout, the cast throws ClassCastException before the username views are
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = dz.raldario.airGo.R.id.username_error_txt_view;
      TextView usernameErrorTxtView = rootView.findViewById(id);
      if (usernameErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.username_input;
      TextInputEditText usernameInput = rootView.findViewById(id);
      if (usernameInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.username_layout;
      TextInputLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      // rootView and rootLayout passed here are the same object, cast twice.
      return new FragmentRegisterNewUserBinding((RelativeLayout) rootView,
          clientCategoryErrorTxtView, clientCategoryInput, clientCategoryInputLayout, focusableView,
          lastNameErrorTxtView, lastNameInput, lastNameLayout, nameErrorTxtView, nameInput,
          nameLayout, passwordErrorTxtView, passwordInput, passwordLayout, phoneErrorTxtView,
          phoneInput, phoneLayout, rootLayout, usernameErrorTxtView, usernameInput, usernameLayout);
    }
    // For example, if only phone_layout is missing, the fifteen lookups before it succeed and id
    // holds the phone_layout id. The message names that resource, and the username views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
