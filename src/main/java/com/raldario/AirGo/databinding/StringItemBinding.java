/*
 * Holds the string_item row, a LinearLayout root with one required TextView. inflate builds and
 * optionally attaches the row, then calls bind. bind casts the root, finds the text child, and
 * returns the holder or throws with the missing ID's resource name.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class StringItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Public alias of the private root: both fields refer to the same LinearLayout, so either one
   * reaches the row.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private StringItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringItemBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing, it is reported by ID.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // findViewById checks the root itself and then its descendants, so the first view carrying
      // this ID is the one bound.
      id = com.mukesh.R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Both layout arguments are the same object, so their order against the field names changes
      // nothing.
      return new StringItemBinding((LinearLayout) rootView, rootLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
