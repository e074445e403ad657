/*
 * Binds one row of a selection list: a radio button and a material text view on a ConstraintLayout
 * root. The root is also exposed as rootLayout. bind finds the radio button, takes the root itself
 * as rootLayout, then finds the text view, and it throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;

public final class SelectionDialogViewHolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView textView;

  private SelectionDialogViewHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioBtn, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionDialogViewHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionDialogViewHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; it receives the row only when attachToParent is
    // true, and then it must be non-null.
    View root = inflater.inflate(R.layout.selection_dialog_view_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionDialogViewHolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.radio_btn;
      RadioButton radioBtn = rootView.findViewById(id);
      if (radioBtn == null) {
        break missingId;
      }

      // rootLayout is the root view cast, not a lookup, so it needs no null check and is the same
      // object that getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The text view is checked after the radio button, so when both are absent the exception
      // names the radio button.
      id = dz.raldario.airGo.R.id.text_view;
      MaterialTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor, so getRoot and rootLayout both return
      // this same ConstraintLayout.
      return new SelectionDialogViewHolderItemBinding((ConstraintLayout) rootView, radioBtn,
          rootLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
