/*
 * Holds typed references to the three required views of the ADSL history layout, so callers do not
 * repeat the lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each child by id and constructs the object only when all three are found, and the root
 * must be a RelativeLayout. The fields are final after construction, and getRoot returns the view
 * that holds them all.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentAdslHistoryBinding implements ViewBinding {

    /**
     * Root view returned by getRoot; every public field references a descendant found under it.
     */
    private final RelativeLayout rootView;
    public final TextView emptyHistory;

    public final RecyclerView historyAdslRec;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentAdslHistoryBinding(RelativeLayout rootView, TextView emptyHistory, RecyclerView historyAdslRec,
                                       SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyHistory = emptyHistory;
        this.historyAdslRec = historyAdslRec;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentAdslHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentAdslHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // for that parent but still return the inflated view itself rather than the parent. The
        // explicit addView below attaches it when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_adsl_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentAdslHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = dz.raldario.airGo.R.id.empty_history;
            // findViewById searches the whole subtree under rootView, not only its direct
            // children.
            TextView emptyHistory = rootView.findViewById(id);
            if (emptyHistory == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.history_adsl_rec;
            RecyclerView historyAdslRec = rootView.findViewById(id);
            if (historyAdslRec == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view's root is not a RelativeLayout,
            // even when every child was found.
            return new FragmentAdslHistoryBinding((RelativeLayout) rootView, emptyHistory, historyAdslRec,
                    swipeRefreshLayout);
        }
        // Reached only through a break, so id holds the id of the view that was not found.
        // getResourceName turns it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
