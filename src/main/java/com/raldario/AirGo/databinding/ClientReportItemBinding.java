/*
 * Gives typed access to the views of the client report item layout: a MaterialCardView root
 * wrapping a LinearLayout and five TextViews. inflate builds the tree from that layout and
 * delegates to bind. bind checks the six children by id, one after another, and constructs the
 * binding only when each one is present. Otherwise it throws a NullPointerException carrying the
 * missing view's resource name.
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

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class ClientReportItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView childAccountAt;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView type;

  private ClientReportItemBinding(@NonNull MaterialCardView rootView_, @NonNull TextView amount,
      @NonNull TextView childAccountAt, @NonNull TextView client, @NonNull TextView date,
      @NonNull LinearLayout rootView, @NonNull TextView type) {
    this.rootView_ = rootView_;
    this.amount = amount;
    this.childAccountAt = childAccountAt;
    this.client = client;
    this.date = date;
    this.rootView = rootView;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ClientReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.client_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientReportItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.childAccountAt;
      TextView childAccountAt = rootView.findViewById(id);
      if (childAccountAt == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client;
      TextView client = rootView.findViewById(id);
      if (client == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.root_view;
      // This local reuses the name rootView_ for the inner LinearLayout and is passed to the
      // constructor's rootView parameter, while the outer rootView argument becomes the card.
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the bound root to be a MaterialCardView, or it throws
      // ClassCastException.
      return new ClientReportItemBinding((MaterialCardView) rootView, amount, childAccountAt,
          client, date, rootView_, type);
    }
    // If date is absent, id holds date's id and the message names it; root_view and type are then
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
