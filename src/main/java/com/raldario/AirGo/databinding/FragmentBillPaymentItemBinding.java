/*
 * Binds one bill payment entry layout whose LinearLayout root holds twelve required views. Nine
 * are TextViews, for the amount, type, cost, date, client id, number, phone, state and total; the
 * others are a close ImageView, a RelativeLayout and a MaterialCardView. Inflation always goes
 * through bind, which fetches the twelve views in a fixed order and throws on the first one not
 * found, so a returned instance never has a null field. The fields are final, so the object cannot
 * change after construction.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class FragmentBillPaymentItemBinding implements ViewBinding {

    /**
     * The LinearLayout root; every public view below is looked up inside it.
     */
    private final LinearLayout rootView;
    public final TextView amountBill;

    public final TextView billType;

    public final ImageView close;

    public final TextView costBill;

    public final TextView dateBill;

    public final TextView idClient;

    public final TextView numBill;

    public final TextView phone;

    public final RelativeLayout relState;

    public final TextView state;

    /**
     * Typed as a MaterialCardView, so callers get card methods rather than those of a button
     * class.
     */
    public final MaterialCardView submitBtn;

    public final TextView totalBill;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentBillPaymentItemBinding(LinearLayout rootView, TextView amountBill, TextView billType,
                                           ImageView close, TextView costBill, TextView dateBill, TextView idClient, TextView numBill,
                                           TextView phone, RelativeLayout relState, TextView state,
                                           MaterialCardView submitBtn, TextView totalBill) {
        this.rootView = rootView;
        this.amountBill = amountBill;
        this.billType = billType;
        this.close = close;
        this.costBill = costBill;
        this.dateBill = dateBill;
        this.idClient = idClient;
        this.numBill = numBill;
        this.phone = phone;
        this.relState = relState;
        this.state = state;
        this.submitBtn = submitBtn;
        this.totalBill = totalBill;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentBillPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached item view. Passing a parent through the other overload instead keeps
        // the root's XML layout_* attributes, because the inflater can then create matching layout
        // params.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentBillPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the returned view is always this
        // layout's root and can be passed to bind.
        View root = inflater.inflate(R.layout.fragment_bill_payment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentBillPaymentItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Twelve lookups follow the same pattern; the first null skips all later ones and jumps to
        // the throw.
        missingId:
        {
            id = dz.raldario.airGo.R.id.amountBill;
            TextView amountBill = rootView.findViewById(id);
            if (amountBill == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.billType;
            TextView billType = rootView.findViewById(id);
            if (billType == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.costBill;
            TextView costBill = rootView.findViewById(id);
            if (costBill == null) {
                break missingId;
            }

            // The id is spelled date_bill while the field is dateBill; they refer to the same
            // view.
            id = dz.raldario.airGo.R.id.date_bill;
            TextView dateBill = rootView.findViewById(id);
            if (dateBill == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.idClient;
            TextView idClient = rootView.findViewById(id);
            if (idClient == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.numBill;
            TextView numBill = rootView.findViewById(id);
            if (numBill == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.relState;
            RelativeLayout relState = rootView.findViewById(id);
            if (relState == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.state;
            TextView state = rootView.findViewById(id);
            if (state == null) {
                break missingId;
            }

            // Because the ids are checked in order, a layout missing both submit_btn and totalBill
            // reports only submit_btn.
            id = dz.raldario.airGo.R.id.submit_btn;
            MaterialCardView submitBtn = rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.totalBill;
            TextView totalBill = rootView.findViewById(id);
            if (totalBill == null) {
                break missingId;
            }

            // The arguments follow the constructor's order exactly. The root is cast to
            // LinearLayout, which throws if the layout's root is another type.
            return new FragmentBillPaymentItemBinding((LinearLayout) rootView, amountBill, billType, close, costBill,
                    dateBill, idClient, numBill, phone, relState, state, submitBtn, totalBill);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException, so a caller catching only other
        // exception types will not intercept binding errors.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
