/*
 * Binds the PIN screen layout, which has no required children: bind only checks that a root view
 * was given and wraps it as a ConstraintLayout.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class ActivityPinBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityPinBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPinBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPinBinding bind(View rootView) {
        // Unlike the bindings that call findViewById on the root, nothing here would dereference a
        // null root, so the null check is explicit; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityPinBinding((ConstraintLayout) rootView);
    }
}
