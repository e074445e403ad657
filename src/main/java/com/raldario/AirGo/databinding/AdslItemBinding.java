/*
 * Binds one adsl_item card, giving typed access to its code, date, phone, serial number and
 * product name text views plus two containers. Each inflate call creates a fresh tree and passes
 * it to bind, which resolves the seven children in order and throws on the first missing one. The
 * result holds those views in final fields.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class AdslItemBinding implements ViewBinding {
    /**
     * The card at the root of the item, returned by getRoot; the trailing underscore keeps it
     * apart from the public rootView field, which is a child view.
     */
    private final MaterialCardView rootView_;

    public final TextView code;

    public final TextView date;

    public final TextView phone;

    public final TextView productName;

    public final CardView productNameCard;

    /**
     * Not the root: this is the LinearLayout child with ID root_view, which bind finds inside the
     * card.
     */
    public final LinearLayout rootView;

    public final TextView serialNumber;

    private AdslItemBinding(MaterialCardView rootView_, TextView code, TextView date, TextView phone,
                             TextView productName, CardView productNameCard, LinearLayout rootView,
                             TextView serialNumber) {
        this.rootView_ = rootView_;
        this.code = code;
        this.date = date;
        this.phone = phone;
        this.productName = productName;
        this.productNameCard = productNameCard;
        this.rootView = rootView;
        this.serialNumber = serialNumber;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView_;
    }

    public static AdslItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdslItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The parent provides layout parameters without attaching; when attachToParent is true the
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.adsl_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdslItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = dz.raldario.airGo.R.id.code;
            TextView code = rootView.findViewById(id);
            if (code == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.productName;
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.productNameCard;
            CardView productNameCard = rootView.findViewById(id);
            if (productNameCard == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.root_view;
            // In bind the names are swapped relative to the fields: this local rootView_ is the
            // LinearLayout child and goes to the constructor's rootView parameter, while the
            // method's rootView argument, cast to MaterialCardView, becomes the rootView_ field.
            LinearLayout rootView_ = rootView.findViewById(id);
            if (rootView_ == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.serialNumber;
            TextView serialNumber = rootView.findViewById(id);
            if (serialNumber == null) {
                break missingId;
            }

            return new AdslItemBinding((MaterialCardView) rootView, code, date, phone, productName,
                    productNameCard, rootView_, serialNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
