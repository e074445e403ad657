/*
 * Binds the product-sold layout, exposing its editable amount field and its product label on a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up each child in
 * a fixed order and stops at the first one that is missing.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class ProductSoldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView product;

  private ProductSoldBinding(@NonNull RelativeLayout rootView, @NonNull EditText amount,
      @NonNull TextView product) {
    this.rootView = rootView;
    this.amount = amount;
    this.product = product;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_sold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run amount first, then product. id is overwritten before each search, so the
      // exception message names the first absent view: a layout lacking both views reports amount.
      id = dz.raldario.airGo.R.id.amount;
      EditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product;
      TextView product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new ProductSoldBinding((RelativeLayout) rootView, amount, product);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
