/*
 * Wraps the complaint form's inflated view tree so callers reach each widget through a typed final
 * field instead of repeated lookups. Callers start with one of the inflate overloads, which
 * inflate the complaint layout and hand its root to bind. bind can also be called directly on a
 * root inflated elsewhere. It looks up each required child by id in a fixed order and builds the
 * binding only when all are present; otherwise it throws, naming the first missing id. An instance
 * holds nothing beyond the view references, all set once in the constructor.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class FragmentComplainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The rootLayout field below holds the same
   * ScrollView object, because bind passes the root, cast, for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout bannerPub;

  @NonNull
  public final TextView complainCategoryErrorTxtView;

  @NonNull
  public final AutoCompleteTextView complainCategoryInput;

  @NonNull
  public final TextInputLayout complainCategoryInputLayout;

  @NonNull
  public final TextView complainDescriptionErrorTxtView;

  @NonNull
  public final TextInputEditText complainDescriptionInput;

  @NonNull
  public final TextInputLayout complainDescriptionInputLayout;

  /**
   * Declared as a plain View, so a widget of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private FragmentComplainBinding(@NonNull ScrollView rootView, @NonNull FrameLayout bannerPub,
      @NonNull TextView complainCategoryErrorTxtView,
      @NonNull AutoCompleteTextView complainCategoryInput,
      @NonNull TextInputLayout complainCategoryInputLayout,
      @NonNull TextView complainDescriptionErrorTxtView,
      @NonNull TextInputEditText complainDescriptionInput,
      @NonNull TextInputLayout complainDescriptionInputLayout, @NonNull View focusableView,
      @NonNull LinearProgressIndicator progressBar, @NonNull ScrollView rootLayout,
      @NonNull Button submitBtn, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.bannerPub = bannerPub;
    this.complainCategoryErrorTxtView = complainCategoryErrorTxtView;
    this.complainCategoryInput = complainCategoryInput;
    this.complainCategoryInputLayout = complainCategoryInputLayout;
    this.complainDescriptionErrorTxtView = complainDescriptionErrorTxtView;
    this.complainDescriptionInput = complainDescriptionInput;
    this.complainDescriptionInputLayout = complainDescriptionInputLayout;
    this.focusableView = focusableView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so the root gets layout params suited to it, but
   * attachToRoot is always false. When attachToParent is true the root is then added by hand, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static FragmentComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentComplainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // This is a labeled block. Each null lookup leaves it with id still holding the failed id, so
    // the code after the block knows what to report. A full pass returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = dz.raldario.airGo.R.id.bannerPub;
      FrameLayout bannerPub = rootView.findViewById(id);
      if (bannerPub == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.complain_category_error_txt_view;
      TextView complainCategoryErrorTxtView = rootView.findViewById(id);
      if (complainCategoryErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.complain_category_input;
      AutoCompleteTextView complainCategoryInput = rootView.findViewById(id);
      if (complainCategoryInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.complain_category_input_layout;
      TextInputLayout complainCategoryInputLayout = rootView.findViewById(id);
      if (complainCategoryInputLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.complain_description_error_txt_view;
      TextView complainDescriptionErrorTxtView = rootView.findViewById(id);
      if (complainDescriptionErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.complain_description_input;
      TextInputEditText complainDescriptionInput = rootView.findViewById(id);
      if (complainDescriptionInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.complain_description_input_layout;
      TextInputLayout complainDescriptionInputLayout = rootView.findViewById(id);
      if (complainDescriptionInputLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      View focusableView = rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This view is not looked up by id; the root itself is reused. The cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      ScrollView rootLayout = (ScrollView) rootView;

      id = dz.raldario.airGo.R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentComplainBinding((ScrollView) rootView, bannerPub,
          complainCategoryErrorTxtView, complainCategoryInput, complainCategoryInputLayout,
          complainDescriptionErrorTxtView, complainDescriptionInput, complainDescriptionInputLayout,
          focusableView, progressBar, rootLayout, submitBtn, title);
    }
    // Turns the numeric id into its full resource name for the message. For example, a missing
    // submit button is reported by the submit_btn id's resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
