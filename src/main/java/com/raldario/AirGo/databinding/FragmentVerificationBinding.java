/*
 * Binds the fragment_verification layout, whose root is a RelativeLayout holding an OtpView code
 * input, a focusable view and a send button, to final fields. inflate builds the view tree from
 * the layout and passes its root to bind. bind finds each child by id in a fixed order and either
 * returns a binding holding all three or throws naming the first absent one.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;
import com.raldario.AirGo.R;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OtpView codeInput;

  @NonNull
  public final View focusableView;

  @NonNull
  public final Button sendButton;

  private FragmentVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull OtpView codeInput, @NonNull View focusableView, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.focusableView = focusableView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in field order and the first null breaks out, so later lookups are skipped
    // and id keeps the failing value.
    missingId: {
      id = dz.raldario.airGo.R.id.code_input;
      OtpView codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.send_button;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even when all three children were found.
      return new FragmentVerificationBinding((RelativeLayout) rootView, codeInput, focusableView,
          sendButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the resource, for example the send_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
