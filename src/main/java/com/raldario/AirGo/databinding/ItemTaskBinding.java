/*
 * Binds one task item layout whose LinearLayout root is also exposed as taskContainer, with
 * references to address, phone and status images and text views for client address, name, phone
 * number and codification. inflate creates the view tree and passes its root to bind, which finds
 * each child by id and returns an instance only after all seven lookups succeed; otherwise it
 * throws with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are assigned once in the private constructor, which only bind calls, after every
   * lookup is non-null.
   */
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView clientAddressTxtView;

  @NonNull
  public final TextView clientNameTxtView;

  @NonNull
  public final TextView clientPhoneNumberTxtView;

  @NonNull
  public final TextView codificationTxtView;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView statusImageButton;

  @NonNull
  public final LinearLayout taskContainer;

  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressIcon,
      @NonNull TextView clientAddressTxtView, @NonNull TextView clientNameTxtView,
      @NonNull TextView clientPhoneNumberTxtView, @NonNull TextView codificationTxtView,
      @NonNull ImageView phoneIcon, @NonNull ImageView statusImageButton,
      @NonNull LinearLayout taskContainer) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.clientAddressTxtView = clientAddressTxtView;
    this.clientNameTxtView = clientNameTxtView;
    this.clientPhoneNumberTxtView = clientPhoneNumberTxtView;
    this.codificationTxtView = codificationTxtView;
    this.phoneIcon = phoneIcon;
    this.statusImageButton = statusImageButton;
    this.taskContainer = taskContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the item root for bind; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // address_icon and phone_icon use the R class of this package, while the other ids use
      // dz.raldario.airGo.R. Each lookup needs that exact id value in the layout.
      id = R.id.address_icon;
      ImageView addressIcon = rootView.findViewById(id);
      if (addressIcon == null) {
        break missingId;
      }

      // Because id is set before each lookup, a break leaves it naming the first view not found;
      // if address_icon is found but client_address_txt_view is not, the error names
      // client_address_txt_view.
      id = dz.raldario.airGo.R.id.client_address_txt_view;
      TextView clientAddressTxtView = rootView.findViewById(id);
      if (clientAddressTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_name_txt_view;
      TextView clientNameTxtView = rootView.findViewById(id);
      if (clientNameTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_phone_number_txt_view;
      TextView clientPhoneNumberTxtView = rootView.findViewById(id);
      if (clientPhoneNumberTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.codification_txt_view;
      TextView codificationTxtView = rootView.findViewById(id);
      if (codificationTxtView == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.status_image_button;
      ImageView statusImageButton = rootView.findViewById(id);
      if (statusImageButton == null) {
        break missingId;
      }

      // taskContainer is the root itself rather than a child lookup; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout taskContainer = (LinearLayout) rootView;

      // rootView and taskContainer receive the same object.
      return new ItemTaskBinding((LinearLayout) rootView, addressIcon, clientAddressTxtView,
          clientNameTxtView, clientPhoneNumberTxtView, codificationTxtView, phoneIcon,
          statusImageButton, taskContainer);
    }
    // getResourceName converts the failing id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
