/*
 * Binds the inactive-merchants layout, a FrameLayout root holding a TabLayout and a ViewPager.
 * Either inflate overload produces the root and hands it to bind. bind checks the tab strip first
 * and the pager second, and returns an instance only if both exist.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldario.AirGo.R;

public final class FragmentInactiveMerchantsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, after both children have been found.
     */
    private FragmentInactiveMerchantsBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInactiveMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInactiveMerchantsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false returns the layout root itself; attaching happens below, and
        // only on request.
        View root = inflater.inflate(R.layout.fragment_inactive_merchants, parent, false);
        // addView runs on parent without a null check, so attachToParent true needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInactiveMerchantsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookup order decides which missing id is reported: with both views absent, the tabLayout
        // id is named.
        missingId: {
            id = dz.raldario.airGo.R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new FragmentInactiveMerchantsBinding((FrameLayout) rootView, tabLayout, viewPager);
        }
        // getResourceName converts the last attempted id into a readable name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
