/*
 * Exposes the views of a clients list screen as typed fields. These include a RecyclerView, a
 * SwipeRefreshLayout around it, a search field with its icon and container, two close icons and a
 * title row. inflate creates the layout and passes it to bind. bind resolves each id in a fixed
 * order and stops at the first absent one, reporting it by resource name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

/**
 * All eight view fields plus the root are final and non-null once construction succeeds, since
 * only bind calls the constructor.
 */
public final class FragmentClientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView clientsRec;

  @NonNull
  public final ImageView closeClients;

  @NonNull
  public final ImageView closeDialogClients;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIconClients;

  @NonNull
  public final RelativeLayout searchRelClients;

  /**
   * Callers drive the pull-to-refresh state through this field, for example by setting refreshing
   * to false after a reload.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutClients;

  @NonNull
  public final RelativeLayout titleRelClients;

  private FragmentClientsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView clientsRec,
      @NonNull ImageView closeClients, @NonNull ImageView closeDialogClients,
      @NonNull EditText searchEdit, @NonNull ImageView searchIconClients,
      @NonNull RelativeLayout searchRelClients,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutClients,
      @NonNull RelativeLayout titleRelClients) {
    this.rootView = rootView;
    this.clientsRec = clientsRec;
    this.closeClients = closeClients;
    this.closeDialogClients = closeDialogClients;
    this.searchEdit = searchEdit;
    this.searchIconClients = searchIconClients;
    this.searchRelClients = searchRelClients;
    this.swipeRefreshLayoutClients = swipeRefreshLayoutClients;
    this.titleRelClients = titleRelClients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated layout root is what bind receives; when attachToParent
    // is true it is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still identifies the failing view for the
    // message below.
    int id;
    missingId: {
      // Lookups run top to bottom; if both clientsRec and searchEdit were absent, only clientsRec
      // would be reported.
      id = R.id.clientsRec;
      RecyclerView clientsRec = rootView.findViewById(id);
      if (clientsRec == null) {
        break missingId;
      }

      id = R.id.closeClients;
      ImageView closeClients = rootView.findViewById(id);
      if (closeClients == null) {
        break missingId;
      }

      id = R.id.closeDialogClients;
      ImageView closeDialogClients = rootView.findViewById(id);
      if (closeDialogClients == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchEdit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIconClients;
      ImageView searchIconClients = rootView.findViewById(id);
      if (searchIconClients == null) {
        break missingId;
      }

      id = R.id.searchRelClients;
      RelativeLayout searchRelClients = rootView.findViewById(id);
      if (searchRelClients == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layoutClients;
      SwipeRefreshLayout swipeRefreshLayoutClients = rootView.findViewById(id);
      if (swipeRefreshLayoutClients == null) {
        break missingId;
      }

      id = R.id.titleRelClients;
      RelativeLayout titleRelClients = rootView.findViewById(id);
      if (titleRelClients == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout; any other root type throws ClassCastException here
      // even after all lookups pass.
      return new FragmentClientsBinding((LinearLayout) rootView, clientsRec, closeClients,
          closeDialogClients, searchEdit, searchIconClients, searchRelClients,
          swipeRefreshLayoutClients, titleRelClients);
    }
    // Converts the failing id into a resource name and throws NullPointerException, so a layout
    // missing a view fails at bind time rather than at a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
