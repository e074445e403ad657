/*
 * Binds the fragment_no_versement layout to typed fields: a date TextView and a RelativeLayout
 * looked up as dateRel, an empty-history TextView, a RecyclerView and a SwipeRefreshLayout, all
 * under a RelativeLayout root. inflate builds the hierarchy and hands its root to bind. bind looks
 * up the five children in order and builds the binding only when all exist. The first missing one
 * ends the lookup with a NullPointerException naming its resource.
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

public final class FragmentNoVersementBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout dateRel;

  /**
   * Bound from the ID empty_history; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final TextView emptyHistory;

  @NonNull
  public final RecyclerView noVersRec;

  /**
   * Found with findViewById, which searches all descendants of the root, so it need not be a
   * direct child.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentNoVersementBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull RelativeLayout dateRel, @NonNull TextView emptyHistory,
      @NonNull RecyclerView noVersRec, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.date = date;
    this.dateRel = dateRel;
    this.emptyHistory = emptyHistory;
    this.noVersRec = noVersRec;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoVersementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoVersementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the view handed to bind is the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_no_versement, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoVersementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // date and dateRel are looked up by separate IDs, so the layout must declare both, whatever
      // their nesting.
      id = dz.raldario.airGo.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dateRel;
      RelativeLayout dateRel = rootView.findViewById(id);
      if (dateRel == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.empty_history;
      TextView emptyHistory = rootView.findViewById(id);
      if (emptyHistory == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.noVersRec;
      RecyclerView noVersRec = rootView.findViewById(id);
      if (noVersRec == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Built only after all five lookups passed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentNoVersementBinding((RelativeLayout) rootView, date, dateRel, emptyHistory,
          noVersRec, refreshLayout);
    }
    // For example, if noVersRec is absent, id holds its ID here and the message ends in
    // :id/noVersRec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
