/*
 * Wraps the passcode screen layout so its child views can be used as typed fields. Either inflate
 * method builds the view tree from the layout resource and passes the root to bind. bind looks up
 * each child by id in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException that names that resource, so a binding is only built when all nineteen
 * lookups succeed. The root must be a LinearLayout because bind casts it to one.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class LayoutPasscodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View rather than a widget subclass, so only generic View operations are available on
   * it without a cast.
   */
  @NonNull
  public final View cursor;

  @NonNull
  public final ImageView fingerImage;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final LinearLayout layoutPsd;

  /**
   * The ten digit keys are TextViews, one field per digit, while the back and OK keys further down
   * are ImageViews.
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
  public final RelativeLayout pinRel;

  @NonNull
  public final TextView tvInputTip;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so each public
   * field is never null.
   */
  private LayoutPasscodeViewBinding(@NonNull LinearLayout rootView, @NonNull View cursor,
      @NonNull ImageView fingerImage, @NonNull ImageView ivLock, @NonNull ImageView ivOk,
      @NonNull LinearLayout layoutPsd, @NonNull TextView number0, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull TextView number5, @NonNull TextView number6, @NonNull TextView number7,
      @NonNull TextView number8, @NonNull TextView number9, @NonNull ImageView numberB,
      @NonNull ImageView numberOK, @NonNull RelativeLayout pinRel, @NonNull TextView tvInputTip) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.fingerImage = fingerImage;
    this.ivLock = ivLock;
    this.ivOk = ivOk;
    this.layoutPsd = layoutPsd;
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
    this.pinRel = pinRel;
    this.tvInputTip = tvInputTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent the inflater has no
   * container to build the root's layout parameters from.
   */
  @NonNull
  public static LayoutPasscodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasscodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to. Passing the parent
    // still lets it create matching layout parameters, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_passcode_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasscodeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, if iv_ok is absent, id is R.id.iv_ok when the throw below runs.
    missingId: {
      id = R.id.cursor;
      View cursor = rootView.findViewById(id);
      if (cursor == null) {
        break missingId;
      }

      // This id is taken from dz.raldario.airGo.R rather than the imported R. findViewById matches
      // only the integer value.
      id = dz.raldario.airGo.R.id.fingerImage;
      ImageView fingerImage = rootView.findViewById(id);
      if (fingerImage == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.layout_psd;
      LinearLayout layoutPsd = rootView.findViewById(id);
      if (layoutPsd == null) {
        break missingId;
      }

      id = R.id.number0;
      TextView number0 = rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextView number6 = rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      TextView number7 = rootView.findViewById(id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      TextView number8 = rootView.findViewById(id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      TextView number9 = rootView.findViewById(id);
      if (number9 == null) {
        break missingId;
      }

      id = R.id.numberB;
      ImageView numberB = rootView.findViewById(id);
      if (numberB == null) {
        break missingId;
      }

      id = R.id.numberOK;
      ImageView numberOK = rootView.findViewById(id);
      if (numberOK == null) {
        break missingId;
      }

      // Like fingerImage, this id comes from the other R class.
      id = dz.raldario.airGo.R.id.pinRel;
      RelativeLayout pinRel = rootView.findViewById(id);
      if (pinRel == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = rootView.findViewById(id);
      if (tvInputTip == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root is not a
      // LinearLayout.
      return new LayoutPasscodeViewBinding((LinearLayout) rootView, cursor, fingerImage, ivLock,
          ivOk, layoutPsd, number0, number1, number2, number3, number4, number5, number6, number7,
          number8, number9, numberB, numberOK, pinRel, tvInputTip);
    }
    // Turns the integer id back into its resource name, so the message names the view instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
