/*
 * Holds typed references to the views of one history list item: the card container, an expand
 * section, a state image and text views for amount, contact, date, message, phone number, product
 * and time. The inflate overloads create the layout and pass its root to bind, which looks up each
 * child by id in a fixed order and builds the instance only after all are found; otherwise it
 * throws, naming the first missing id. The binding keeps no state beyond these references.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.raldario.AirGo.R;

public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are assigned once by the private constructor, which bind calls only after
   * every lookup is non-null.
   */
  @NonNull
  public final TextView amountTxtView;

  @NonNull
  public final TextView contactTxtView;

  @NonNull
  public final TextView dateTxtView;

  @NonNull
  public final LinearLayout expand;

  @NonNull
  public final MaterialCardView historyItemContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView phoneNumberTxtView;

  @NonNull
  public final TextView productTxtView;

  @NonNull
  public final ImageView stateImageBtn;

  @NonNull
  public final TextView timeTxtView;

  private HistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTxtView, @NonNull TextView contactTxtView,
      @NonNull TextView dateTxtView, @NonNull LinearLayout expand,
      @NonNull MaterialCardView historyItemContainer, @NonNull TextView message,
      @NonNull TextView phoneNumberTxtView, @NonNull TextView productTxtView,
      @NonNull ImageView stateImageBtn, @NonNull TextView timeTxtView) {
    this.rootView = rootView;
    this.amountTxtView = amountTxtView;
    this.contactTxtView = contactTxtView;
    this.dateTxtView = dateTxtView;
    this.expand = expand;
    this.historyItemContainer = historyItemContainer;
    this.message = message;
    this.phoneNumberTxtView = phoneNumberTxtView;
    this.productTxtView = productTxtView;
    this.stateImageBtn = stateImageBtn;
    this.timeTxtView = timeTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the item root for bind; when attachToParent
    // is true the caller must pass a non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out leaves it holding the first id that found
    // no view; for example, if amount, contact and date are present but expand is not, the error
    // names expand.
    missingId: {
      id = dz.raldario.airGo.R.id.amount_txt_view;
      TextView amountTxtView = rootView.findViewById(id);
      if (amountTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.contact_txt_view;
      TextView contactTxtView = rootView.findViewById(id);
      if (contactTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.date_txt_view;
      TextView dateTxtView = rootView.findViewById(id);
      if (dateTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.expand;
      LinearLayout expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.history_item_container;
      MaterialCardView historyItemContainer = rootView.findViewById(id);
      if (historyItemContainer == null) {
        break missingId;
      }

      // This id is read from the R class of a different package, so the lookup matches only a view
      // carrying that package's message id value.
      id = com.mukesh.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_number_txt_view;
      TextView phoneNumberTxtView = rootView.findViewById(id);
      if (phoneNumberTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_txt_view;
      TextView productTxtView = rootView.findViewById(id);
      if (productTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.state_image_btn;
      ImageView stateImageBtn = rootView.findViewById(id);
      if (stateImageBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.time_txt_view;
      TextView timeTxtView = rootView.findViewById(id);
      if (timeTxtView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root has
      // another type.
      return new HistoryListItemBinding((ConstraintLayout) rootView, amountTxtView, contactTxtView,
          dateTxtView, expand, historyItemContainer, message, phoneNumberTxtView, productTxtView,
          stateImageBtn, timeTxtView);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
