/*
 * Binds the guide layout, exposing a close image plus title and instructions text views under a
 * LinearLayout root. inflate builds the tree, and bind resolves the three children by id. bind
 * returns the binding, or throws with the first missing id's name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no listeners on it; what happens on tap is left to the code holding the
   * binding.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView instructions;

  /**
   * Holds references only.
   */
  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView guideTitle, @NonNull TextView instructions) {
    this.rootView = rootView;
    this.close = close;
    this.guideTitle = guideTitle;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the return value is always the new root, which bind needs.
    // Attaching follows below if requested.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checks run in the order close, guide title, instructions. The first null ends the block with
    // id left at that view.
    missingId: {
      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.guide_title;
      TextView guideTitle = rootView.findViewById(id);
      if (guideTitle == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.instructions;
      TextView instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      return new FragmentGuideBinding((LinearLayout) rootView, close, guideTitle, instructions);
    }
    // Looks up the readable name through the root's Resources so the exception says which id is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
