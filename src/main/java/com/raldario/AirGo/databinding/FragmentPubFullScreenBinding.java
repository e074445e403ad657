/*
 * Exposes a FrameLayout root holding a ProgressBar and an ImageView as typed fields. inflate
 * builds the tree and calls bind, which finds both children by id and throws naming the first one
 * absent. Otherwise bind wraps them with the root in a new instance whose fields are fixed from
 * then on.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentPubFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final ImageView publicityImage;

  private FragmentPubFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingImage, @NonNull ImageView publicityImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.publicityImage = publicityImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentPubFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPubFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pub_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPubFullScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. A missing loadingImage stops the block before publicityImage is
    // checked, leaving id on loadingImage for the error below.
    missingId: {
      id = dz.raldario.airGo.R.id.loadingImage;
      ProgressBar loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.publicityImage;
      ImageView publicityImage = rootView.findViewById(id);
      if (publicityImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentPubFullScreenBinding((FrameLayout) rootView, loadingImage, publicityImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
