/*
 * Binds the main screen layout, a RelativeLayout root holding a ViewPager carousel, a RecyclerView
 * and a version text. Either inflate overload passes the inflated root to bind, where the three
 * children are resolved in turn: carousel, list, then version text. Any absent child stops
 * construction with a NullPointerException naming that child's id. A complete instance therefore
 * always has all three fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.raldario.AirGo.R;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager carouselPubViewPager;

    @NonNull
    public final RecyclerView mainRec;

    @NonNull
    public final TextView version;

    /**
     * Private, so an instance can only come from bind, where each view has been checked.
     */
    private FragmentMainBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager carouselPubViewPager, @NonNull RecyclerView mainRec,
            @NonNull TextView version) {
        this.rootView = rootView;
        this.carouselPubViewPager = carouselPubViewPager;
        this.mainRec = mainRec;
        this.version = version;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the returned root must be added to a
        // container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout id comes from the imported R class. Inflating with attachToRoot false makes
        // inflate return this layout's root for bind.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, because addView is called
            // on it unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // This id comes from com.raldario.AirGo.R, while the others come from
            // dz.raldario.airGo.R. Each lookup matches only the id value in the class it names.
            id = R.id.carouselPubViewPager;
            ViewPager carouselPubViewPager = (ViewPager) rootView.findViewById(id);
            if (carouselPubViewPager == null) {
                break missingId;
            }

            // Reached only after the carousel was found, so a missing mainRec is reported even
            // when the version text is also absent.
            id = dz.raldario.airGo.R.id.mainRec;
            RecyclerView mainRec = (RecyclerView) rootView.findViewById(id);
            if (mainRec == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.version;
            TextView version = (TextView) rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root and throws ClassCastException for any other
            // type.
            return new FragmentMainBinding((RelativeLayout) rootView, carouselPubViewPager, mainRec, version);
        }
        // getResourceName resolves id, which at this point holds the id of the failed lookup, into
        // the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
