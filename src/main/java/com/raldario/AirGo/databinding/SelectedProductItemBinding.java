/*
 * Binds a selected-product row made of an amount label, a product label and a delete image on a
 * RelativeLayout root. inflate creates the tree, and bind gathers the three children by id in the
 * order amount, delete, product. The first missing child stops the search and produces a
 * NullPointerException that carries its resource name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class SelectedProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView deleteItem;

  @NonNull
  public final TextView product;

  private SelectedProductItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView deleteItem, @NonNull TextView product) {
    this.rootView = rootView;
    this.amount = amount;
    this.deleteItem = deleteItem;
    this.product = product;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the root joins the parent solely through
    // the addView call below.
    View root = inflater.inflate(R.layout.selected_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here amount is a TextView, while ProductSoldBinding binds the same amount id as an
      // EditText, so each binding works only with a layout whose view under that id has the type
      // it expects.
      id = dz.raldario.airGo.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // If amount was found but this lookup fails, id now holds deleteItem, which is the name the
      // exception reports.
      id = dz.raldario.airGo.R.id.deleteItem;
      ImageView deleteItem = rootView.findViewById(id);
      if (deleteItem == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product;
      TextView product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      // All three children are verified non-null before this point, so the binding's public fields
      // are never null.
      return new SelectedProductItemBinding((RelativeLayout) rootView, amount, deleteItem,
          product);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
