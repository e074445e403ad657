/*
 * Gives typed access to the views of the fragment_top_up layout: a root RelativeLayout plus 27
 * child views held in public final fields. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind looks up each child by id in a fixed order and stops at
 * the first one that is absent. When every lookup succeeds, bind hands the root and all 27 views
 * to the private constructor, so an instance only ever exists with every field filled. The object
 * keeps just these references and does no further work.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentTopUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View amountCursor;

  @NonNull
  public final AppCompatTextView amountInput;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final ImageView getContactBtn;

  @NonNull
  public final ImageView getPhoneOffers;

  @NonNull
  public final View keyboardLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameTxtView;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  @NonNull
  public final ImageView numberB;

  @NonNull
  public final Button numberOK;

  @NonNull
  public final AppCompatButton offerBtn;

  @NonNull
  public final View phoneCursor;

  @NonNull
  public final LinearLayout phoneNumberContainer;

  @NonNull
  public final TextView phoneNumberInput;

  @NonNull
  public final MaterialRippleLayout phoneNumberLayout;

  @NonNull
  public final View phoneNumberSection;

  @NonNull
  public final MaterialButton slideConfirmButton;

  /**
   * Only copies references; the null checks and the root cast have already happened in bind, which
   * is the sole caller.
   */
  private FragmentTopUpBinding(@NonNull RelativeLayout rootView, @NonNull View amountCursor,
      @NonNull AppCompatTextView amountInput, @NonNull ConstraintLayout amountLayout,
      @NonNull ImageView getContactBtn, @NonNull ImageView getPhoneOffers,
      @NonNull View keyboardLayout, @NonNull LinearLayout linearLayout,
      @NonNull TextView nameTxtView, @NonNull TextView number0, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull TextView number5, @NonNull TextView number6, @NonNull TextView number7,
      @NonNull TextView number8, @NonNull TextView number9, @NonNull ImageView numberB,
      @NonNull Button numberOK, @NonNull AppCompatButton offerBtn, @NonNull View phoneCursor,
      @NonNull LinearLayout phoneNumberContainer, @NonNull TextView phoneNumberInput,
      @NonNull MaterialRippleLayout phoneNumberLayout, @NonNull View phoneNumberSection,
      @NonNull MaterialButton slideConfirmButton) {
    this.rootView = rootView;
    this.amountCursor = amountCursor;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.getContactBtn = getContactBtn;
    this.getPhoneOffers = getPhoneOffers;
    this.keyboardLayout = keyboardLayout;
    this.linearLayout = linearLayout;
    this.nameTxtView = nameTxtView;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberB = numberB;
    this.numberOK = numberOK;
    this.offerBtn = offerBtn;
    this.phoneCursor = phoneCursor;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberSection = phoneNumberSection;
    this.slideConfirmButton = slideConfirmButton;
  }

  /**
   * Returns the root held since construction; the declared RelativeLayout type narrows the View
   * that ViewBinding requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater has no container to build
   * the root's layout parameters from, and nothing is attached.
   */
  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it, but
    // attach is always false here; attaching is done separately below, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    // A true flag with a null parent reaches parent.addView and fails with a NullPointerException,
    // so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child by id under rootView and builds the binding, or throws a
   * NullPointerException naming the first id that is not found; rootView must also be a
   * RelativeLayout or the final cast fails.
   */
  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with no flag or nested ifs.
    missingId: {
      // Each step sets id before calling findViewById, which searches rootView and its
      // descendants; keeping that order is what makes the error message name the right view.
      id = R.id.amount_cursor;
      View amountCursor = rootView.findViewById(id);
      if (amountCursor == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.amount_input;
      AppCompatTextView amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      ConstraintLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.get_contact_btn;
      ImageView getContactBtn = rootView.findViewById(id);
      if (getContactBtn == null) {
        break missingId;
      }

      id = R.id.getPhoneOffers;
      ImageView getPhoneOffers = rootView.findViewById(id);
      if (getPhoneOffers == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      View keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name_txt_view;
      TextView nameTxtView = rootView.findViewById(id);
      if (nameTxtView == null) {
        break missingId;
      }

      // The ten views number0 through number9 are looked up one after another in ascending order,
      // each from the id of the same name.
      id = R.id.number0;
      TextView number0 = rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextView number6 = rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      TextView number7 = rootView.findViewById(id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      TextView number8 = rootView.findViewById(id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      TextView number9 = rootView.findViewById(id);
      if (number9 == null) {
        break missingId;
      }

      id = R.id.numberB;
      ImageView numberB = rootView.findViewById(id);
      if (numberB == null) {
        break missingId;
      }

      id = R.id.numberOK;
      Button numberOK = rootView.findViewById(id);
      if (numberOK == null) {
        break missingId;
      }

      id = R.id.offer_btn;
      AppCompatButton offerBtn = rootView.findViewById(id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.phone_cursor;
      View phoneCursor = rootView.findViewById(id);
      if (phoneCursor == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      LinearLayout phoneNumberContainer = rootView.findViewById(id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      TextView phoneNumberInput = rootView.findViewById(id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      MaterialRippleLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_section;
      View phoneNumberSection = rootView.findViewById(id);
      if (phoneNumberSection == null) {
        break missingId;
      }

      id = R.id.slide_confirm_button;
      MaterialButton slideConfirmButton = rootView.findViewById(id);
      if (slideConfirmButton == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast to RelativeLayout happens
      // here, after the lookups, so a root of the wrong type fails with ClassCastException rather
      // than the missing-id error.
      return new FragmentTopUpBinding((RelativeLayout) rootView, amountCursor, amountInput,
          amountLayout, getContactBtn, getPhoneOffers, keyboardLayout, linearLayout, nameTxtView,
          number0, number1, number2, number3, number4, number5, number6, number7, number8, number9,
          numberB, numberOK, offerBtn, phoneCursor, phoneNumberContainer, phoneNumberInput,
          phoneNumberLayout, phoneNumberSection, slideConfirmButton);
    }
    // Turns the saved id into its full resource name. For example, if number3 alone were absent,
    // the checks from amount_cursor to number2 pass, id is left at R.id.number3, and the name has
    // the form package:id/number3.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, so the exception says which layout
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
