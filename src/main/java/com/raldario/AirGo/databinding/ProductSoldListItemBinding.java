/*
 * Gives typed access to a row that shows a product name and a sold figure on a LinearLayout root.
 * Both inflate overloads end in bind, so inflating a new row and binding an already inflated view
 * go through the same checks. The binding holds the two text views and the root, and it has no
 * other state.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class ProductSoldListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productNameTxtView;

  @NonNull
  public final TextView soldTxtView;

  private ProductSoldListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productNameTxtView, @NonNull TextView soldTxtView) {
    this.rootView = rootView;
    this.productNameTxtView = productNameTxtView;
    this.soldTxtView = soldTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSoldListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSoldListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent but
    // leaves it detached; only the attachToParent branch adds it, and that branch needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.product_sold_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSoldListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.product_name_txt_view;
      TextView productNameTxtView = rootView.findViewById(id);
      // A null here means no view with this id exists under the root, so the block is left before
      // the sold view is even searched for.
      if (productNameTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.sold_txt_view;
      TextView soldTxtView = rootView.findViewById(id);
      if (soldTxtView == null) {
        break missingId;
      }

      return new ProductSoldListItemBinding((LinearLayout) rootView, productNameTxtView,
          soldTxtView);
    }
    // Reached only through a break. getResourceName turns the failing numeric id back into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
