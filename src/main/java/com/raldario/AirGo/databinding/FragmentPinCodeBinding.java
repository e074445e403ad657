/*
 * Binds the PIN code layout, a ConstraintLayout root holding the app's PassCodeView and a
 * ProgressBar. inflate builds the tree without attaching and passes its root to bind. bind checks
 * that both views exist before it creates the binding.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;
import com.raldario.AirGo.util.passCode.PassCodeView;

public final class FragmentPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Called only from bind once both children are known to be non-null.
   */
  private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PassCodeView passCodeView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.passCodeView = passCodeView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the return value is this layout's root. addView then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    int id;
    // The pass code view is checked first, so if both views are missing the error reports that
    // one.
    missingId: {
      id = dz.raldario.airGo.R.id.pass_code_view;
      PassCodeView passCodeView = rootView.findViewById(id);
      if (passCodeView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // A non-ConstraintLayout root passed to bind fails at this cast with a ClassCastException.
      return new FragmentPinCodeBinding((ConstraintLayout) rootView, passCodeView, progress);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
