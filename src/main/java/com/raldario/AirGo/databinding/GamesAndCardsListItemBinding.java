/*
 * Holds direct references to the views of one games-and-cards list item (card, logo, loading bar,
 * three text views and a text container), so callers avoid repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind, which finds each child by id and
 * creates the instance only when all are present. bind can also be called on a view inflated
 * elsewhere, and the binding keeps no state beyond these references.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class GamesAndCardsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the private constructor, which only bind calls after
   * every lookup has returned non-null, so none of them is null.
   */
  @NonNull
  public final CardView gameCardContainer;

  @NonNull
  public final ImageView gamesAndCardsLogo;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView productAvailabilityTxtView;

  @NonNull
  public final TextView productNameTxtView;

  @NonNull
  public final TextView productPriceTxtView;

  @NonNull
  public final LinearLayout textViewContainer;

  private GamesAndCardsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView gameCardContainer, @NonNull ImageView gamesAndCardsLogo,
      @NonNull ProgressBar loadingBar, @NonNull TextView productAvailabilityTxtView,
      @NonNull TextView productNameTxtView, @NonNull TextView productPriceTxtView,
      @NonNull LinearLayout textViewContainer) {
    this.rootView = rootView;
    this.gameCardContainer = gameCardContainer;
    this.gamesAndCardsLogo = gamesAndCardsLogo;
    this.loadingBar = loadingBar;
    this.productAvailabilityTxtView = productAvailabilityTxtView;
    this.productNameTxtView = productNameTxtView;
    this.productPriceTxtView = productPriceTxtView;
    this.textViewContainer = textViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesAndCardsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesAndCardsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build the root's layout params; attach is always
    // false here so the inflater returns the item root rather than the parent, which bind needs.
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.games_and_cards_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesAndCardsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break out of this block leaves id set to the
    // first missing view in the listed order, and the code after the block reports that one.
    missingId: {
      id = dz.raldario.airGo.R.id.game_card_container;
      CardView gameCardContainer = rootView.findViewById(id);
      if (gameCardContainer == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.games_and_cards_logo;
      ImageView gamesAndCardsLogo = rootView.findViewById(id);
      if (gamesAndCardsLogo == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_availability_txt_view;
      TextView productAvailabilityTxtView = rootView.findViewById(id);
      if (productAvailabilityTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_name_txt_view;
      TextView productNameTxtView = rootView.findViewById(id);
      if (productNameTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_price_txt_view;
      TextView productPriceTxtView = rootView.findViewById(id);
      if (productPriceTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.text_view_container;
      LinearLayout textViewContainer = rootView.findViewById(id);
      if (textViewContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here even when every child was found.
      return new GamesAndCardsListItemBinding((ConstraintLayout) rootView, gameCardContainer,
          gamesAndCardsLogo, loadingBar, productAvailabilityTxtView, productNameTxtView,
          productPriceTxtView, textViewContainer);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
