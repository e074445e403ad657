/*
 * Holds typed references to the views of the fragment_today_visits layout. An inflate overload
 * inflates the layout and hands the root to bind, which looks up two ids and then calls the
 * private constructor. The root is exposed only through getRoot as a CoordinatorLayout. bind
 * throws naming the missing id if either view is absent, so no instance exists with a null field.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentTodayVisitsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final RecyclerView tasksListRecyclerView;

  private FragmentTodayVisitsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout emptyListLayout, @NonNull RecyclerView tasksListRecyclerView) {
    this.rootView = rootView;
    this.emptyListLayout = emptyListLayout;
    this.tasksListRecyclerView = tasksListRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so bind gets the layout's root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_today_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayVisitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With both views absent, empty_list_layout is looked up first and is the id named in the
    // message.
    missingId: {
      id = R.id.empty_list_layout;
      ConstraintLayout emptyListLayout = rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.tasks_list_recycler_view;
      RecyclerView tasksListRecyclerView = rootView.findViewById(id);
      if (tasksListRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the layout's top element to be
      // a CoordinatorLayout, and any other class raises ClassCastException.
      return new FragmentTodayVisitsBinding((CoordinatorLayout) rootView, emptyListLayout,
          tasksListRecyclerView);
    }
    // Turns the numeric id into its resource name so the error message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
