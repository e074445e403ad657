/*
 * Wraps the operator image layout's root and its one image view so callers reach them through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up the image view by id and throws a NullPointerException naming that id if
 * the view is absent.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class OperatorImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView operatorImgView;

  private OperatorImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView operatorImgView) {
    this.rootView = rootView;
    this.operatorImgView = operatorImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters. Attaching is
    // left false here and done by addView below, so passing true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.operator_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operator_img_view;
      ImageView operatorImgView = rootView.findViewById(id);
      if (operatorImgView == null) {
        // Leaving the labeled block skips the constructor and falls through to the throw, with id
        // still holding the lookup that failed.
        break missingId;
      }

      return new OperatorImageLayoutBinding((ConstraintLayout) rootView, operatorImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
