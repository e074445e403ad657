/*
 * Binds the phone page layout, a NestedScrollView root, to typed fields for a captcha input and
 * image, an error text, a focusable placeholder view, two TextInputLayouts, a linear progress
 * indicator, a loading text, the phone field, a refresh container, a send button and a title. The
 * inflate overloads create the tree and hand its root to bind. bind looks up all twelve children
 * in a fixed order and builds the binding only when every one is found. The title's id comes from
 * a different package's R class than the others, so it depends on that package's resources.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentPhonePageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText captchaInput;

  @NonNull
  public final ImageView captchaOmage;

  @NonNull
  public final TextView errorMessage;

  /**
   * Declared as plain View, so any view type in the layout works for this id.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView loadingDataTxtView;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final Button sendData;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private constructor, reachable only from bind. Its thirteen parameters follow the same order
   * as the lookups there, so any new view has to be added to the lookups, this list and the fields
   * together.
   */
  private FragmentPhonePageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText captchaInput, @NonNull ImageView captchaOmage,
      @NonNull TextView errorMessage, @NonNull View focusableView,
      @NonNull TextInputLayout lastNameLayout,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneLayout, @NonNull LinearLayout refresh, @NonNull Button sendData,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.captchaInput = captchaInput;
    this.captchaOmage = captchaOmage;
    this.errorMessage = errorMessage;
    this.focusableView = focusableView;
    this.lastNameLayout = lastNameLayout;
    this.linearProgressIndicator = linearProgressIndicator;
    this.loadingDataTxtView = loadingDataTxtView;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.refresh = refresh;
    this.sendData = sendData;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the scroll view's layout params from the XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the NestedScrollView itself rather than the
    // parent. Attaching is done below only when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_phone_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it pointing at the first missing view. With
    // both phone and sendData absent, the error names phone because it is searched earlier.
    missingId: {
      id = dz.raldario.airGo.R.id.captcha_input;
      TextInputEditText captchaInput = rootView.findViewById(id);
      if (captchaInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.captcha_omage;
      ImageView captchaOmage = rootView.findViewById(id);
      if (captchaOmage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.errorMessage;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth inside the scroll view.
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.last_name_layout;
      TextInputLayout lastNameLayout = rootView.findViewById(id);
      if (lastNameLayout == null) {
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

      id = dz.raldario.airGo.R.id.phone;
      TextInputEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.phone_layout;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.refresh;
      LinearLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.sendData;
      Button sendData = rootView.findViewById(id);
      if (sendData == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from a different package's R class. The layout's
      // title view must carry that id for the lookup to succeed.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a NestedScrollView, or a
      // ClassCastException is thrown.
      return new FragmentPhonePageBinding((NestedScrollView) rootView, captchaInput, captchaOmage,
          errorMessage, focusableView, lastNameLayout, linearProgressIndicator, loadingDataTxtView,
          phone, phoneLayout, refresh, sendData, title);
    }
    // getResourceName gives the package:type/entry form of whichever id failed, including the
    // title id from the other package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
