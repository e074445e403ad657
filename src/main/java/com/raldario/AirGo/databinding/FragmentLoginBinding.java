/*
 * Binds the login screen layout, whose root is a RelativeLayout. The class holds references to
 * fifteen named views, covering the username and password fields with their layouts, a PIN field,
 * an activation section with a resend button, the sign-in button, sign-up and forgot-password
 * texts, an error text, a contact text, a server info icon and a focus-holding view. Both inflate
 * overloads pass the inflated root to bind. bind resolves each child by id, in the order the
 * fields are declared, and stops at the first one absent. A missing view ends in a
 * NullPointerException naming its id, so no instance with a null field can exist.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout activationLayout;

    @NonNull
    public final MaterialTextView contact;

    /**
     * Declared as a plain View, so a maintainer can change this element's widget type in the
     * layout without touching this class.
     */
    @NonNull
    public final View focusableView;

    @NonNull
    public final TextView forgotPasswordTxtView;

    @NonNull
    public final ImageView infoServerIcon;

    @NonNull
    public final MaterialTextView loginErrorTxtView;

    @NonNull
    public final TextInputLayout passwordEditLayout;

    @NonNull
    public final EditText passwordEditTxt;

    @NonNull
    public final TextInputEditText pinCodeEditText;

    @NonNull
    public final MaterialButton resendActivationCodeBtn;

    /**
     * Holds the same object as rootView, exposed publicly under the RelativeLayout type; it is not
     * a separate child.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button signInButton;

    @NonNull
    public final TextView signup;

    @NonNull
    public final EditText usernameEditTxt;

    @NonNull
    public final TextInputLayout usernameLayout;

    /**
     * The parameter order must match the argument order at the single call in bind, since several
     * neighbouring parameters share a type and a swap would still compile.
     */
    private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout activationLayout,
            @NonNull MaterialTextView contact, @NonNull View focusableView, @NonNull TextView forgotPasswordTxtView,
            @NonNull ImageView infoServerIcon, @NonNull MaterialTextView loginErrorTxtView,
            @NonNull TextInputLayout passwordEditLayout, @NonNull EditText passwordEditTxt,
            @NonNull TextInputEditText pinCodeEditText, @NonNull MaterialButton resendActivationCodeBtn,
            @NonNull RelativeLayout rootLayout, @NonNull Button signInButton, @NonNull TextView signup,
            @NonNull EditText usernameEditTxt, @NonNull TextInputLayout usernameLayout) {
        this.rootView = rootView;
        this.activationLayout = activationLayout;
        this.contact = contact;
        this.focusableView = focusableView;
        this.forgotPasswordTxtView = forgotPasswordTxtView;
        this.infoServerIcon = infoServerIcon;
        this.loginErrorTxtView = loginErrorTxtView;
        this.passwordEditLayout = passwordEditLayout;
        this.passwordEditTxt = passwordEditTxt;
        this.pinCodeEditText = pinCodeEditText;
        this.resendActivationCodeBtn = resendActivationCodeBtn;
        this.rootLayout = rootLayout;
        this.signInButton = signInButton;
        this.signup = signup;
        this.usernameEditTxt = usernameEditTxt;
        this.usernameLayout = usernameLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller is then responsible for
        // placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and parent
        // serves only as a source of layout parameters.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // A true attachToParent with a null parent fails on addView before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each step stores the id first and then looks it up, so at any break id identifies
        // exactly the view that was missing. With sign_in_button absent, for example, the first
        // nine lookups succeed and the sign_in_button name is reported.
        missingId: {
            id = dz.raldario.airGo.R.id.activation_layout;
            LinearLayout activationLayout = (LinearLayout) rootView.findViewById(id);
            if (activationLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.contact;
            MaterialTextView contact = (MaterialTextView) rootView.findViewById(id);
            if (contact == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.focusable_view;
            // No cast is applied, because the field type is View and any widget with this id is
            // accepted.
            View focusableView = rootView.findViewById(id);
            if (focusableView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.forgot_password_txt_view;
            TextView forgotPasswordTxtView = (TextView) rootView.findViewById(id);
            if (forgotPasswordTxtView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.info_server_icon;
            ImageView infoServerIcon = (ImageView) rootView.findViewById(id);
            if (infoServerIcon == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.login_error_txt_view;
            MaterialTextView loginErrorTxtView = (MaterialTextView) rootView.findViewById(id);
            if (loginErrorTxtView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.password_edit_layout;
            TextInputLayout passwordEditLayout = (TextInputLayout) rootView.findViewById(id);
            if (passwordEditLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.password_edit_txt;
            EditText passwordEditTxt = (EditText) rootView.findViewById(id);
            if (passwordEditTxt == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.pin_code_edit_text;
            TextInputEditText pinCodeEditText = (TextInputEditText) rootView.findViewById(id);
            if (pinCodeEditText == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.resend_activation_code_btn;
            MaterialButton resendActivationCodeBtn = (MaterialButton) rootView.findViewById(id);
            if (resendActivationCodeBtn == null) {
                break missingId;
            }

            // rootLayout is taken from the root itself rather than searched for, so it has no null
            // check and no id in the error path.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = dz.raldario.airGo.R.id.sign_in_button;
            Button signInButton = (Button) rootView.findViewById(id);
            if (signInButton == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.signup;
            TextView signup = (TextView) rootView.findViewById(id);
            if (signup == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.username_edit_txt;
            EditText usernameEditTxt = (EditText) rootView.findViewById(id);
            if (usernameEditTxt == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.username_layout;
            TextInputLayout usernameLayout = (TextInputLayout) rootView.findViewById(id);
            if (usernameLayout == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout both here and at rootLayout above, so a root of
            // another type fails with ClassCastException before the object is built.
            return new FragmentLoginBinding((RelativeLayout) rootView, activationLayout, contact, focusableView,
                    forgotPasswordTxtView, infoServerIcon, loginErrorTxtView, passwordEditLayout, passwordEditTxt,
                    pinCodeEditText, resendActivationCodeBtn, rootLayout, signInButton, signup, usernameEditTxt,
                    usernameLayout);
        }
        // The exception message carries the resource name, not the raw integer, which makes a
        // layout mismatch traceable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
