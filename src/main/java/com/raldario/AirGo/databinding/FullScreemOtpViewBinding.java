/*
 * Binds the full_screem_otp_view layout, a LinearLayout root, to typed fields. These are ten
 * TextViews number0 through number9, two ImageViews numberB and numberOK, a lock ImageView, error
 * and tip TextViews, a FrameLayout and a NoImeOtpView. The two inflate overloads create the tree
 * and funnel into bind, which resolves the seventeen children by id in a fixed order. If all are
 * found, bind casts the root and returns the holder. At the first lookup that fails it stops and
 * throws a NullPointerException naming that id.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;
import com.raldario.AirGo.util.optView.NoImeOtpView;

public final class FullScreemOtpViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView ivLock;

  /**
   * The ten number fields are separate TextViews, each with its own id. Their order in the
   * constructor and in bind runs from 0 to 9, with numberB and numberOK after them.
   */
  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  @NonNull
  public final ImageView numberB;

  @NonNull
  public final ImageView numberOK;

  @NonNull
  public final FrameLayout otpLayout;

  /**
   * NoImeOtpView is typed here, so the view carrying otp_view must be that class or the cast in
   * bind fails.
   */
  @NonNull
  public final NoImeOtpView otpView;

  @NonNull
  public final TextView tvInputTip;

  /**
   * Every argument is assigned once to a final field. Since bind passes only values it has checked
   * against null, no field of a built holder is null.
   */
  private FullScreemOtpViewBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull ImageView ivLock, @NonNull TextView number0, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull TextView number5, @NonNull TextView number6, @NonNull TextView number7,
      @NonNull TextView number8, @NonNull TextView number9, @NonNull ImageView numberB,
      @NonNull ImageView numberOK, @NonNull FrameLayout otpLayout, @NonNull NoImeOtpView otpView,
      @NonNull TextView tvInputTip) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.ivLock = ivLock;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberB = numberB;
    this.numberOK = numberOK;
    this.otpLayout = otpLayout;
    this.otpView = otpView;
    this.tvInputTip = tvInputTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreemOtpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreemOtpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed so that the inflater returns the layout root.
    // Attaching is done by the explicit addView below, which fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.full_screem_otp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreemOtpViewBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so the failing id survives the break for the message below.
    int id;
    missingId: {
      // error_message and otp_view come from dz.raldario.airGo.R, and the rest from
      // com.raldario.AirGo.R. Each must equal the id used in the layout, or bind throws.
      id = dz.raldario.airGo.R.id.error_message;
      TextView errorMessage = (TextView) rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // number0 through number9 are checked in ascending order. If, for example, number3 and
      // number7 are both absent, only number3 is reported, because the first failure breaks out.
      id = R.id.number0;
      TextView number0 = (TextView) rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = (TextView) rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = (TextView) rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = (TextView) rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = (TextView) rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = (TextView) rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextView number6 = (TextView) rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      TextView number7 = (TextView) rootView.findViewById(id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      TextView number8 = (TextView) rootView.findViewById(id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      TextView number9 = (TextView) rootView.findViewById(id);
      if (number9 == null) {
        break missingId;
      }

      id = R.id.numberB;
      ImageView numberB = (ImageView) rootView.findViewById(id);
      if (numberB == null) {
        break missingId;
      }

      id = R.id.numberOK;
      ImageView numberOK = (ImageView) rootView.findViewById(id);
      if (numberOK == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      FrameLayout otpLayout = (FrameLayout) rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      // otp_view is read from a different R class than its neighbours. A mismatch there surfaces
      // as this lookup returning null and the message naming otp_view.
      id = dz.raldario.airGo.R.id.otp_view;
      NoImeOtpView otpView = (NoImeOtpView) rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = (TextView) rootView.findViewById(id);
      if (tvInputTip == null) {
        break missingId;
      }

      // Reached only after all seventeen non-null checks pass. The LinearLayout cast of the root
      // is applied only now.
      return new FullScreemOtpViewBinding((LinearLayout) rootView, errorMessage, ivLock, number0,
          number1, number2, number3, number4, number5, number6, number7, number8, number9, numberB,
          numberOK, otpLayout, otpView, tvInputTip);
    }
    // Runs only after a break. getResourceName converts the stored id into a package:type/entry
    // name that completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
