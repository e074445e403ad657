/*
 * Collects every control of the top_up_view screen: phone and amount entry rows, their cursor
 * views, a digit keypad with delete and OK keys, offer and contact buttons, and a confirm button.
 * Both inflate overloads converge on bind. bind walks 27 child IDs in a fixed order, casting each
 * to its field type, and builds the holder only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a RelativeLayout, which is
 * cast last.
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
 * Each field is final and set once in the constructor, so a holder always refers to one inflated
 * tree for its whole life.
 */
public final class TopUpViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast and any widget class with this ID is accepted.
   */
  @NonNull
  public final View amountCursor;

  /**
   * An AppCompatTextView, so the layout must provide that class or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final AppCompatTextView amountInput;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final ImageView getContactBtn;

  @NonNull
  public final ImageView getPhoneOffers;

  /**
   * Like the cursor fields, kept as plain View, so bind accepts whatever view type carries this
   * ID.
   */
  @NonNull
  public final View keyboardLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameTxtView;

  /**
   * number0 to number9 are ten separate TextViews. bind looks them up in ascending order, so a gap
   * in the keypad is reported at its lowest missing digit.
   */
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

  /**
   * numberB is an ImageView and numberOK a Button, unlike the digit TextViews, so each is cast to
   * its own class.
   */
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

  /**
   * Uses the material ripple library's layout class, so the layout must declare that class or a
   * subclass at phone_number_layout.
   */
  @NonNull
  public final MaterialRippleLayout phoneNumberLayout;

  @NonNull
  public final View phoneNumberSection;

  @NonNull
  public final MaterialButton slideConfirmButton;

  /**
   * Takes the root and then the 27 children in the same order bind finds them. Adding a view means
   * changing the field, this signature, the assignments and bind together.
   */
  private TopUpViewBinding(@NonNull RelativeLayout rootView, @NonNull View amountCursor,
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
   * Returns the same RelativeLayout that bind cast and stored, for callers that need the top-level
   * view, such as setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with no parent, the root's layout_* attributes are dropped and
   * nothing is attached.
   */
  @NonNull
  public static TopUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params even though attachToRoot is false.
    View root = inflater.inflate(R.layout.top_up_view, parent, false);
    // When true, parent must be non-null, otherwise addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view. Later lookups never run, so a layout missing several IDs
   * reports only the earliest in this order.
   */
  @NonNull
  public static TopUpViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the view that
    // was not found.
    missingId: {
      id = R.id.amount_cursor;
      // Plain View lookups skip the cast, so only absence, not the widget type, can fail here.
      View amountCursor = rootView.findViewById(id);
      if (amountCursor == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.amount_input;
      AppCompatTextView amountInput = (AppCompatTextView) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      // A view with this ID that is not a ConstraintLayout throws a ClassCastException rather than
      // the missing-view error.
      id = R.id.amount_layout;
      ConstraintLayout amountLayout = (ConstraintLayout) rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.get_contact_btn;
      ImageView getContactBtn = (ImageView) rootView.findViewById(id);
      if (getContactBtn == null) {
        break missingId;
      }

      id = R.id.getPhoneOffers;
      ImageView getPhoneOffers = (ImageView) rootView.findViewById(id);
      if (getPhoneOffers == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      View keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name_txt_view;
      TextView nameTxtView = (TextView) rootView.findViewById(id);
      if (nameTxtView == null) {
        break missingId;
      }

      // Example: if number3 is missing, the eight views before the keypad and number0 to number2
      // succeed, which makes 11 lookups. id then holds number3's ID, and the message names it.
      id = R.id.number0;
      TextView number0 = (TextView) rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = (TextView) rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = (TextView) rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = (TextView) rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = (TextView) rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = (TextView) rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextView number6 = (TextView) rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      TextView number7 = (TextView) rootView.findViewById(id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      TextView number8 = (TextView) rootView.findViewById(id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      TextView number9 = (TextView) rootView.findViewById(id);
      if (number9 == null) {
        break missingId;
      }

      id = R.id.numberB;
      ImageView numberB = (ImageView) rootView.findViewById(id);
      if (numberB == null) {
        break missingId;
      }

      // numberOK must be a Button or a subclass. A MaterialButton would also pass this cast.
      id = R.id.numberOK;
      Button numberOK = (Button) rootView.findViewById(id);
      if (numberOK == null) {
        break missingId;
      }

      id = R.id.offer_btn;
      AppCompatButton offerBtn = (AppCompatButton) rootView.findViewById(id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.phone_cursor;
      View phoneCursor = rootView.findViewById(id);
      if (phoneCursor == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      LinearLayout phoneNumberContainer = (LinearLayout) rootView.findViewById(id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      TextView phoneNumberInput = (TextView) rootView.findViewById(id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      // The cast to the ripple library's class fails with a ClassCastException if the layout uses
      // a different container here.
      MaterialRippleLayout phoneNumberLayout = (MaterialRippleLayout) rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_section;
      View phoneNumberSection = rootView.findViewById(id);
      if (phoneNumberSection == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 27 children exist with compatible
      // types.
      id = R.id.slide_confirm_button;
      MaterialButton slideConfirmButton = (MaterialButton) rootView.findViewById(id);
      if (slideConfirmButton == null) {
        break missingId;
      }

      // The root cast happens only now, so a non-RelativeLayout root is detected only after every
      // child lookup succeeds.
      return new TopUpViewBinding((RelativeLayout) rootView, amountCursor, amountInput,
          amountLayout, getContactBtn, getPhoneOffers, keyboardLayout, linearLayout, nameTxtView,
          number0, number1, number2, number3, number4, number5, number6, number7, number8, number9,
          numberB, numberOK, offerBtn, phoneCursor, phoneNumberContainer, phoneNumberInput,
          phoneNumberLayout, phoneNumberSection, slideConfirmButton);
    }
    // The message pairs a fixed prefix with the resource name from getResourceName, for example
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
