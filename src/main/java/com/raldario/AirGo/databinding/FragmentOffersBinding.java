/*
 * Binds the fragment_offers layout to typed fields under a LinearLayout root: a close ImageView, a
 * RecyclerView, a search EditText with its icon and container, and a title RelativeLayout. inflate
 * creates the hierarchy and gives the root to bind. bind looks up the six views in a fixed order
 * and builds the binding only if all exist. The first missing one raises a NullPointerException
 * naming its resource.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentOffersBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView offersRec;

  /**
   * The found view is cast to this type, so the layout's searchEdit must be an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  /**
   * searchRel and titleRel are containers, but they are checked like the other views, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout searchRel;

  @NonNull
  public final RelativeLayout titleRel;

  private FragmentOffersBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView offersRec, @NonNull EditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull RelativeLayout searchRel,
      @NonNull RelativeLayout titleRel) {
    this.rootView = rootView;
    this.close = close;
    this.offersRec = offersRec;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchRel = searchRel;
    this.titleRel = titleRel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no LayoutParams from a container, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // close is checked first, so when it is missing the message names close even if later views
      // are also absent.
      id = dz.raldario.airGo.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.offersRec;
      RecyclerView offersRec = rootView.findViewById(id);
      if (offersRec == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchEdit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.searchRel;
      RelativeLayout searchRel = rootView.findViewById(id);
      if (searchRel == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.titleRel;
      RelativeLayout titleRel = rootView.findViewById(id);
      if (titleRel == null) {
        break missingId;
      }

      // All six views were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentOffersBinding((LinearLayout) rootView, close, offersRec, searchEdit,
          searchIcon, searchRel, titleRel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
