/*
 * Gives typed access to the authentication screen layout: a fragment container, a progress bar and
 * the root itself. inflate builds the tree and passes it to bind, which looks up the two children
 * in order and throws an exception naming the first missing one.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class ActivityAuthBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout fragmentContainer;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    private ActivityAuthBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
                                 ProgressBar progressBar, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies layout parameters; attaching happens in the next step, which
        // needs a non-null parent when it is requested.
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the shared throw, with id still holding
        // the ID that was just searched.
        missingId: {
            id = dz.raldario.airGo.R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // rootLayout is not looked up: it is the root view itself, so rootLayout and getRoot()
            // return the same object, and a root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ActivityAuthBinding((ConstraintLayout) rootView, fragmentContainer,
                    progressBar, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
