/*
 * Exposes two children of an inflated layout, an ImageView and a RecyclerView, plus its
 * LinearLayout root as typed fields. inflate builds the tree and passes the root to bind, which
 * looks both up by id and throws naming the first one missing.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView productsRec;

  private FragmentProductsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView productsRec) {
    this.rootView = rootView;
    this.close = close;
    this.productsRec = productsRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching happens only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If close is missing, the block exits before productsRec is checked, and id still holds the
    // close id for the message.
    missingId: {
      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.productsRec;
      RecyclerView productsRec = rootView.findViewById(id);
      if (productsRec == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout root is not a LinearLayout.
      return new FragmentProductsBinding((LinearLayout) rootView, close, productsRec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
