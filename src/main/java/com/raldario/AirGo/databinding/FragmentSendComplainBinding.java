/*
 * Gives typed access to the views of the fragment_send_complain layout, whose root is a
 * ScrollView. Both inflate overloads create the tree and pass it to bind. bind finds eleven
 * required children by id in declaration order and then builds the holder through the private
 * constructor. Because the fields are final, a binding stays tied to the tree it was built from.
 * The first child that cannot be found ends binding with a NullPointerException naming its
 * resource, so callers never see a binding with a null field.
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

public final class FragmentSendComplainBinding implements ViewBinding {
  /**
   * This is the top view, kept private and returned by getRoot. It is the view given to bind, not
   * one found by id.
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
   * The field is typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View focusableView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final Button submitBtn;

  /**
   * Unlike the other fields, this one is found with an id constant from a different package's R
   * class.
   */
  @NonNull
  public final MaterialTextView title;

  /**
   * Only bind calls this, after all eleven lookups have succeeded.
   */
  private FragmentSendComplainBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout bannerPub, @NonNull TextView complainCategoryErrorTxtView,
      @NonNull AutoCompleteTextView complainCategoryInput,
      @NonNull TextInputLayout complainCategoryInputLayout,
      @NonNull TextView complainDescriptionErrorTxtView,
      @NonNull TextInputEditText complainDescriptionInput,
      @NonNull TextInputLayout complainDescriptionInputLayout, @NonNull View focusableView,
      @NonNull LinearProgressIndicator progressBar, @NonNull Button submitBtn,
      @NonNull MaterialTextView title) {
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
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The root is returned as a ScrollView so callers can scroll it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentSendComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives a detached tree, and the root's layout attributes get no parent
    // to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params for the root. Attaching is done
    // manually on the next line.
    View root = inflater.inflate(R.layout.fragment_send_complain, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is appended after the parent's current children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts a tree inflated elsewhere too, but its root must be a ScrollView. Otherwise the
   * cast in the return throws ClassCastException once every lookup has passed.
   */
  @NonNull
  public static FragmentSendComplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // For example, if complain_description_input is absent, the first five lookups succeed and id
    // holds that input's constant. The break then skips the last five lookups, so the message
    // names only that view even if others are missing too.
    missingId: {
      id = dz.raldario.airGo.R.id.bannerPub;
      // findViewById searches the root and its descendants. A match of another class fails at this
      // assignment with ClassCastException instead of reaching the null check.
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

      id = dz.raldario.airGo.R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // findViewById compares only the integer value, so this constant must equal the id the
      // layout gave the title view. Otherwise this lookup returns null and binding stops here.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast for the private field so getRoot can return it as a ScrollView.
      return new FragmentSendComplainBinding((ScrollView) rootView, bannerPub,
          complainCategoryErrorTxtView, complainCategoryInput, complainCategoryInputLayout,
          complainDescriptionErrorTxtView, complainDescriptionInput, complainDescriptionInputLayout,
          focusableView, progressBar, submitBtn, title);
    }
    // getResourceName turns the stored id into a package:type/name string. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
