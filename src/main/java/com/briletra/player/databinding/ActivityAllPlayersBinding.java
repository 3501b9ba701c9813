/*
 * Binds a scrolling layout under a ScrollView root: a logo, a name label, a card, a table, a
 * paging list and two text labels. inflate builds the tree and passes it to bind. bind resolves
 * the seven required children in a fixed order and throws, naming the first one missing. Only when
 * all seven are found does it construct the binding, whose public fields then refer to views of
 * that tree.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.briletra.player.R;

public final class ActivityAllPlayersBinding implements ViewBinding {
  /**
   * The ScrollView root is exposed only through getRoot, and the binding keeps no state beyond
   * these view references.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cardPlayers;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvPaging;

  @NonNull
  public final TextView sCards;

  @NonNull
  public final TextView sPages;

  @NonNull
  public final TableLayout tablePlayers;

  @NonNull
  public final TextView tvName;

  private ActivityAllPlayersBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView cardPlayers, @NonNull ImageView ivLogo,
      @NonNull RecyclerView rvPaging, @NonNull TextView sCards, @NonNull TextView sPages,
      @NonNull TableLayout tablePlayers, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardPlayers = cardPlayers;
    this.ivLogo = ivLogo;
    this.rvPaging = rvPaging;
    this.sCards = sCards;
    this.sPages = sPages;
    this.tablePlayers = tablePlayers;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent if one is present but never attaches the view.
    // addView below does that, and it fails for a null parent when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_all_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPlayersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids from this package's R and from com.briletra.R are mixed; each lookup uses the
      // class it names.
      id = R.id.card_players;
      // If card_players is missing, no other child is searched and id holds the card_players id
      // for the message below.
      MaterialCardView cardPlayers = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayers == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_paging;
      // bind only finds the RecyclerView; it sets no adapter or layout manager on it.
      RecyclerView rvPaging = ViewBindings.findChildViewById(rootView, id);
      if (rvPaging == null) {
        break missingId;
      }

      id = R.id.s_cards;
      TextView sCards = ViewBindings.findChildViewById(rootView, id);
      if (sCards == null) {
        break missingId;
      }

      id = R.id.s_pages;
      TextView sPages = ViewBindings.findChildViewById(rootView, id);
      if (sPages == null) {
        break missingId;
      }

      id = R.id.table_players;
      TableLayout tablePlayers = ViewBindings.findChildViewById(rootView, id);
      if (tablePlayers == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; a root of another type throws ClassCastException.
      return new ActivityAllPlayersBinding((ScrollView) rootView, cardPlayers, ivLogo, rvPaging,
          sCards, sPages, tablePlayers, tvName);
    }
    // This line is reached only through a break, so id is the last lookup tried, the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
