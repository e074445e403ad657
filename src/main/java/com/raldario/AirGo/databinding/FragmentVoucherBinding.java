/*
 * Maps the fragment_voucher layout, whose root is a ScrollView, to final typed fields: a ViewPager
 * with a dots LinearLayout, previous, next and send buttons, a product NoImeEditText, a
 * QuantityView and a title. The inflate overloads create the tree and delegate to bind, which
 * resolves every field by id in one fixed sequence. It then casts the root and returns an
 * immutable holder. If any lookup fails, the sequence stops at that view and a
 * NullPointerException naming its id is thrown. No field is ever left null.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.raldario.AirGo.R;
import com.raldario.AirGo.util.NoImeEditText;
import com.raldario.AirGo.util.quantityView.QuantityView;

public final class FragmentVoucherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText focusableView;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager logoViewPager;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button previousBtn;

  @NonNull
  public final ConstraintLayout productContainerLayout;

  @NonNull
  public final NoImeEditText productTxtView;

  @NonNull
  public final QuantityView quantityInput;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final MaterialTextView title;

  private FragmentVoucherBinding(@NonNull ScrollView rootView, @NonNull EditText focusableView,
      @NonNull ConstraintLayout layout2, @NonNull LinearLayout layoutDots,
      @NonNull ViewPager logoViewPager, @NonNull Button nextBtn, @NonNull Button previousBtn,
      @NonNull ConstraintLayout productContainerLayout, @NonNull NoImeEditText productTxtView,
      @NonNull QuantityView quantityInput, @NonNull MaterialButton sendBtn,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.focusableView = focusableView;
    this.layout2 = layout2;
    this.layoutDots = layoutDots;
    this.logoViewPager = logoViewPager;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.productContainerLayout = productContainerLayout;
    this.productTxtView = productTxtView;
    this.quantityInput = quantityInput;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. With a null parent the inflater has no parent to
    // build layout params from, so the root's layout_ attributes are ignored, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater so that it returns the layout root
    // itself. Attaching happens separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Ids are read from several R classes: dz.raldario.airGo.R, com.raldario.AirGo.R and
    // com.mukesh.R. Each must equal the id the layout actually assigns, or findViewById returns
    // null and bind throws. The order of the checks decides which missing view gets reported.
    missingId: {
      // Each step stores the id before looking it up, so that a break leaves in id the exact view
      // that failed.
      id = dz.raldario.airGo.R.id.focusable_view;
      EditText focusableView = (EditText) rootView.findViewById(id);
      if (focusableView == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = (ConstraintLayout) rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.layout_dots;
      LinearLayout layoutDots = (LinearLayout) rootView.findViewById(id);
      if (layoutDots == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.logo_view_pager;
      ViewPager logoViewPager = (ViewPager) rootView.findViewById(id);
      if (logoViewPager == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.next_btn;
      Button nextBtn = (Button) rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.previous_btn;
      Button previousBtn = (Button) rootView.findViewById(id);
      if (previousBtn == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_container_layout;
      // ConstraintLayout is the declared type. A view with this id but a different class would
      // throw ClassCastException here instead of the missing-view error.
      ConstraintLayout productContainerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (productContainerLayout == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_txt_view;
      NoImeEditText productTxtView = (NoImeEditText) rootView.findViewById(id);
      if (productTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.quantity_input;
      QuantityView quantityInput = (QuantityView) rootView.findViewById(id);
      if (quantityInput == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.send_btn;
      MaterialButton sendBtn = (MaterialButton) rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // Only after this final lookup succeeds can control reach the constructor. Every earlier
      // failure has already left the block.
      id = com.mukesh.R.id.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every local is non-null here because each null check above breaks out. The cast of the
      // root to ScrollView is applied only now, after all child lookups have succeeded.
      return new FragmentVoucherBinding((ScrollView) rootView, focusableView, layout2, layoutDots,
          logoViewPager, nextBtn, previousBtn, productContainerLayout, productTxtView,
          quantityInput, sendBtn, title);
    }
    // Runs only after a break. getResourceName resolves the stored id to its package:type/entry
    // name, so the message identifies the first view, in check order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
