/*
 * Binds the vendor-creation main layout, exposing its next and previous buttons and the title
 * container as typed fields. inflate inflates the layout and passes the root to bind. bind checks
 * the three children in order and throws on the first one that is absent. The root itself must be
 * a RelativeLayout for the final cast.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentCreateVendorMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final AppCompatButton previousBtn;

  @NonNull
  public final LinearLayout title;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private FragmentCreateVendorMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton nextBtn, @NonNull AppCompatButton previousBtn,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateVendorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateVendorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is done separately
    // below so that bind always receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_create_vendor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateVendorMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.next_btn;
      AppCompatButton nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.previous_btn;
      AppCompatButton previousBtn = rootView.findViewById(id);
      if (previousBtn == null) {
        break missingId;
      }

      // title is assigned to a LinearLayout here; a view with this id of another type makes the
      // assignment fail with ClassCastException.
      id = com.mukesh.R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCreateVendorMainBinding((RelativeLayout) rootView, nextBtn, previousBtn,
          title);
    }
    // Only reached through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
