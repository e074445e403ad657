/*
 * Holds the three text views of a transfer-result row, description, product and status, under a
 * LinearLayout root. inflate builds the root and passes it to bind. bind finds each child by id in
 * that order and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ResponseTransfersSoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView status;

  private ResponseTransfersSoldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView product, @NonNull TextView status) {
    this.rootView = rootView;
    this.description = description;
    this.product = product;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponseTransfersSoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponseTransfersSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps one code path for
    // attached and detached use.
    View root = inflater.inflate(R.layout.response_transfers_sold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponseTransfersSoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Description is checked first, so a layout missing every child reports description in the
      // exception message.
      id = dz.raldario.airGo.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product;
      TextView product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; another root type ends in ClassCastException before
      // any binding exists.
      return new ResponseTransfersSoldBinding((LinearLayout) rootView, description, product, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
