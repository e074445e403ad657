/*
 * Binds the merchandise history layout, a FrameLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. Callers inflate the layout, optionally attaching it to a parent, and bind
 * then resolves both children by id. bind either returns a complete instance or throws when one
 * child is absent, reporting the RecyclerView id first if both are missing.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentMachandizeHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView marchandizeRec;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Reached only from bind, so both view arguments have already been checked for null.
     */
    private FragmentMachandizeHistoryBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView marchandizeRec, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.marchandizeRec = marchandizeRec;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMachandizeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMachandizeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view equal to the layout root. The
        // optional addView below then attaches it, and parent must be non-null when that happens.
        View root = inflater.inflate(R.layout.fragment_machandize_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMachandizeHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this block skips the constructor and lands on the error path, with id
        // holding the lookup that failed.
        missingId: {
            id = dz.raldario.airGo.R.id.marchandizeRec;
            RecyclerView marchandizeRec = (RecyclerView) rootView.findViewById(id);
            if (marchandizeRec == null) {
                break missingId;
            }

            // The id entry uses underscores, while the Java field is named swipeRefreshLayout. A
            // rename in the layout has to update this lookup line as well.
            id = dz.raldario.airGo.R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentMachandizeHistoryBinding((FrameLayout) rootView, marchandizeRec, swipeRefreshLayout);
        }
        // Builds the NullPointerException text from the resource name of the id that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
