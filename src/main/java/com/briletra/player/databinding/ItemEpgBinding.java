/*
 * Gives typed, non-null access to the item_epg layout: a LinearLayout root with center, from-to
 * and name TextViews. inflate creates the layout and passes its root to bind. bind finds the three
 * TextViews in that order and builds the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ItemEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Same LinearLayout as the private root that getRoot returns; bind supplies the one root view
   * for both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvEpgFromTo;

  @NonNull
  public final TextView tvName;

  private ItemEpgBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView,
      @NonNull TextView tvCenter, @NonNull TextView tvEpgFromTo, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvEpgFromTo = tvEpgFromTo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_epg_from_to;
      TextView tvEpgFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgFromTo == null) {
        break missingId;
      }

      // tv_name comes from com.briletra.R, while tv_center and tv_epg_from_to come from
      // com.briletra.player.R.
      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEpgBinding((LinearLayout) rootView, rootView_, tvCenter, tvEpgFromTo, tvName);
    }
    // The message ends with the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
