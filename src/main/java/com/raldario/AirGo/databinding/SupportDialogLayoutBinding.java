/*
 * Binds the support_dialog_layout views: a ConstraintLayout root holding three images, three text
 * views and one button. The inflate overloads produce the root view and pass it to bind. bind
 * resolves the seven children one by one, in the same order the private constructor takes them.
 * The first absent child ends the search and becomes a NullPointerException carrying its resource
 * name. Callers read the public final fields afterwards, and getRoot returns the layout for use as
 * the dialog content.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class SupportDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView num1TextView;

    @NonNull
    public final TextView num2TextView;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final ImageView supportImgView;

    /**
     * Declared last among the fields, yet it is the first constructor parameter and the first ID
     * bind looks up.
     */
    @NonNull
    public final TextView Support;

    /**
     * Parameter order follows bind's lookup order rather than the field declaration order. Only
     * bind calls this constructor, so the two must be changed together.
     */
    private SupportDialogLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView Support, @NonNull ImageView imageView,
            @NonNull ImageView imageView2, @NonNull TextView num1TextView,
            @NonNull TextView num2TextView, @NonNull Button okBtn,
            @NonNull ImageView supportImgView) {
        this.rootView = rootView;
        this.Support = Support;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.num1TextView = num1TextView;
        this.num2TextView = num2TextView;
        this.okBtn = okBtn;
        this.supportImgView = supportImgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false at this call; attachment happens only through the explicit
        // addView below.
        View root = inflater.inflate(R.layout.support_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportDialogLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by ID.
        int id;
        missingId: {
            // This ID and support_img_view come from the R class imported at the top, while the
            // other five are named through a fully qualified R class.
            id = R.id.Support;
            TextView Support = (TextView) rootView.findViewById(id);
            if (Support == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // imageView and imageView2 are both ImageViews with separate IDs, so each needs its
            // own successful lookup.
            id = dz.raldario.airGo.R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.num1_text_view;
            TextView num1TextView = (TextView) rootView.findViewById(id);
            if (num1TextView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.num2_text_view;
            TextView num2TextView = (TextView) rootView.findViewById(id);
            if (num2TextView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.ok_btn;
            Button okBtn = (Button) rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.support_img_view;
            ImageView supportImgView = (ImageView) rootView.findViewById(id);
            if (supportImgView == null) {
                break missingId;
            }

            // Example: if imageView2 is missing, Support and imageView resolve and id is set to
            // imageView2's ID. The break then skips this line, and the exception names that
            // resource.
            return new SupportDialogLayoutBinding((ConstraintLayout) rootView, Support, imageView,
                    imageView2, num1TextView, num2TextView, okBtn, supportImgView);
        }
        // getResourceName can throw its own exception if the ID belongs to no resource in this
        // context, which would replace the message built below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
