/*
 * Wraps the banner layout, a FrameLayout root holding a ProgressBar and an ImageView, in typed
 * fields. The inflate overloads create the layout and call bind, which finds both views or throws
 * with the name of the first one missing.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentBannerBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Set once in the constructor, and non-null whenever an instance exists because bind checks it
     * first.
     */
    public final ProgressBar loadingImage;

    public final ImageView publicityImage;

    private FragmentBannerBinding(FrameLayout rootView, ProgressBar loadingImage, ImageView publicityImage) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.publicityImage = publicityImage;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root; a given parent only
        // supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.fragment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Checked first, so if both views are missing the exception names loadingImage.
            id = dz.raldario.airGo.R.id.loadingImage;
            ProgressBar loadingImage = rootView.findViewById(id);
            if (loadingImage == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.publicityImage;
            ImageView publicityImage = rootView.findViewById(id);
            if (publicityImage == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for any other root type.
            return new FragmentBannerBinding((FrameLayout) rootView, loadingImage, publicityImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Appending the resource name of the absent id lets the error point at the exact layout
        // entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
