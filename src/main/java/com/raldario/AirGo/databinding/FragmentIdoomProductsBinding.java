/*
 * Binds the Idoom products layout: a RecyclerView, a LinearLayout container, and separately an
 * image, a message text, an OK button and a nested RelativeLayout. inflate creates the view tree
 * and hands its root to bind. bind resolves the six children in field order and constructs the
 * binding only when all are found. The first missing id halts the lookups and is reported by
 * resource name; the root must be a RelativeLayout.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentIdoomProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adslProducts;

  @NonNull
  public final RecyclerView idoomRec;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same type as the root but a separate nested view found by its own id, distinct from what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout nothingImg;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView successMessage;

  /**
   * Private, so every instance comes from bind with all six views non-null.
   */
  private FragmentIdoomProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adslProducts, @NonNull RecyclerView idoomRec,
      @NonNull ImageView imageView2, @NonNull RelativeLayout nothingImg, @NonNull Button ok,
      @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.adslProducts = adslProducts;
    this.idoomRec = idoomRec;
    this.imageView2 = imageView2;
    this.nothingImg = nothingImg;
    this.ok = ok;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root has no parent-derived layout params and stays detached.
   */
  @NonNull
  public static FragmentIdoomProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdoomProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the new root that bind must search from, rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_idoom_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdoomProductsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Example: if imageView2 and ok are both missing, adslProducts and idoomRec pass, imageView2
    // fails first, and ok is never checked.
    missingId: {
      id = dz.raldario.airGo.R.id.adslProducts;
      LinearLayout adslProducts = rootView.findViewById(id);
      if (adslProducts == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.idoom_rec;
      RecyclerView idoomRec = rootView.findViewById(id);
      if (idoomRec == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.nothing_img;
      RelativeLayout nothingImg = rootView.findViewById(id);
      if (nothingImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.successMessage;
      TextView successMessage = rootView.findViewById(id);
      if (successMessage == null) {
        break missingId;
      }

      // All six lookups have passed, but the root cast can still fail with ClassCastException if
      // the top view is not a RelativeLayout.
      return new FragmentIdoomProductsBinding((RelativeLayout) rootView, adslProducts, idoomRec,
          imageView2, nothingImg, ok, successMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
