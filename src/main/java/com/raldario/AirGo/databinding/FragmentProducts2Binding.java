/*
 * Exposes the children of an inflated layout as typed final fields: a list with an EditText, a
 * SwipeRefreshLayout and several icons and containers. Both inflate methods build the tree from
 * the layout resource and hand its root to bind. bind finds eight children by id and throws on the
 * first one missing. An instance exists only after every lookup succeeds, so its fields are never
 * null, but views changed in the tree later are not picked up.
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

public final class FragmentProducts2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RecyclerView productsRec;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchRel;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleRel;

  /**
   * Private, so the only way to get an instance is through bind, after all eight views were found.
   */
  private FragmentProducts2Binding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView closeDialog, @NonNull RecyclerView productsRec,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull RelativeLayout searchRel, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout titleRel) {
    this.rootView = rootView;
    this.close = close;
    this.closeDialog = closeDialog;
    this.productsRec = productsRec;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchRel = searchRel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleRel = titleRel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentProducts2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProducts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is left to addView below, so
    // the returned view is always the inflated root. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_products2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProducts2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still set to
    // the view that failed, and the return inside the block is reached only when all eight are
    // present.
    missingId: {
      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.productsRec;
      RecyclerView productsRec = rootView.findViewById(id);
      if (productsRec == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchEdit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchRel;
      RelativeLayout searchRel = rootView.findViewById(id);
      if (searchRel == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.titleRel;
      RelativeLayout titleRel = rootView.findViewById(id);
      if (titleRel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though every
      // lookup passed.
      return new FragmentProducts2Binding((LinearLayout) rootView, close, closeDialog, productsRec,
          searchEdit, searchIcon, searchRel, swipeRefreshLayout, titleRel);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only
    // searchEdit is missing, the first three lookups pass and the message names the searchEdit id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
