/*
 * Holds typed references to the views of the fragment_visit_validation layout: two
 * TextInputEditText fields, each with a MaterialCardView, a Button, and the LinearLayout root.
 * Both inflate overloads build the view tree and pass it to bind, and callers with an existing
 * root can call bind directly. bind finds each child by id in a fixed order and returns a holder
 * whose fields are all set, or throws as soon as one view is not found.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.raldario.AirGo.R;

public final class FragmentVisitValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText agentRemarksTxtView;

  @NonNull
  public final MaterialCardView cardRemarksAgent;

  @NonNull
  public final TextInputEditText clientRemarksTxtView;

  @NonNull
  public final MaterialCardView remarksClientCardView;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() return the same
   * LinearLayout instance.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button validateBtn;

  private FragmentVisitValidationBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText agentRemarksTxtView, @NonNull MaterialCardView cardRemarksAgent,
      @NonNull TextInputEditText clientRemarksTxtView,
      @NonNull MaterialCardView remarksClientCardView, @NonNull LinearLayout rootLayout,
      @NonNull Button validateBtn) {
    this.rootView = rootView;
    this.agentRemarksTxtView = agentRemarksTxtView;
    this.cardRemarksAgent = cardRemarksAgent;
    this.clientRemarksTxtView = clientRemarksTxtView;
    this.remarksClientCardView = remarksClientCardView;
    this.rootLayout = rootLayout;
    this.validateBtn = validateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and not
    // parent, which is the view bind needs. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_visit_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitValidationBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found, for the message below.
    int id;
    missingId: {
      id = dz.raldario.airGo.R.id.agent_remarks_txt_view;
      TextInputEditText agentRemarksTxtView = (TextInputEditText) rootView.findViewById(id);
      if (agentRemarksTxtView == null) {
        break missingId;
      }

      id = R.id.cardRemarksAgent;
      MaterialCardView cardRemarksAgent = (MaterialCardView) rootView.findViewById(id);
      if (cardRemarksAgent == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.client_remarks_txt_view;
      TextInputEditText clientRemarksTxtView = (TextInputEditText) rootView.findViewById(id);
      if (clientRemarksTxtView == null) {
        break missingId;
      }

      id = R.id.remarks_client_card_view;
      MaterialCardView remarksClientCardView = (MaterialCardView) rootView.findViewById(id);
      if (remarksClientCardView == null) {
        break missingId;
      }

      // Needs no lookup because the root is the LinearLayout. A root of any other type fails this
      // cast with ClassCastException, not with the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = dz.raldario.airGo.R.id.validate_btn;
      Button validateBtn = (Button) rootView.findViewById(id);
      if (validateBtn == null) {
        break missingId;
      }

      return new FragmentVisitValidationBinding((LinearLayout) rootView, agentRemarksTxtView,
          cardRemarksAgent, clientRemarksTxtView, remarksClientCardView, rootLayout, validateBtn);
    }
    // Reached only through a break. For example, if client_remarks_txt_view is absent, id still
    // holds that id, and getResourceName turns it into a package:type/entry name that is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
