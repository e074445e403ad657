/*
 * Wraps a layout made of an included app bar and a progress bar under a RelativeLayout root. bind
 * finds the app bar view and immediately binds it with ActionBarLayoutBinding, so appBar exposes
 * that nested binding instead of a raw View. It then finds the progress bar. A missing id at this
 * level throws a NullPointerException naming it.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class MainContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding, whose views are reached as appBar's own fields.
   */
  @NonNull
  public final ActionBarLayoutBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  private MainContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarLayoutBinding appBar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // The app bar id comes from an R class other than the imported one, as does the progress bar
      // id below.
      id = dz.raldario.airGo.R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the progress bar lookup, so a fault inside the included layout surfaces from
      // ActionBarLayoutBinding.bind before this class checks its own second view.
      ActionBarLayoutBinding binding_appBar = ActionBarLayoutBinding.bind(appBar);

      id = dz.raldario.airGo.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check.
      return new MainContentLayoutBinding((RelativeLayout) rootView, binding_appBar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
