/*
 * Binds the fragment_visit_report layout to 29 public final fields. Its LinearLayout root holds
 * text inputs with their TextInputLayouts, spinners, cards, text views, a floating action button,
 * a RecyclerView and a button. inflate builds the view tree from the layout and forwards the root
 * to bind. bind looks up each child by id in field order and either builds the binding or throws
 * naming the first absent view. Ids come from three R classes, dz.raldario.airGo.R,
 * com.raldario.AirGo.R and com.mukesh.R, and a lookup succeeds only when a view in the tree has
 * the matching int value.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class FragmentVisitReportBinding implements ViewBinding {
  /**
   * The inflated or given root, kept private and exposed through getRoot; every public field is a
   * view found under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText accountDistEditText;

  @NonNull
  public final TextInputLayout accountDistTextLayout;

  @NonNull
  public final TextInputEditText accountSourceEditText;

  @NonNull
  public final TextInputLayout accountSourceTextLayout;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final TextInputEditText agentRemarksTxtView;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final TextInputEditText checkAccountEditText;

  @NonNull
  public final TextInputLayout checkAccountTextLayout;

  @NonNull
  public final TextInputEditText clientRemarksTxtView;

  @NonNull
  public final TextView clientResumeTxtView;

  @NonNull
  public final MaterialCardView notAffectedCardView;

  @NonNull
  public final TextView payment;

  @NonNull
  public final MaterialCardView paymentCardView;

  @NonNull
  public final TextView paymentHint;

  @NonNull
  public final Spinner paymentType;

  @NonNull
  public final RecyclerView productsRec;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView reasonHint;

  @NonNull
  public final Spinner reasonSpinner;

  @NonNull
  public final TextInputLayout supplierNameTxtLayout;

  @NonNull
  public final TextInputEditText supplierNameTxtView;

  @NonNull
  public final TextView supplierTitleTxtView;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView transfer;

  @NonNull
  public final MaterialCardView transfertCardView;

  @NonNull
  public final Button validateBtn;

  private FragmentVisitReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText accountDistEditText,
      @NonNull TextInputLayout accountDistTextLayout,
      @NonNull TextInputEditText accountSourceEditText,
      @NonNull TextInputLayout accountSourceTextLayout, @NonNull FloatingActionButton add,
      @NonNull TextInputEditText agentRemarksTxtView, @NonNull TextInputEditText amountEditText,
      @NonNull ConstraintLayout bottomBar, @NonNull MaterialCardView card1,
      @NonNull TextInputEditText checkAccountEditText,
      @NonNull TextInputLayout checkAccountTextLayout,
      @NonNull TextInputEditText clientRemarksTxtView, @NonNull TextView clientResumeTxtView,
      @NonNull MaterialCardView notAffectedCardView, @NonNull TextView payment,
      @NonNull MaterialCardView paymentCardView, @NonNull TextView paymentHint,
      @NonNull Spinner paymentType, @NonNull RecyclerView productsRec, @NonNull TextView reason,
      @NonNull TextView reasonHint, @NonNull Spinner reasonSpinner,
      @NonNull TextInputLayout supplierNameTxtLayout,
      @NonNull TextInputEditText supplierNameTxtView, @NonNull TextView supplierTitleTxtView,
      @NonNull TextView total, @NonNull TextView transfer,
      @NonNull MaterialCardView transfertCardView, @NonNull Button validateBtn) {
    // Stores each reference as given with no further checks; all the null checks already happened
    // in bind before this runs.
    this.rootView = rootView;
    this.accountDistEditText = accountDistEditText;
    this.accountDistTextLayout = accountDistTextLayout;
    this.accountSourceEditText = accountSourceEditText;
    this.accountSourceTextLayout = accountSourceTextLayout;
    this.add = add;
    this.agentRemarksTxtView = agentRemarksTxtView;
    this.amountEditText = amountEditText;
    this.bottomBar = bottomBar;
    this.card1 = card1;
    this.checkAccountEditText = checkAccountEditText;
    this.checkAccountTextLayout = checkAccountTextLayout;
    this.clientRemarksTxtView = clientRemarksTxtView;
    this.clientResumeTxtView = clientResumeTxtView;
    this.notAffectedCardView = notAffectedCardView;
    this.payment = payment;
    this.paymentCardView = paymentCardView;
    this.paymentHint = paymentHint;
    this.paymentType = paymentType;
    this.productsRec = productsRec;
    this.reason = reason;
    this.reasonHint = reasonHint;
    this.reasonSpinner = reasonSpinner;
    this.supplierNameTxtLayout = supplierNameTxtLayout;
    this.supplierNameTxtView = supplierNameTxtView;
    this.supplierTitleTxtView = supplierTitleTxtView;
    this.total = total;
    this.transfer = transfer;
    this.transfertCardView = transfertCardView;
    this.validateBtn = validateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so a caller adding it to a container
    // adds every bound view with it.
    return rootView;
  }

  @NonNull
  public static FragmentVisitReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params
    // without attaching it. That way attaching is decided by the flag below, and bind always
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_visit_report, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if amountEditText is missing, the first six views were found, id holds the
    // amountEditText value at the break, and the 22 checks after it are skipped.
    missingId: {
      id = dz.raldario.airGo.R.id.accountDistEditText;
      TextInputEditText accountDistEditText = rootView.findViewById(id);
      if (accountDistEditText == null) {
        break missingId;
      }

      // The TextInputLayout is looked up on its own, so a layout that keeps the edit text but
      // drops its wrapper id still fails here.
      id = dz.raldario.airGo.R.id.accountDistTextLayout;
      TextInputLayout accountDistTextLayout = rootView.findViewById(id);
      if (accountDistTextLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.accountSourceEditText;
      TextInputEditText accountSourceEditText = rootView.findViewById(id);
      if (accountSourceEditText == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.accountSourceTextLayout;
      TextInputLayout accountSourceTextLayout = rootView.findViewById(id);
      if (accountSourceTextLayout == null) {
        break missingId;
      }

      // This id is read from com.mukesh.R. The lookup finds the FloatingActionButton only if a
      // view in this layout carries that same int value, and a failure resolves its name through
      // that value.
      id = com.mukesh.R.id.add;
      FloatingActionButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.agent_remarks_txt_view;
      TextInputEditText agentRemarksTxtView = rootView.findViewById(id);
      if (agentRemarksTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.amountEditText;
      TextInputEditText amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      // Read from com.raldario.AirGo.R, as are card_1, payment_hint, reason_hint and the three
      // supplier ids. The layout's views must carry these same values.
      id = R.id.bottomBar;
      // A missing bottomBar breaks with the com.raldario.AirGo.R value in id, so the error message
      // resolves that value's name.
      ConstraintLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.card_1;
      MaterialCardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.checkAccountEditText;
      TextInputEditText checkAccountEditText = rootView.findViewById(id);
      if (checkAccountEditText == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.checkAccountTextLayout;
      TextInputLayout checkAccountTextLayout = rootView.findViewById(id);
      if (checkAccountTextLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_remarks_txt_view;
      TextInputEditText clientRemarksTxtView = rootView.findViewById(id);
      if (clientRemarksTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_resume_txt_view;
      TextView clientResumeTxtView = rootView.findViewById(id);
      if (clientResumeTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.notAffectedCardView;
      MaterialCardView notAffectedCardView = rootView.findViewById(id);
      if (notAffectedCardView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.payment;
      TextView payment = rootView.findViewById(id);
      if (payment == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.paymentCardView;
      MaterialCardView paymentCardView = rootView.findViewById(id);
      if (paymentCardView == null) {
        break missingId;
      }

      // Another com.raldario.AirGo.R id sitting among dz.raldario.airGo.R ids; both kinds feed the
      // same id variable, so the error message works for either.
      id = R.id.payment_hint;
      TextView paymentHint = rootView.findViewById(id);
      if (paymentHint == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.paymentType;
      Spinner paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.productsRec;
      RecyclerView productsRec = rootView.findViewById(id);
      if (productsRec == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_hint;
      TextView reasonHint = rootView.findViewById(id);
      if (reasonHint == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.reason_spinner;
      Spinner reasonSpinner = rootView.findViewById(id);
      if (reasonSpinner == null) {
        break missingId;
      }

      // The three supplier lookups read their ids from com.raldario.AirGo.R; any one missing stops
      // bind before total, transfer, transfertCardView and validateBtn are checked.
      id = R.id.supplier_name_txt_layout;
      TextInputLayout supplierNameTxtLayout = rootView.findViewById(id);
      if (supplierNameTxtLayout == null) {
        break missingId;
      }

      id = R.id.supplier_name_txt_view;
      TextInputEditText supplierNameTxtView = rootView.findViewById(id);
      if (supplierNameTxtView == null) {
        break missingId;
      }

      id = R.id.supplier_title_txt_view;
      TextView supplierTitleTxtView = rootView.findViewById(id);
      if (supplierTitleTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.transfer;
      TextView transfer = rootView.findViewById(id);
      if (transfer == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.transfertCardView;
      MaterialCardView transfertCardView = rootView.findViewById(id);
      if (transfertCardView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.validate_btn;
      Button validateBtn = rootView.findViewById(id);
      if (validateBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Neighbouring arguments often
      // share a type, such as payment and paymentHint, so a swap would still compile and put the
      // wrong view in a field.
      return new FragmentVisitReportBinding((LinearLayout) rootView, accountDistEditText,
          accountDistTextLayout, accountSourceEditText, accountSourceTextLayout, add,
          agentRemarksTxtView, amountEditText, bottomBar, card1, checkAccountEditText,
          checkAccountTextLayout, clientRemarksTxtView, clientResumeTxtView, notAffectedCardView,
          payment, paymentCardView, paymentHint, paymentType, productsRec, reason, reasonHint,
          reasonSpinner, supplierNameTxtLayout, supplierNameTxtView, supplierTitleTxtView, total,
          transfer, transfertCardView, validateBtn);
    }
    // getResourceName turns the id left by the failing check into its package:type/entry name, so
    // the NullPointerException message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
