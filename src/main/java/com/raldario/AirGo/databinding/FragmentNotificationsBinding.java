/*
 * Binds the fragment_notifications layout to typed fields: two ImageViews, a RelativeLayout, a
 * RecyclerView, a SwipeRefreshLayout and a MaterialTextView, under a LinearLayout root. inflate
 * builds the hierarchy and passes the root to bind, which looks up the six children in order. Five
 * IDs come from dz.raldario.airGo.R, but the title ID comes from com.mukesh.R, so the layout must
 * give that ID to its title view. Any missing view stops the lookup with a NullPointerException
 * naming it.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  public final ImageView close;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout nothingImg;

  @NonNull
  public final RecyclerView notificationsRec;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Also unannotated, but bind guarantees it is non-null before construction.
   */
  public final MaterialTextView title;

  /**
   * Private; reached only from bind after every lookup, including close and title, has succeeded.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      ImageView close, @NonNull ImageView imageView2,
      @NonNull RelativeLayout nothingImg, @NonNull RecyclerView notificationsRec,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, MaterialTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.imageView2 = imageView2;
    this.nothingImg = nothingImg;
    this.notificationsRec = notificationsRec;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // A null parent here throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The result of findViewById is cast to the type of the variable. The view with ID
      // nothing_img must therefore be a RelativeLayout or a subclass, or a ClassCastException is
      // thrown instead of the missing-view error.
      id = dz.raldario.airGo.R.id.nothing_img;
      RelativeLayout nothingImg = rootView.findViewById(id);
      if (nothingImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.notificationsRec;
      RecyclerView notificationsRec = rootView.findViewById(id);
      if (notificationsRec == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // title is resolved through com.mukesh.R rather than the app's R. The lookup succeeds only
      // if a view carrying that ID in this layout is a MaterialTextView.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentNotificationsBinding((LinearLayout) rootView, close, imageView2,
          nothingImg, notificationsRec, swipeRefreshLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
