/*
 * Wraps the choose-theme layout, whose root is a LinearLayout, in an object exposing its close
 * ImageView and six RelativeLayout entries as final fields. inflate creates the tree, optionally
 * adds it to a parent, and hands it to bind. bind resolves each view by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The binding
 * registers no listeners and holds no state beyond these view references.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class ChooseThemeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cielTheme;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout darkBlueTheme;

  @NonNull
  public final RelativeLayout defaultTheme;

  @NonNull
  public final RelativeLayout greenTheme;

  @NonNull
  public final RelativeLayout greyTheme;

  @NonNull
  public final RelativeLayout redTheme;

  private ChooseThemeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cielTheme, @NonNull ImageView close,
      @NonNull RelativeLayout darkBlueTheme, @NonNull RelativeLayout defaultTheme,
      @NonNull RelativeLayout greenTheme, @NonNull RelativeLayout greyTheme,
      @NonNull RelativeLayout redTheme) {
    this.rootView = rootView;
    this.cielTheme = cielTheme;
    this.close = close;
    this.darkBlueTheme = darkBlueTheme;
    this.defaultTheme = defaultTheme;
    this.greenTheme = greenTheme;
    this.greyTheme = greyTheme;
    this.redTheme = redTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so the same path
    // works whether or not attachToParent is set. Setting attachToParent to true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.choose_theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseThemeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.ciel_theme;
      // findViewById searches rootView and all its descendants, so a view with this id anywhere in
      // the tree satisfies the check.
      RelativeLayout cielTheme = rootView.findViewById(id);
      if (cielTheme == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.darkBlue_theme;
      RelativeLayout darkBlueTheme = rootView.findViewById(id);
      if (darkBlueTheme == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.default_theme;
      RelativeLayout defaultTheme = rootView.findViewById(id);
      if (defaultTheme == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.green_theme;
      RelativeLayout greenTheme = rootView.findViewById(id);
      if (greenTheme == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.grey_theme;
      RelativeLayout greyTheme = rootView.findViewById(id);
      if (greyTheme == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.red_theme;
      RelativeLayout redTheme = rootView.findViewById(id);
      if (redTheme == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded; the cast requires the root to
      // be a LinearLayout.
      return new ChooseThemeFragmentBinding((LinearLayout) rootView, cielTheme, close, darkBlueTheme,
          defaultTheme, greenTheme, greyTheme, redTheme);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if the ciel through green entries are found but grey_theme is missing, that name is
    // reported and red_theme is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
