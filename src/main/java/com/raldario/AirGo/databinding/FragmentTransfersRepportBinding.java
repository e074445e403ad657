/*
 * Binds the fragment_transfers_repport layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the ok button and the responsesRec RecyclerView by id. It
 * builds the binding only when both are found; otherwise it throws naming the absent view.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class FragmentTransfersRepportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView responsesRec;

  private FragmentTransfersRepportBinding(@NonNull LinearLayout rootView, @NonNull Button ok,
      @NonNull RecyclerView responsesRec) {
    this.rootView = rootView;
    this.ok = ok;
    this.responsesRec = responsesRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersRepportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersRepportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params
    // without attaching it, so attaching is decided just below. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transfers_repport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersRepportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If ok is found but responsesRec is not, id still holds the responsesRec id at the break, so
    // the message names that view.
    missingId: {
      id = dz.raldario.airGo.R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.responsesRec;
      RecyclerView responsesRec = rootView.findViewById(id);
      if (responsesRec == null) {
        break missingId;
      }

      return new FragmentTransfersRepportBinding((LinearLayout) rootView, ok, responsesRec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
