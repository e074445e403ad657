/*
 * Binds the fragment_otp_signup layout to a TextInputLayout, a TextInputEditText and a Button
 * under a LinearLayout root. inflate builds the hierarchy and passes its root to bind. bind looks
 * up the three views in order and builds the binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing one.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class FragmentOtpSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextInputLayout with ID name_layout. It is looked up separately from otp, so both must
   * exist in the layout, whatever their nesting.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText otp;

  @NonNull
  public final Button send;

  private FragmentOtpSignupBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText otp,
      @NonNull Button send) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.otp = otp;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_otp_signup, parent, false);
    // When true, the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // name_layout is taken from dz.raldario.airGo.R, while otp and send use the imported R. Each
      // ID must match a view in the inflated layout, or bind throws.
      id = dz.raldario.airGo.R.id.name_layout;
      TextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.otp;
      // The implicit cast means the view with this ID must be a TextInputEditText; a plain
      // EditText would throw ClassCastException.
      TextInputEditText otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentOtpSignupBinding((LinearLayout) rootView, nameLayout, otp, send);
    }
    // For example, if send is missing, id holds R.id.send and the message ends in :id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
