/*
 * Binds the top_up_voucher_fragment layout, a RelativeLayout root holding a banner FrameLayout and
 * a BottomNavigationView. Either inflate overload creates the view tree and passes it to bind.
 * bind resolves both children and returns the holder, or stops at the first one missing and throws
 * a NullPointerException with its resource name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldario.AirGo.R;

public final class TopUpVoucherFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A FrameLayout found by the bannerPub ID. bind rejects any other class with a
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout bannerPub;

    /**
     * A Material Components BottomNavigationView, so the layout must use that class or a subclass
     * at bottom_navigation_view.
     */
    @NonNull
    public final BottomNavigationView bottomNavigationView;

    private TopUpVoucherFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bannerPub, @NonNull BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.bannerPub = bannerPub;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopUpVoucherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopUpVoucherFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps attachment under the caller's flag, while a non-null parent
        // still provides layout params.
        View root = inflater.inflate(R.layout.top_up_voucher_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopUpVoucherFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by ID.
        int id;
        // bannerPub is checked before bottom_navigation_view. If both are missing, only
        // bannerPub's ID is reported.
        missingId: {
            id = dz.raldario.airGo.R.id.bannerPub;
            FrameLayout bannerPub = (FrameLayout) rootView.findViewById(id);
            if (bannerPub == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView =
                    (BottomNavigationView) rootView.findViewById(id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a wrong root type fails here
            // with a ClassCastException.
            return new TopUpVoucherFragmentBinding((RelativeLayout) rootView, bannerPub,
                    bottomNavigationView);
        }
        // The int ID is turned into its resource name so the error points at the missing view by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
