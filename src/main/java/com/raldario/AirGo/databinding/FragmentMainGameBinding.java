/*
 * Binds the game screen layout, a RelativeLayout root holding a FrameLayout banner container and a
 * BottomNavigationView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks for the banner and then the navigation view, returning an instance only if both are
 * present. Otherwise it throws a NullPointerException naming the first id missing.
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

public final class FragmentMainGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerPub;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * Private, so instances come only from bind, which has verified that both views exist.
     */
    private FragmentMainGameBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bannerPub,
            @NonNull BottomNavigationView bottomNavigationView) {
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
    public static FragmentMainGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root is neither given parent layout parameters nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view equal to the layout root. Any attaching is
        // done by the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_main_game, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainGameBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break here leaves id holding the lookup that failed. With both views missing,
        // bannerPub is the one reported.
        missingId: {
            id = dz.raldario.airGo.R.id.bannerPub;
            FrameLayout bannerPub = (FrameLayout) rootView.findViewById(id);
            if (bannerPub == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) rootView.findViewById(id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
            return new FragmentMainGameBinding((RelativeLayout) rootView, bannerPub, bottomNavigationView);
        }
        // The resource name of the missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
