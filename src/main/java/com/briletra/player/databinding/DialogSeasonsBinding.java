/*
 * Wraps the dialog_seasons layout, whose root is a CardView, and gives typed access to its close
 * image, its season list and its container. Callers either inflate the layout through one of the
 * inflate overloads or pass an already-inflated root to bind. Both paths end in bind, which looks
 * up each child by ID and builds the holder once all three are found. The references are fixed at
 * construction.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class DialogSeasonsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to CardView
   * so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCloseSeaons;

  @NonNull
  public final RecyclerView recyclerViewSeasons;

  @NonNull
  public final LinearLayout seasonsContainer;

  private DialogSeasonsBinding(@NonNull CardView rootView, @NonNull ImageView btnCloseSeaons,
      @NonNull RecyclerView recyclerViewSeasons, @NonNull LinearLayout seasonsContainer) {
    this.rootView = rootView;
    this.btnCloseSeaons = btnCloseSeaons;
    this.recyclerViewSeasons = recyclerViewSeasons;
    this.seasonsContainer = seasonsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root instead of the parent, and bind needs
    // that root to cast. The parent is still passed so the root receives layout params from it.
    // Attaching is done by hand afterward, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeasonsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view in
    // this order. If the button is found but recycler_view_seasons is not, the message names
    // recycler_view_seasons.
    missingId: {
      id = com.briletra.R.id.btn_close_seaons;
      ImageView btnCloseSeaons = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSeaons == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view_seasons;
      RecyclerView recyclerViewSeasons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeasons == null) {
        break missingId;
      }

      // seasons_container is resolved through com.briletra.player.R, while the two IDs above come
      // from com.briletra.R.
      id = R.id.seasons_container;
      LinearLayout seasonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a CardView.
      return new DialogSeasonsBinding((CardView) rootView, btnCloseSeaons, recyclerViewSeasons,
          seasonsContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
