/*
 * Wraps the inflated action bar layout and holds typed references to its nine child views, so
 * callers reach them through fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves each child by ID in a fixed order and fails
 * on the first one absent. The instance cannot change once built: every field is final and set
 * once in the private constructor, which only bind calls.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class ActionBarLayoutBinding implements ViewBinding {
    /**
     * Root of the layout, exposed through getRoot; bind casts the inflated root to
     * ConstraintLayout, so a layout whose top element is of another type fails there with
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final Button drawerLayoutImgBtn;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final MaterialCardView logoImgView;

    public final ImageView logoTopili;

    public final Button notifications;

    public final TextView onHoldAmountTxtView;

    public final Button refreshImgBtn;

    public final TextView totalAmountTxtView;

    private ActionBarLayoutBinding(ConstraintLayout rootView, Button drawerLayoutImgBtn,
                                    LinearLayout linearLayout2, LinearLayout linearLayout3,
                                    MaterialCardView logoImgView, ImageView logoTopili, Button notifications,
                                    TextView onHoldAmountTxtView, Button refreshImgBtn,
                                    TextView totalAmountTxtView) {
        this.rootView = rootView;
        this.drawerLayoutImgBtn = drawerLayoutImgBtn;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.logoImgView = logoImgView;
        this.logoTopili = logoTopili;
        this.notifications = notifications;
        this.onHoldAmountTxtView = onHoldAmountTxtView;
        this.refreshImgBtn = refreshImgBtn;
        this.totalAmountTxtView = totalAmountTxtView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until it is
     * added to one later.
     */
    public static ActionBarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout parameters
        // that match the parent, while the explicit addView below does the attaching; when
        // attachToParent is true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.action_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionBarLayoutBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so that on a break out of the labelled block the
        // error names exactly the first view that was not found.
        int id;
        missingId: {
            id = dz.raldario.airGo.R.id.drawer_layout_img_btn;
            Button drawerLayoutImgBtn = rootView.findViewById(id);
            if (drawerLayoutImgBtn == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = rootView.findViewById(id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.linearLayout3;
            LinearLayout linearLayout3 = rootView.findViewById(id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.logo_img_view;
            MaterialCardView logoImgView = rootView.findViewById(id);
            if (logoImgView == null) {
                break missingId;
            }

            id = R.id.logo_topili;
            ImageView logoTopili = rootView.findViewById(id);
            if (logoTopili == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.notifications;
            Button notifications = rootView.findViewById(id);
            if (notifications == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.on_hold_amount_txt_view;
            TextView onHoldAmountTxtView = rootView.findViewById(id);
            if (onHoldAmountTxtView == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.refresh_img_btn;
            Button refreshImgBtn = rootView.findViewById(id);
            if (refreshImgBtn == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.total_amount_txt_view;
            TextView totalAmountTxtView = rootView.findViewById(id);
            if (totalAmountTxtView == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded, so no field of the binding is null;
            // the root is cast only here, after every child check.
            return new ActionBarLayoutBinding((ConstraintLayout) rootView, drawerLayoutImgBtn,
                    linearLayout2, linearLayout3, logoImgView, logoTopili, notifications,
                    onHoldAmountTxtView, refreshImgBtn, totalAmountTxtView);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so a missing
        // notifications button gives a message ending in id/notifications; it throws
        // Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
