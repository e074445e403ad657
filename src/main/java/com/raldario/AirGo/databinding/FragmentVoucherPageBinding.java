/*
 * Holds references to the views of the fragment_voucher_page layout under a NestedScrollView root:
 * a captcha text input and ImageView, error, success and loading TextViews, a TextInputLayout, a
 * LinearProgressIndicator, a refresh LinearLayout, a send Button and a WebView. The inflate
 * overloads produce the tree and pass it to bind, which resolves the eleven children by id in a
 * fixed order. Only when every child is found does bind cast the root and return the holder.
 * Otherwise it throws a NullPointerException naming the first id, in check order, that could not
 * be found.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class FragmentVoucherPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText captchaInput;

  /**
   * captchaOmage is the field name used throughout, matching the captcha_omage id looked up in
   * bind.
   */
  @NonNull
  public final ImageView captchaOmage;

  @NonNull
  public final TextView errorMessage;

  /**
   * Declared as a plain View, so bind applies no cast to it.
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

  @NonNull
  public final WebView webview;

  private FragmentVoucherPageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText captchaInput, @NonNull ImageView captchaOmage,
      @NonNull TextView errorMessage, @NonNull View focusableView,
      @NonNull TextInputLayout lastNameLayout,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull LinearLayout refresh,
      @NonNull Button sendData, @NonNull TextView successMessage, @NonNull WebView webview) {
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
    this.webview = webview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached and its layout_ attributes
    // are not applied from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root for bind. attachToParent true
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_voucher_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherPageBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup outside the block, so the code after a break knows which
    // view was missing.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.captcha_input;
      TextInputEditText captchaInput = (TextInputEditText) rootView.findViewById(id);
      if (captchaInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.captcha_omage;
      ImageView captchaOmage = (ImageView) rootView.findViewById(id);
      if (captchaOmage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.errorMessage;
      TextView errorMessage = (TextView) rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      // No cast is applied, so any view class carrying focusable_view is accepted. Only its
      // absence stops binding.
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.last_name_layout;
      TextInputLayout lastNameLayout = (TextInputLayout) rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.linearProgressIndicator;
      // Each typed lookup casts the result. A view with the right id but another class throws
      // ClassCastException here, not the missing-view error.
      LinearProgressIndicator linearProgressIndicator =
          (LinearProgressIndicator) rootView.findViewById(id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.loading_data_txt_view;
      TextView loadingDataTxtView = (TextView) rootView.findViewById(id);
      if (loadingDataTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.refresh;
      LinearLayout refresh = (LinearLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.sendData;
      Button sendData = (Button) rootView.findViewById(id);
      if (sendData == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.successMessage;
      TextView successMessage = (TextView) rootView.findViewById(id);
      if (successMessage == null) {
        break missingId;
      }

      // This id is taken from com.raldario.AirGo.R, while the others here come from
      // dz.raldario.airGo.R. Each must match an id present in the inflated layout.
      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The NestedScrollView cast of the
      // root happens last, so a wrong root type is detected after every child is found.
      return new FragmentVoucherPageBinding((NestedScrollView) rootView, captchaInput, captchaOmage,
          errorMessage, focusableView, lastNameLayout, linearProgressIndicator, loadingDataTxtView,
          refresh, sendData, successMessage, webview);
    }
    // Executed only after a break. getResourceName maps the remaining id to a package:type/entry
    // string. For example, if webview is absent, its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
