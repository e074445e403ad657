/*
 * Wraps the daily top-up list item layout, a ConstraintLayout root with two TextViews, in a
 * binding with final references. inflate builds the tree and delegates to bind. bind looks up the
 * amount view first and the offer view second, and throws naming the first one that is absent.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class DailyTopUpListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTxtView;

  @NonNull
  public final TextView offerTxtView;

  private DailyTopUpListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTxtView, @NonNull TextView offerTxtView) {
    this.rootView = rootView;
    this.amountTxtView = amountTxtView;
    this.offerTxtView = offerTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTopUpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTopUpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.daily_top_up_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTopUpListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.amount_txt_view;
      TextView amountTxtView = rootView.findViewById(id);
      if (amountTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.offer_txt_view;
      // Reached only if the amount view was found; if both views are missing, only amount_txt_view
      // is reported.
      TextView offerTxtView = rootView.findViewById(id);
      if (offerTxtView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DailyTopUpListItemBinding((ConstraintLayout) rootView, amountTxtView,
          offerTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
