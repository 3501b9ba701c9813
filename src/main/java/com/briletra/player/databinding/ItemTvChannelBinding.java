/*
 * Wraps the inflated item_tv_channel layout and exposes its child views as final fields, so
 * callers read them without repeated lookups. Both inflate overloads end in bind, and a view
 * inflated elsewhere can be passed straight to bind. bind resolves every required child in order,
 * stops at the first one it cannot find and throws with that view's resource name. The logo card
 * is the one lookup allowed to come back null.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ItemTvChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final View ivLogo;

  /**
   * Null when the inflated layout has no iv_logo_card view, so callers must check it before use;
   * bind never fails because of it.
   */
  @Nullable
  public final CardView ivLogoCard;

  /**
   * Same object as root, because bind passes the cast root view for both arguments, so this public
   * field gives callers the layout root without calling getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEpgFrom;

  @NonNull
  public final TextView tvName;

  private ItemTvChannelBinding(@NonNull LinearLayout root, @NonNull ImageView ivFavourite,
      @NonNull View ivLogo, @Nullable CardView ivLogoCard, @NonNull LinearLayout rootView,
      @NonNull TextView tvEpgFrom, @NonNull TextView tvName) {
    this.root = root;
    this.ivFavourite = ivFavourite;
    this.ivLogo = ivLogo;
    this.ivLogoCard = ivLogoCard;
    this.rootView = rootView;
    this.tvEpgFrom = tvEpgFrom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the returned
    // view the layout root that bind expects instead of parent itself; attaching happens only on
    // request, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tv_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvChannelBinding bind(@NonNull View rootView) {
    // Each required lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.briletra.R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_logo;
      View ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      CardView ivLogoCard = ViewBindings.findChildViewById(rootView, R.id.iv_logo_card);

      // This cast throws ClassCastException if the layout root is not a LinearLayout, and it runs
      // before the tv_epg_from and tv_name lookups.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_epg_from;
      TextView tvEpgFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgFrom == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTvChannelBinding((LinearLayout) rootView, ivFavourite, ivLogo, ivLogoCard,
          rootView_, tvEpgFrom, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
