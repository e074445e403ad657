/*
 * Gives typed access to the five required views of the all-visits layout: an empty-history
 * TextView, a TabLayout, the LinearLayout around the tabs and pager, a swipe-to-refresh container
 * and a ViewPager. inflate builds the layout from resources and passes the root to bind. bind
 * checks the views in a fixed order, stops at the first one not found and throws with its resource
 * name. When all are present, it wraps the CoordinatorLayout root and the views in a new instance
 * whose fields never change.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldario.AirGo.R;

public final class FragmentAllVisitsBinding implements ViewBinding {

    /**
     * Private, so callers reach the root only through getRoot, which exposes it with its concrete
     * CoordinatorLayout type.
     */
    private final CoordinatorLayout rootView;

    public final TextView emptyHistory;

    public final TabLayout tabLayout;

    public final LinearLayout tabViewPagerLayout;

    public final SwipeRefreshLayout todayTasksSwipeRefresh;

    public final ViewPager viewPager;

    private FragmentAllVisitsBinding(CoordinatorLayout rootView, TextView emptyHistory, TabLayout tabLayout,
                                     LinearLayout tabViewPagerLayout, SwipeRefreshLayout todayTasksSwipeRefresh,
                                     ViewPager viewPager) {
        this.rootView = rootView;
        this.emptyHistory = emptyHistory;
        this.tabLayout = tabLayout;
        this.tabViewPagerLayout = tabViewPagerLayout;
        this.todayTasksSwipeRefresh = todayTasksSwipeRefresh;
        this.viewPager = viewPager;
    }

    @Override
    public @NonNull
    CoordinatorLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentAllVisitsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params can be generated, so the layout_* attributes on the
        // XML root are dropped unless the caller later gives the root params of its own.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentAllVisitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_visits, parent, false);
        if (attachToParent) {
            // Attaching here, after inflating with attachToRoot false, keeps the returned view the
            // inflated root instead of the parent. Calling with attachToParent true and a null
            // parent fails with a NullPointerException on this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentAllVisitsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block and falls through to the throw
        // below; a full pass returns from inside instead.
        missingId:
        {
            id = dz.raldario.airGo.R.id.empty_history;
            TextView emptyHistory = rootView.findViewById(id);
            if (emptyHistory == null) {
                break missingId;
            }

            // The order of these lookups only decides which id is reported when several views are
            // missing. For example, if both tabLayout and viewPager are absent, the message names
            // tabLayout.
            id = dz.raldario.airGo.R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.tabViewPagerLayout;
            LinearLayout tabViewPagerLayout = rootView.findViewById(id);
            if (tabViewPagerLayout == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.today_tasks_swipeRefresh;
            SwipeRefreshLayout todayTasksSwipeRefresh = rootView.findViewById(id);
            if (todayTasksSwipeRefresh == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // A successful bind casts the root to CoordinatorLayout, so a layout whose root has
            // another type fails here even when every child was found.
            return new FragmentAllVisitsBinding((CoordinatorLayout) rootView, emptyHistory, tabLayout,
                    tabViewPagerLayout, todayTasksSwipeRefresh, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view ends at this throw, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
