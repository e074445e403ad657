/*
 * Binds the fragment_otp layout under a ConstraintLayout root. Its single child looked up by ID is
 * a FullScreenOtpView from com.raldario.AirGo.util.optView. inflate builds the hierarchy, and bind
 * checks that the OTP view exists, throwing a NullPointerException naming it otherwise.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;
import com.raldario.AirGo.util.optView.FullScreenOtpView;

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FullScreenOtpView otpFullScreenView;

  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FullScreenOtpView otpFullScreenView) {
    this.rootView = rootView;
    this.otpFullScreenView = otpFullScreenView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the ConstraintLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    int id;
    // On failure, break skips the return, so the throw below reports otp_full_screen_view.
    missingId: {
      id = dz.raldario.airGo.R.id.otp_full_screen_view;
      FullScreenOtpView otpFullScreenView = rootView.findViewById(id);
      if (otpFullScreenView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOtpBinding((ConstraintLayout) rootView, otpFullScreenView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
