/*
 * Binds the main activity layout, whose root is a DrawerLayout holding a navigation view and two
 * image views. inflate produces the tree, and bind checks the three children in order and throws
 * on the first missing one. The binding then serves those views as final fields.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.raldario.AirGo.R;

public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;

    /**
     * Refers to the same object as rootView, since bind assigns both from the root itself.
     */
    public final DrawerLayout drawerLayout;

    public final ImageView facebook;

    public final ImageView instagram;

    public final NavigationView navigationView;

    private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
                                 ImageView facebook, ImageView instagram, NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.facebook = facebook;
        this.instagram = instagram;
        this.navigationView = navigationView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only shapes the layout parameters; attachToParent set to true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a DrawerLayout throws
            // ClassCastException before any missing-view check runs.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = dz.raldario.airGo.R.id.facebook;
            ImageView facebook = rootView.findViewById(id);
            if (facebook == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.instagram;
            ImageView instagram = rootView.findViewById(id);
            if (instagram == null) {
                break missingId;
            }

            // Checked last, so if this view and an earlier one are both missing, the message names
            // the earlier one, such as facebook.
            id = dz.raldario.airGo.R.id.navigation_view;
            NavigationView navigationView = rootView.findViewById(id);
            if (navigationView == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, facebook,
                    instagram, navigationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
