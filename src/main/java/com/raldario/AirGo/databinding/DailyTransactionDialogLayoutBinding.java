/*
 * Binds the daily transaction dialog layout: a RelativeLayout root holding a RecyclerView, an
 * inner RelativeLayout, two buttons, and title, message, amount and offer TextViews. inflate
 * produces the tree and passes it to bind. bind resolves all eight views by id in alphabetical
 * field order and aborts at the first missing one with a NullPointerException that names it. On
 * success the constructor stores the views in final fields, and getRoot returns the
 * RelativeLayout.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class DailyTransactionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountTxtView;

  /**
   * Declared as a plain Button, so the view with this id may be a Button or any subclass, such as
   * MaterialButton.
   */
  @NonNull
  public final Button btDialogNo;

  /**
   * Declared as MaterialButton, which is narrower than btDialogNo's type.
   */
  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The binding only exposes the RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView messageTxtView;

  @NonNull
  public final TextView offerTxtView;

  /**
   * RelativeLayout with id titles_rel, separate from the root.
   */
  @NonNull
  public final RelativeLayout titlesRel;

  private DailyTransactionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountTxtView, @NonNull Button btDialogNo,
      @NonNull MaterialButton btDialogYes, @NonNull TextView dialogTitle,
      @NonNull RecyclerView historyRecyclerView, @NonNull TextView messageTxtView,
      @NonNull TextView offerTxtView, @NonNull RelativeLayout titlesRel) {
    this.rootView = rootView;
    this.amountTxtView = amountTxtView;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.dialogTitle = dialogTitle;
    this.historyRecyclerView = historyRecyclerView;
    this.messageTxtView = messageTxtView;
    this.offerTxtView = offerTxtView;
    this.titlesRel = titlesRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTransactionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTransactionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is explicit and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_transaction_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTransactionDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.amount_txt_view;
      TextView amountTxtView = rootView.findViewById(id);
      if (amountTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.btDialogNo;
      Button btDialogNo = rootView.findViewById(id);
      if (btDialogNo == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.btDialogYes;
      // findViewById's generic result is cast to MaterialButton on assignment, so a view of
      // another type with this id throws ClassCastException instead of breaking out with the
      // missing-view message.
      MaterialButton btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.history_recycler_view;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.message_txt_view;
      TextView messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.offer_txt_view;
      TextView offerTxtView = rootView.findViewById(id);
      if (offerTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.titles_rel;
      RelativeLayout titlesRel = rootView.findViewById(id);
      if (titlesRel == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires the root to be a
      // RelativeLayout.
      return new DailyTransactionDialogLayoutBinding((RelativeLayout) rootView, amountTxtView,
          btDialogNo, btDialogYes, dialogTitle, historyRecyclerView, messageTxtView, offerTxtView,
          titlesRel);
    }
    // For example, if the first four lookups succeed but the RecyclerView is missing, id is
    // history_recycler_view's, that name is reported, and the last three views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
