/*
 * Binds the PIN-change screen layout, whose only required child is a PassCodeView. inflate builds
 * the tree, and bind checks for that child and throws with its resource name if it is absent.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;
import com.raldario.AirGo.util.passCode.PassCodeView;

public final class ActivityChangePinBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PassCodeView passCodeView;

    private ActivityChangePinBinding(ConstraintLayout rootView, PassCodeView passCodeView) {
        this.rootView = rootView;
        this.passCodeView = passCodeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChangePinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangePinBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is false here because the optional addView below does the attaching; a true flag
        // with a null parent throws at that call.
        View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangePinBinding bind(View rootView) {
        String missingId;
        int id;

        // missingId is used for throwing exception
        id = dz.raldario.airGo.R.id.pass_code_view;
        PassCodeView passCodeView = rootView.findViewById(id);
        // With a single required view there is no labelled block: the exception is built and
        // thrown in place, and the constructor below is reached only when passCodeView is
        // non-null.
        if (passCodeView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityChangePinBinding((ConstraintLayout) rootView, passCodeView);
    }
}
