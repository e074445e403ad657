/*
 * Gives typed access to the bill payment history layout: a TextView for an empty history, the
 * RecyclerView of payments and a swipe-to-refresh container, all under a ConstraintLayout root.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up the three children
 * in order and either constructs the binding or throws, naming the first missing id. The fields
 * are final, so one instance always refers to the same views.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentBillPaymentHistoryBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot with its ConstraintLayout type.
     */
    private final ConstraintLayout rootView;
    public final TextView emptyHistory;

    public final RecyclerView historyBillPayments;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentBillPaymentHistoryBinding(ConstraintLayout rootView, TextView emptyHistory,
                                              RecyclerView historyBillPayments, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyHistory = emptyHistory;
        this.historyBillPayments = historyBillPayments;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentBillPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentBillPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bill_payment_history, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentBillPaymentHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = dz.raldario.airGo.R.id.empty_history;
            TextView emptyHistory = rootView.findViewById(id);
            if (emptyHistory == null) {
                break missingId;
            }

            // findViewById searches the whole tree under the root, so the list can sit at any
            // depth of the layout.
            id = dz.raldario.airGo.R.id.history_bill_payments;
            RecyclerView historyBillPayments = rootView.findViewById(id);
            if (historyBillPayments == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // All three lookups have succeeded here; the cast fails if the layout's root is not a
            // ConstraintLayout.
            return new FragmentBillPaymentHistoryBinding((ConstraintLayout) rootView, emptyHistory,
                    historyBillPayments, swipeRefreshLayout);
        }
        // id still holds the value set just before the lookup that failed, and that is the id
        // named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
