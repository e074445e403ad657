/*
 * Binds the layout that collects a phone number and a captcha answer. Its root is a
 * NestedScrollView, and twelve children are exposed: the two input fields and their layouts, the
 * captcha image, error and loading texts, a progress indicator, a refresh area, a send button, a
 * focus-holding view and a title. Both inflate overloads end in bind, which resolves each child by
 * id in declaration order. The first child that is absent aborts construction with a
 * NullPointerException naming its id.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentMainFourGBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextInputEditText captchaInput;

    /**
     * The field name is kept exactly as the id entry captcha_omage converts to, so renaming one
     * requires changing the other.
     */
    @NonNull
    public final ImageView captchaOmage;

    @NonNull
    public final TextView errorMessage;

    /**
     * Typed as a plain View, so the layout may use any widget class for this element.
     */
    @NonNull
    public final View focusableView;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final LinearProgressIndicator linearProgressIndicator;

    @NonNull
    public final TextView loadingDataTxtView;

    @NonNull
    public final TextInputEditText phone;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final LinearLayout refresh;

    @NonNull
    public final Button sendData;

    @NonNull
    public final MaterialTextView title;

    /**
     * Only bind calls this constructor, with arguments in the same order as these parameters.
     * Several adjacent parameters share a type, such as the two TextInputEditText and two
     * TextInputLayout values, so a reordering would still compile but assign the wrong views.
     */
    private FragmentMainFourGBinding(@NonNull NestedScrollView rootView,
            @NonNull TextInputEditText captchaInput, @NonNull ImageView captchaOmage,
            @NonNull TextView errorMessage, @NonNull View focusableView,
            @NonNull TextInputLayout lastNameLayout,
            @NonNull LinearProgressIndicator linearProgressIndicator,
            @NonNull TextView loadingDataTxtView, @NonNull TextInputEditText phone,
            @NonNull TextInputLayout phoneLayout, @NonNull LinearLayout refresh,
            @NonNull Button sendData, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.captchaInput = captchaInput;
        this.captchaOmage = captchaOmage;
        this.errorMessage = errorMessage;
        this.focusableView = focusableView;
        this.lastNameLayout = lastNameLayout;
        this.linearProgressIndicator = linearProgressIndicator;
        this.loadingDataTxtView = loadingDataTxtView;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
        this.refresh = refresh;
        this.sendData = sendData;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainFourGBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root receives no parent layout parameters and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainFourGBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the view returned is the NestedScrollView root that bind
        // casts. Attaching, if requested, happens next through addView.
        View root = inflater.inflate(R.layout.fragment_main_four_g, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainFourGBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup overwrites id before searching, so when a break occurs id names the missing
        // view. For example, if phone is absent, the seven earlier lookups succeeded and the phone
        // id is what gets reported.
        missingId: {
            id = dz.raldario.airGo.R.id.captcha_input;
            TextInputEditText captchaInput = (TextInputEditText) rootView.findViewById(id);
            if (captchaInput == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.captcha_omage;
            ImageView captchaOmage = (ImageView) rootView.findViewById(id);
            if (captchaOmage == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.errorMessage;
            TextView errorMessage = (TextView) rootView.findViewById(id);
            if (errorMessage == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.focusable_view;
            // No cast is needed, since the field accepts any View.
            View focusableView = rootView.findViewById(id);
            if (focusableView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.last_name_layout;
            TextInputLayout lastNameLayout = (TextInputLayout) rootView.findViewById(id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.linearProgressIndicator;
            // The cast expects a LinearProgressIndicator; a different widget under this id throws
            // ClassCastException rather than breaking to the error path.
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) rootView.findViewById(id);
            if (linearProgressIndicator == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.loading_data_txt_view;
            TextView loadingDataTxtView = (TextView) rootView.findViewById(id);
            if (loadingDataTxtView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.phone;
            TextInputEditText phone = (TextInputEditText) rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.phone_layout;
            TextInputLayout phoneLayout = (TextInputLayout) rootView.findViewById(id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.refresh;
            LinearLayout refresh = (LinearLayout) rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.sendData;
            Button sendData = (Button) rootView.findViewById(id);
            if (sendData == null) {
                break missingId;
            }

            // Unlike the other lookups, this id comes from a different R class. The view found
            // must carry that class's title id value, and it must be a MaterialTextView for the
            // cast to hold.
            id = com.mukesh.R.id.title;
            MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a NestedScrollView; any other root type fails here with
            // ClassCastException.
            return new FragmentMainFourGBinding((NestedScrollView) rootView, captchaInput, captchaOmage, errorMessage,
                    focusableView, lastNameLayout, linearProgressIndicator, loadingDataTxtView, phone, phoneLayout,
                    refresh, sendData, title);
        }
        // Converts the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
