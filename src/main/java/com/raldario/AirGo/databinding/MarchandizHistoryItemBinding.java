/*
 * Wraps a history list row with four text fields: a date, a leading-letter label, a point name and
 * a phone. inflate builds the row, optionally adds it to a parent, and passes the root to bind.
 * bind finds the four TextViews in a fixed order. On the first one it cannot find, it throws a
 * NullPointerException naming that resource, so it never returns a binding with a null field.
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

public final class MarchandizHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView firstLatter;

  @NonNull
  public final TextView pdvName;

  @NonNull
  public final TextView pdvPhone;

  /**
   * Private, and only reached from bind once every lookup is non-null.
   */
  private MarchandizHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView firstLatter, @NonNull TextView pdvName, @NonNull TextView pdvPhone) {
    this.rootView = rootView;
    this.date = date;
    this.firstLatter = firstLatter;
    this.pdvName = pdvName;
    this.pdvPhone = pdvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarchandizHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarchandizHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached whatever the flag says. The parent still supplies layout parameters, and
    // attaching happens through addView.
    View root = inflater.inflate(R.layout.marchandiz_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarchandizHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // When a lookup fails, id keeps that view's id, and the name lookup after the block reports
    // it.
    missingId: {
      // Every id in this binding comes from an R class other than the imported one.
      id = dz.raldario.airGo.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.firstLatter;
      TextView firstLatter = rootView.findViewById(id);
      if (firstLatter == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.pdvName;
      TextView pdvName = rootView.findViewById(id);
      if (pdvName == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.pdvPhone;
      TextView pdvPhone = rootView.findViewById(id);
      if (pdvPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check.
      return new MarchandizHistoryItemBinding((LinearLayout) rootView, date, firstLatter, pdvName,
          pdvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
