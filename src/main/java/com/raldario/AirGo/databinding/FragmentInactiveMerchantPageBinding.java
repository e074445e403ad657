/*
 * Binds the inactive-merchant page layout. Its root is a RelativeLayout, and the class keeps
 * direct references to five children: a date text inside its own RelativeLayout, an empty-history
 * text, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind, and a caller
 * that already holds an inflated root can call bind directly. bind looks up every child by id in a
 * fixed order. It builds an instance only when all five are found, and otherwise throws naming the
 * first id it could not find.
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

public final class FragmentInactiveMerchantPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final RelativeLayout dateRel;

    @NonNull
    public final TextView emptyHistory;

    @NonNull
    public final RecyclerView noTopupRec;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so every instance passes through bind, which has already confirmed that each
     * argument was found.
     */
    private FragmentInactiveMerchantPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
            @NonNull RelativeLayout dateRel, @NonNull TextView emptyHistory, @NonNull RecyclerView noTopupRec,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.date = date;
        this.dateRel = dateRel;
        this.emptyHistory = emptyHistory;
        this.noTopupRec = noTopupRec;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInactiveMerchantPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing supplies layout parameters to the root, and the view stays
        // unattached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInactiveMerchantPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the root's layout parameters.
        // Attaching is done separately so that the returned view is the layout root that bind
        // expects, not the parent.
        View root = inflater.inflate(R.layout.fragment_inactive_merchant_page, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInactiveMerchantPageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the id of the
        // view that was not found. Falling through to the return means all five lookups succeeded.
        missingId: {
            id = dz.raldario.airGo.R.id.date;
            TextView date = (TextView) rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.dateRel;
            RelativeLayout dateRel = (RelativeLayout) rootView.findViewById(id);
            if (dateRel == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.empty_history;
            TextView emptyHistory = (TextView) rootView.findViewById(id);
            if (emptyHistory == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.noTopupRec;
            RecyclerView noTopupRec = (RecyclerView) rootView.findViewById(id);
            if (noTopupRec == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // raises ClassCastException here.
            return new FragmentInactiveMerchantPageBinding((RelativeLayout) rootView, date, dateRel, emptyHistory,
                    noTopupRec, refreshLayout);
        }
        // The numeric id is turned into its resource name for the message. For example, if date is
        // found but dateRel is not, id still holds the dateRel id, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
