/*
 * Binds the bill payment main layout: a FrameLayout named bannerPub and a
 * CurvedBottomNavigationView under a RelativeLayout root. inflate creates the tree and hands it to
 * bind, which requires both views and otherwise throws with the missing resource name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;
import com.raldario.AirGo.util.CurvedBottomNavigationView;

public final class FragmentBillPaymentMainBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final FrameLayout bannerPub;

    /**
     * findViewById's generic return is cast at assignment, so a view carrying this id but of
     * another class fails with ClassCastException in bind.
     */
    public final CurvedBottomNavigationView bottomNavigationView2;

    private FragmentBillPaymentMainBinding(RelativeLayout rootView, FrameLayout bannerPub,
                                           CurvedBottomNavigationView bottomNavigationView2) {
        this.rootView = rootView;
        this.bannerPub = bannerPub;
        this.bottomNavigationView2 = bottomNavigationView2;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    FragmentBillPaymentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FragmentBillPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bill_payment_main, parent, false);
        if (attachToParent) {
            // The root is attached manually after inflating with attachToRoot false, so bind
            // receives this layout's root and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    FragmentBillPaymentMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = dz.raldario.airGo.R.id.bannerPub;
            FrameLayout bannerPub = rootView.findViewById(id);
            if (bannerPub == null) {
                break missingId;
            }

            // The id uses underscores while the field uses camel case; both name the same view.
            id = dz.raldario.airGo.R.id.bottom_navigation_view_2;
            CurvedBottomNavigationView bottomNavigationView2 = rootView.findViewById(id);
            if (bottomNavigationView2 == null) {
                break missingId;
            }

            // Success path: both views were found and the root is cast to RelativeLayout.
            return new FragmentBillPaymentMainBinding((RelativeLayout) rootView, bannerPub, bottomNavigationView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the missing view, for example the bottom
        // navigation id when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
