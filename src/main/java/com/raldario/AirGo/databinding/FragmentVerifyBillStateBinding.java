/*
 * Binds the fragment_verify_bill_state layout: a LinearLayout root holding a TextInputEditText, an
 * AutoCompleteTextView, error and loading text views, a progress indicator, a RecyclerView and two
 * MaterialCardViews. inflate builds the view tree and forwards its root to bind. bind checks
 * twelve children by id in declaration order and stops at the first absent one with an exception
 * naming it. The binding keeps the layout root and the card found under the root_view id as two
 * separate fields, so getRoot and the public rootView field refer to different views.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.AirGo.R;

public final class FragmentVerifyBillStateBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The trailing underscore keeps it apart from the public rootView
   * card, which is a child found by id rather than the layout root.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView billState;

  @NonNull
  public final AutoCompleteTextView billTypesInput;

  @NonNull
  public final RelativeLayout charg;

  @NonNull
  public final TextView clientCategoryErrorTxtView;

  @NonNull
  public final TextInputLayout clientCategoryInputLayout;

  @NonNull
  public final TextView clientIdErrorTxtView;

  @NonNull
  public final RecyclerView historyBillPayments;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView loadingDataTxtView;

  @NonNull
  public final TextInputEditText numBillInput;

  /**
   * Card found under the root_view id, not the layout root; code that needs the whole tree, for
   * example to return it from onCreateView, must use getRoot instead.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView submitBtn;

  /**
   * Private, and called only from bind, so a binding exists only after all twelve lookups have
   * returned non-null views.
   */
  private FragmentVerifyBillStateBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView billState, @NonNull AutoCompleteTextView billTypesInput,
      @NonNull RelativeLayout charg, @NonNull TextView clientCategoryErrorTxtView,
      @NonNull TextInputLayout clientCategoryInputLayout, @NonNull TextView clientIdErrorTxtView,
      @NonNull RecyclerView historyBillPayments,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull TextInputEditText numBillInput,
      @NonNull MaterialCardView rootView, @NonNull MaterialCardView submitBtn) {
    this.rootView_ = rootView_;
    this.billState = billState;
    this.billTypesInput = billTypesInput;
    this.charg = charg;
    this.clientCategoryErrorTxtView = clientCategoryErrorTxtView;
    this.clientCategoryInputLayout = clientCategoryInputLayout;
    this.clientIdErrorTxtView = clientIdErrorTxtView;
    this.historyBillPayments = historyBillPayments;
    this.linearProgressIndicator = linearProgressIndicator;
    this.loadingDataTxtView = loadingDataTxtView;
    this.numBillInput = numBillInput;
    this.rootView = rootView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the private LinearLayout, not the public rootView card.
    return rootView_;
  }

  @NonNull
  public static FragmentVerifyBillStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBillStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_bill_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBillStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with billState, billTypesInput and charg present but
    // client_category_error_txt_view absent, id holds that fourth id at the break, and the eight
    // checks after it never run.
    missingId: {
      id = dz.raldario.airGo.R.id.billState;
      TextView billState = rootView.findViewById(id);
      if (billState == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.bill_types_input;
      AutoCompleteTextView billTypesInput = rootView.findViewById(id);
      if (billTypesInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.charg;
      RelativeLayout charg = rootView.findViewById(id);
      if (charg == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_error_txt_view;
      TextView clientCategoryErrorTxtView = rootView.findViewById(id);
      if (clientCategoryErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_category_input_layout;
      TextInputLayout clientCategoryInputLayout = rootView.findViewById(id);
      if (clientCategoryInputLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.clientId_error_txt_view;
      TextView clientIdErrorTxtView = rootView.findViewById(id);
      if (clientIdErrorTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.history_bill_payments;
      RecyclerView historyBillPayments = rootView.findViewById(id);
      if (historyBillPayments == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = rootView.findViewById(id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.loading_data_txt_view;
      TextView loadingDataTxtView = rootView.findViewById(id);
      if (loadingDataTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.num_bill_input;
      TextInputEditText numBillInput = rootView.findViewById(id);
      if (numBillInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.root_view;
      // Named rootViewCard because the parameter rootView already holds the layout root; this card
      // ends up in the public rootView field.
      MaterialCardView rootViewCard = rootView.findViewById(id);
      if (rootViewCard == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.submit_btn;
      MaterialCardView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns; any other root throws ClassCastException.
      return new FragmentVerifyBillStateBinding((LinearLayout) rootView, billState, billTypesInput,
          charg, clientCategoryErrorTxtView, clientCategoryInputLayout, clientIdErrorTxtView,
          historyBillPayments, linearProgressIndicator, loadingDataTxtView, numBillInput,
          rootViewCard, submitBtn);
    }
    // Resolves the id left by the failing check into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
