/*
 * Gives typed access to the views of the fragment_register_user_location layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id in a fixed order and only then calls the private constructor. bind is also
 * the entry point for a tree that was inflated elsewhere. The first child that cannot be found
 * ends binding with a NullPointerException naming its resource, so no partial binding is ever
 * returned.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.NoImeEditText;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding always refers to one tree.
 */
public final class FragmentRegisterUserLocationBinding implements ViewBinding {
  /**
   * This is the top view of the tree. It is private and reached through getRoot, and rootLayout
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressErrorTxtView;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressName;

  @NonNull
  public final TextView communeErrorTxtView;

  @NonNull
  public final TextInputLayout communeLayout;

  @NonNull
  public final NoImeEditText communeSearchSpinner;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final EditText focusableView;

  @NonNull
  public final ImageView getLocationImgView;

  @NonNull
  public final RelativeLayout imageRel;

  /**
   * This field is not found by id. bind fills it with the root view itself, so it and getRoot
   * return one instance.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final MaterialCardView takePhoto;

  @NonNull
  public final MaterialCardView uploadImage;

  @NonNull
  public final TextView wilayaErrorTxtView;

  @NonNull
  public final TextInputLayout wilayaLayout;

  @NonNull
  public final NoImeEditText wilayaSearchSpinner;

  @NonNull
  public final ImageView zoomedImage;

  /**
   * Only bind calls this, after every lookup has passed, so none of these arguments is null.
   */
  private FragmentRegisterUserLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressErrorTxtView, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputEditText addressName, @NonNull TextView communeErrorTxtView,
      @NonNull TextInputLayout communeLayout, @NonNull NoImeEditText communeSearchSpinner,
      @NonNull MaterialTextView descriptionTextView, @NonNull EditText focusableView,
      @NonNull ImageView getLocationImgView, @NonNull RelativeLayout imageRel,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView storeImg,
      @NonNull MaterialCardView takePhoto, @NonNull MaterialCardView uploadImage,
      @NonNull TextView wilayaErrorTxtView, @NonNull TextInputLayout wilayaLayout,
      @NonNull NoImeEditText wilayaSearchSpinner, @NonNull ImageView zoomedImage) {
    this.rootView = rootView;
    this.addressErrorTxtView = addressErrorTxtView;
    this.addressLayout = addressLayout;
    this.addressName = addressName;
    this.communeErrorTxtView = communeErrorTxtView;
    this.communeLayout = communeLayout;
    this.communeSearchSpinner = communeSearchSpinner;
    this.descriptionTextView = descriptionTextView;
    this.focusableView = focusableView;
    this.getLocationImgView = getLocationImgView;
    this.imageRel = imageRel;
    this.rootLayout = rootLayout;
    this.storeImg = storeImg;
    this.takePhoto = takePhoto;
    this.uploadImage = uploadImage;
    this.wilayaErrorTxtView = wilayaErrorTxtView;
    this.wilayaLayout = wilayaLayout;
    this.wilayaSearchSpinner = wilayaSearchSpinner;
    this.zoomedImage = zoomedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is RelativeLayout rather than View, so callers can use RelativeLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root. The caller attaches the detached tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params for the root from its
    // layout attributes. attachToRoot stays false because attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_register_user_location, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    // addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For a tree inflated elsewhere, the root must be a RelativeLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentRegisterUserLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. id still holds
    // the constant of the view that was not found, so only the first missing view in this order is
    // reported. For example, if store_img is absent, every earlier lookup succeeds, id is set to
    // store_img's constant, and the message names that resource.
    missingId: {
      id = dz.raldario.airGo.R.id.address_error_txt_view;
      // findViewById searches the root and all its descendants. A view with this id but of another
      // class fails at this assignment with ClassCastException, before the null check runs.
      TextView addressErrorTxtView = rootView.findViewById(id);
      if (addressErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.address_layout;
      TextInputLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.address_name;
      TextInputEditText addressName = rootView.findViewById(id);
      if (addressName == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.commune_error_txt_view;
      TextView communeErrorTxtView = rootView.findViewById(id);
      if (communeErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.commune_layout;
      TextInputLayout communeLayout = rootView.findViewById(id);
      if (communeLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.commune_search_spinner;
      NoImeEditText communeSearchSpinner = rootView.findViewById(id);
      if (communeSearchSpinner == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.description_text_view;
      MaterialTextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      EditText focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.get_location_img_view;
      ImageView getLocationImgView = rootView.findViewById(id);
      if (getLocationImgView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.imageRel;
      RelativeLayout imageRel = rootView.findViewById(id);
      if (imageRel == null) {
        break missingId;
      }

      // This step does no lookup and no null check: the root itself is cast. Because it runs
      // before the remaining lookups, a root that is not a RelativeLayout throws here even if
      // later views are missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = dz.raldario.airGo.R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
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

      id = dz.raldario.airGo.R.id.wilaya_error_txt_view;
      TextView wilayaErrorTxtView = rootView.findViewById(id);
      if (wilayaErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.wilaya_layout;
      TextInputLayout wilayaLayout = rootView.findViewById(id);
      if (wilayaLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.wilaya_search_spinner;
      NoImeEditText wilayaSearchSpinner = rootView.findViewById(id);
      if (wilayaSearchSpinner == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.zoomedImage;
      ImageView zoomedImage = rootView.findViewById(id);
      if (zoomedImage == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and rootLayout are the
      // same object.
      return new FragmentRegisterUserLocationBinding((RelativeLayout) rootView,
          addressErrorTxtView, addressLayout, addressName, communeErrorTxtView, communeLayout,
          communeSearchSpinner, descriptionTextView, focusableView, getLocationImgView, imageRel,
          rootLayout, storeImg, takePhoto, uploadImage, wilayaErrorTxtView, wilayaLayout,
          wilayaSearchSpinner, zoomedImage);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
