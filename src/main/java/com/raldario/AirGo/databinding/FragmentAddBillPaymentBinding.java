/*
 * Gives typed access to the views of the add-bill-payment fragment layout. `inflate` creates the
 * tree from the layout resource and can attach it to a parent; `bind` then finds twenty-four
 * descendants by id in a fixed order and feeds them to the private constructor. The root, cast to
 * `RelativeLayout`, is stored twice: once in the private field behind `getRoot` and once in the
 * public `rootLayout`. A separate public field named `rootView` holds a descendant
 * `NestedScrollView`, not the root. The first missing id aborts `bind` with a
 * `NullPointerException`, so a binding exists only when every view was found.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentAddBillPaymentBinding implements ViewBinding {
  /**
   * Backs `getRoot`. The trailing underscore separates it from the public `rootView` field, which
   * is the scroll view found by id.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView amountErrorTxtView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final AutoCompleteTextView billTypesInput;

  @NonNull
  public final TextView clientCategoryErrorTxtView;

  @NonNull
  public final TextInputLayout clientCategoryInputLayout;

  @NonNull
  public final TextView clientIdErrorTxtView;

  @NonNull
  public final TextInputEditText clientIdInput;

  @NonNull
  public final MaterialTextView descriptionTextView;

  /**
   * Typed as a plain `View`, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final RelativeLayout imageRel;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView loadingDataTxtView;

  @NonNull
  public final TextView numBillErrorTxtView;

  @NonNull
  public final TextInputEditText numBillInput;

  @NonNull
  public final TextView phoneErrorTxtView;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Same instance as `rootView_` and as `getRoot()`, since `bind` passes the cast root for both
   * arguments.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The descendant with id `root_view`, not the binding's root. Use `getRoot()` for the top-level
   * view.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final MaterialCardView submitBtn;

  @NonNull
  public final MaterialCardView takePhoto;

  @NonNull
  public final MaterialCardView uploadImage;

  @NonNull
  public final ImageView zoomedImage;

  /**
   * The argument order must match the call in `bind` exactly; many arguments share a type, so a
   * swap would still compile and wire the wrong view to a field.
   */
  private FragmentAddBillPaymentBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView amountErrorTxtView, @NonNull TextInputEditText amountInput,
      @NonNull TextInputLayout amountLayout, @NonNull AutoCompleteTextView billTypesInput,
      @NonNull TextView clientCategoryErrorTxtView,
      @NonNull TextInputLayout clientCategoryInputLayout, @NonNull TextView clientIdErrorTxtView,
      @NonNull TextInputEditText clientIdInput, @NonNull MaterialTextView descriptionTextView,
      @NonNull View focusableView, @NonNull RelativeLayout imageRel,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull TextView numBillErrorTxtView,
      @NonNull TextInputEditText numBillInput, @NonNull TextView phoneErrorTxtView,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull RelativeLayout rootLayout, @NonNull NestedScrollView rootView,
      @NonNull ImageView storeImg, @NonNull MaterialCardView submitBtn,
      @NonNull MaterialCardView takePhoto, @NonNull MaterialCardView uploadImage,
      @NonNull ImageView zoomedImage) {
    this.rootView_ = rootView_;
    this.amountErrorTxtView = amountErrorTxtView;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.billTypesInput = billTypesInput;
    this.clientCategoryErrorTxtView = clientCategoryErrorTxtView;
    this.clientCategoryInputLayout = clientCategoryInputLayout;
    this.clientIdErrorTxtView = clientIdErrorTxtView;
    this.clientIdInput = clientIdInput;
    this.descriptionTextView = descriptionTextView;
    this.focusableView = focusableView;
    this.imageRel = imageRel;
    this.linearProgressIndicator = linearProgressIndicator;
    this.loadingDataTxtView = loadingDataTxtView;
    this.numBillErrorTxtView = numBillErrorTxtView;
    this.numBillInput = numBillInput;
    this.phoneErrorTxtView = phoneErrorTxtView;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.storeImg = storeImg;
    this.submitBtn = submitBtn;
    this.takePhoto = takePhoto;
    this.uploadImage = uploadImage;
    this.zoomedImage = zoomedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentAddBillPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBillPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attaching happens below.
    // `attachToParent` true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_add_bill_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBillPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a `break` it names the view that was missing.
    int id;
    // Any null lookup leaves this block early; the only normal exit is the `return` at its end, so
    // the code after the block runs only on failure.
    missingId: {
      id = dz.raldario.airGo.R.id.amount_error_txt_view;
      TextView amountErrorTxtView = rootView.findViewById(id);
      if (amountErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.amount_input;
      TextInputEditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      // This id comes from the `R` class imported at the top, while the other lookups here read
      // from `dz.raldario.airGo.R`. Whichever class it comes from, the id must exist in the
      // inflated tree.
      id = R.id.amount_layout;
      TextInputLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.bill_types_input;
      AutoCompleteTextView billTypesInput = rootView.findViewById(id);
      if (billTypesInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_error_txt_view;
      TextView clientCategoryErrorTxtView = rootView.findViewById(id);
      if (clientCategoryErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_input_layout;
      TextInputLayout clientCategoryInputLayout = rootView.findViewById(id);
      if (clientCategoryInputLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.clientId_error_txt_view;
      TextView clientIdErrorTxtView = rootView.findViewById(id);
      if (clientIdErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.clientId_input;
      TextInputEditText clientIdInput = rootView.findViewById(id);
      if (clientIdInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.description_text_view;
      MaterialTextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      // The found view is assigned to the declared type at each lookup. If the layout holds a
      // different widget class under an id, that line throws `ClassCastException` instead of
      // taking the missing-id path.
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.imageRel;
      RelativeLayout imageRel = rootView.findViewById(id);
      if (imageRel == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = rootView.findViewById(id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.loading_data_txt_view;
      TextView loadingDataTxtView = rootView.findViewById(id);
      if (loadingDataTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.num_bill_error_txt_view;
      TextView numBillErrorTxtView = rootView.findViewById(id);
      if (numBillErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.num_bill_input;
      TextInputEditText numBillInput = rootView.findViewById(id);
      if (numBillInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_error_txt_view;
      TextView phoneErrorTxtView = rootView.findViewById(id);
      if (phoneErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_input;
      TextInputEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_layout;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The cast happens after the first eighteen lookups. A missing earlier view therefore
      // reports a `NullPointerException` first, and a non-`RelativeLayout` root throws
      // `ClassCastException` here before the remaining six ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = dz.raldario.airGo.R.id.root_view;
      // Named `scrollRootView` locally so it does not clash with the parameter `rootView`; it
      // becomes the public `rootView` field.
      NestedScrollView scrollRootView = rootView.findViewById(id);
      if (scrollRootView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.submit_btn;
      MaterialCardView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.takePhoto;
      MaterialCardView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.uploadImage;
      MaterialCardView uploadImage = rootView.findViewById(id);
      if (uploadImage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.zoomedImage;
      ImageView zoomedImage = rootView.findViewById(id);
      if (zoomedImage == null) {
        break missingId;
      }

      // `rootLayout` is passed as both the first argument (behind `getRoot`) and the twentieth
      // (the public `rootLayout`), while `scrollRootView` fills the public `rootView`.
      return new FragmentAddBillPaymentBinding(rootLayout, amountErrorTxtView,
          amountInput, amountLayout, billTypesInput, clientCategoryErrorTxtView,
          clientCategoryInputLayout, clientIdErrorTxtView, clientIdInput, descriptionTextView,
          focusableView, imageRel, linearProgressIndicator, loadingDataTxtView, numBillErrorTxtView,
          numBillInput, phoneErrorTxtView, phoneInput, phoneLayout, rootLayout, scrollRootView,
          storeImg, submitBtn, takePhoto, uploadImage, zoomedImage);
    }
    // For example, if `takePhoto` is absent, `id` holds its id, and the message carries the
    // package:type/entry name that `getResourceName` returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
