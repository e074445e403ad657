/*
 * Gives typed access to the views of the fragment_second_page4_g layout, whose root is a
 * NestedScrollView. Both inflate overloads create the tree and hand it to bind. bind finds ten
 * required children by id in declaration order, and only after all of them are found does it build
 * the holder through the private constructor. The first child that cannot be found ends binding
 * with a NullPointerException that names its resource.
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
import com.raldario.AirGo.R;

public final class FragmentSecondPage4GBinding implements ViewBinding {
  /**
   * This is the private top view, exposed through getRoot. Unlike the children, it is not found by
   * id: it is the view that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText captchaInput;

  @NonNull
  public final ImageView captchaOmage;

  @NonNull
  public final TextView errorMessage;

  /**
   * The field is typed as plain View, so its lookup accepts a view of any class under that id.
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
  public final LinearLayout refresh;

  @NonNull
  public final Button sendData;

  @NonNull
  public final TextView successMessage;

  /**
   * Only bind calls this, once every lookup has passed, so no argument is null.
   */
  private FragmentSecondPage4GBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText captchaInput, @NonNull ImageView captchaOmage,
      @NonNull TextView errorMessage, @NonNull View focusableView,
      @NonNull TextInputLayout lastNameLayout,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull LinearLayout refresh, @NonNull Button sendData,
      @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.captchaInput = captchaInput;
    this.captchaOmage = captchaOmage;
    this.errorMessage = errorMessage;
    this.focusableView = focusableView;
    this.lastNameLayout = lastNameLayout;
    this.linearProgressIndicator = linearProgressIndicator;
    this.loadingDataTxtView = loadingDataTxtView;
    this.refresh = refresh;
    this.sendData = sendData;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The root is returned as a NestedScrollView, so its scrolling methods can be called without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentSecondPage4GBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached tree. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondPage4GBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from its layout attributes.
    // Attaching is done below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_second_page4_g, parent, false);
    // Callers that ask for attachment must pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a tree inflated elsewhere. The final cast requires a NestedScrollView root
   * and throws ClassCastException otherwise, but only after all ten lookups have passed.
   */
  @NonNull
  public static FragmentSecondPage4GBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // For example, if refresh is missing, the first seven lookups succeed and id takes refresh's
    // constant. The break then skips the sendData and successMessage lookups, and the message
    // reports refresh's resource name.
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

      id = dz.raldario.airGo.R.id.successMessage;
      TextView successMessage = rootView.findViewById(id);
      if (successMessage == null) {
        break missingId;
      }

      return new FragmentSecondPage4GBinding((NestedScrollView) rootView, captchaInput, captchaOmage,
          errorMessage, focusableView, lastNameLayout, linearProgressIndicator, loadingDataTxtView,
          refresh, sendData, successMessage);
    }
    // getResourceName yields a package:type/name string. It throws Resources.NotFoundException for
    // an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
