/*
 * Holds typed references to the views of the fragment_store_image layout. The inflate overloads
 * inflate the layout and pass its root to bind, which looks up four ids and reuses the root itself
 * as rootLayout. Only after every lookup succeeds does bind call the private constructor, so each
 * public field refers to a real view. A missing view makes bind throw, naming the first absent id.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentStoreImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView storeImg;

  /**
   * Both fields here are typed as MaterialCardView, so the views under these ids must be card
   * views for bind to succeed. A view of another class with the same id raises ClassCastException.
   */
  @NonNull
  public final MaterialCardView takeImageAgainBtn;

  @NonNull
  public final MaterialCardView takeImageBtn;

  private FragmentStoreImageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView descriptionTextView, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView storeImg, @NonNull MaterialCardView takeImageAgainBtn,
      @NonNull MaterialCardView takeImageBtn) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.rootLayout = rootLayout;
    this.storeImg = storeImg;
    this.takeImageAgainBtn = takeImageAgainBtn;
    this.takeImageBtn = takeImageBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_store_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if store_img and take_image_btn are both missing, store_img is checked first
    // and is the one reported.
    missingId: {
      id = R.id.description_text_view;
      MaterialTextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Taken from a cast of the root with no lookup, so rootLayout and rootView are the same
      // object, and id is left unchanged here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.take_image_again_btn;
      MaterialCardView takeImageAgainBtn = rootView.findViewById(id);
      if (takeImageAgainBtn == null) {
        break missingId;
      }

      id = R.id.take_image_btn;
      MaterialCardView takeImageBtn = rootView.findViewById(id);
      if (takeImageBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast repeats the rootLayout cast, so the layout's top element must be a
      // RelativeLayout.
      return new FragmentStoreImageBinding((RelativeLayout) rootView, descriptionTextView,
          rootLayout, storeImg, takeImageAgainBtn, takeImageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
