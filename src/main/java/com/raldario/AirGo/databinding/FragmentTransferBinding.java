/*
 * Binds the fragment_transfer layout, whose root is a RelativeLayout, to thirteen typed fields.
 * They cover edit fields, two NoImeEditText inputs, a radio group with two radio buttons, a
 * progress indicator, a scroll container, a submit button and a title. Creation runs through
 * inflate into bind, which checks twelve child ids in a fixed order and throws at the first one
 * not found. The rootLayout field is not looked up: it is the root itself, so getRoot() and
 * rootLayout return the same object.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.NoImeEditText;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  /**
   * Typed as NoImeEditText from the app's util package, not a plain EditText; the view carrying
   * this id must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoImeEditText clientInput;

  @NonNull
  public final RadioButton correctionRadioBtn;

  @NonNull
  public final EditText focusableView;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView loadingDataTxtView;

  @NonNull
  public final ScrollView pageContainer;

  @NonNull
  public final NoImeEditText productInput;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Refers to the same RelativeLayout as the private rootView; bind fills it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RadioButton transactionRadioBtn;

  private FragmentTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull NoImeEditText clientInput,
      @NonNull RadioButton correctionRadioBtn, @NonNull EditText focusableView,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView loadingDataTxtView, @NonNull ScrollView pageContainer,
      @NonNull NoImeEditText productInput, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout rootLayout, @NonNull MaterialButton submitBtn,
      @NonNull MaterialTextView title, @NonNull RadioButton transactionRadioBtn) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.clientInput = clientInput;
    this.correctionRadioBtn = correctionRadioBtn;
    this.focusableView = focusableView;
    this.linearProgressIndicator = linearProgressIndicator;
    this.loadingDataTxtView = loadingDataTxtView;
    this.pageContainer = pageContainer;
    this.productInput = productInput;
    this.radioGroup = radioGroup;
    this.rootLayout = rootLayout;
    this.submitBtn = submitBtn;
    this.title = title;
    this.transactionRadioBtn = transactionRadioBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from fragment_transfer, using parent only for layout parameters, attaches it
   * afterwards when asked (which needs a non-null parent), and returns bind's result.
   */
  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all twelve child ids resolve under rootView and rootView is a
   * RelativeLayout; otherwise it throws.
   */
  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.amount_input;
      TextInputEditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_input;
      NoImeEditText clientInput = rootView.findViewById(id);
      if (clientInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.correction_radio_btn;
      RadioButton correctionRadioBtn = rootView.findViewById(id);
      if (correctionRadioBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.focusable_view;
      EditText focusableView = rootView.findViewById(id);
      if (focusableView == null) {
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

      id = R.id.page_container;
      ScrollView pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_input;
      NoImeEditText productInput = rootView.findViewById(id);
      if (productInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast runs in the middle of the sequence, so a root
      // of another type fails with ClassCastException before submit_btn, title and
      // transaction_radio_btn are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = dz.raldario.airGo.R.id.submit_btn;
      MaterialButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The title id is read from the com.mukesh.R class rather than the app's own; findViewById
      // matches whatever view in the tree carries that id value.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.transaction_radio_btn;
      RadioButton transactionRadioBtn = rootView.findViewById(id);
      if (transactionRadioBtn == null) {
        break missingId;
      }

      return new FragmentTransferBinding((RelativeLayout) rootView, amountInput, clientInput,
          correctionRadioBtn, focusableView, linearProgressIndicator, loadingDataTxtView,
          pageContainer, productInput, radioGroup, rootLayout, submitBtn, title, transactionRadioBtn);
    }
    // If, for example, product_input were absent, the first seven lookups pass, id keeps
    // product_input's value, and the message ends in id/product_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
