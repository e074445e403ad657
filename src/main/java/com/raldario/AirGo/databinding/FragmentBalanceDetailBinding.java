/*
 * Binds the balance detail layout: a close ImageView, a RecyclerView, a swipe-to-refresh container
 * and a MaterialTextView title, plus the root itself exposed a second time as rootLayout. The
 * inflate methods create the view tree and delegate to bind. bind finds each child by id in turn,
 * fails on the first one absent and builds the instance once all are present. The root must be a
 * FrameLayout, since it is cast both for rootView and for rootLayout.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentBalanceDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView close;

    /**
     * Same object as rootView but public, because bind assigns it the cast root rather than
     * looking it up by id.
     */
    public final FrameLayout rootLayout;

    public final RecyclerView soldRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public final MaterialTextView title;

    private FragmentBalanceDetailBinding(FrameLayout rootView, ImageView close, FrameLayout rootLayout,
                                         RecyclerView soldRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                         MaterialTextView title) {
        this.rootView = rootView;
        this.close = close;
        this.rootLayout = rootLayout;
        this.soldRecyclerView = soldRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The parent is used only for layout params here; attachment happens below, so bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_balance_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentBalanceDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = dz.raldario.airGo.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // There is no lookup and no null check here: the root is reused as rootLayout, so this
            // entry can never be reported missing and can only fail the cast.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = dz.raldario.airGo.R.id.sold_recycler_view;
            RecyclerView soldRecyclerView = rootView.findViewById(id);
            if (soldRecyclerView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The title id comes from a different R class than the other ids. findViewById
            // compares only the integer id, so the view is found when the layout's title carries
            // that value.
            id = com.mukesh.R.id.title;
            MaterialTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new FragmentBalanceDetailBinding((FrameLayout) rootView, close, rootLayout, soldRecyclerView,
                    swipeRefreshLayout, title);
        }
        // Builds the message from the last id tried. For example, if only the sold list is absent,
        // the message names sold_recycler_view, because the swipe and title lookups never run
        // after the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
