/*
 * Gives typed, non-null access to the item_epg_1 layout: a RelativeLayout root, an inner
 * RelativeLayout with the linear id, and center, description, from-to and name TextViews. inflate
 * creates the layout and passes its root to bind. bind finds the five children in order and builds
 * the binding, or throws a NullPointerException naming the first id not found.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ItemEpg1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * A RelativeLayout child found by the linear id. bind's assignment casts to RelativeLayout, so a
   * different widget type there throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linear;

  /**
   * Public alias of the root: bind passes the same cast view for rootView_ and this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEpgFromTo;

  @NonNull
  public final TextView tvName;

  private ItemEpg1Binding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout linear,
      @NonNull RelativeLayout rootView, @NonNull TextView tvCenter,
      @NonNull TextView tvDescription, @NonNull TextView tvEpgFromTo, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.linear = linear;
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvDescription = tvDescription;
    this.tvEpgFromTo = tvEpgFromTo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemEpg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epg_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpg1Binding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.linear;
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The root cast comes after the linear lookup, so with a wrong root type that one lookup
      // still runs first.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      // tv_description and tv_name use com.briletra.R; linear, tv_center and tv_epg_from_to use
      // com.briletra.player.R.
      id = com.briletra.R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_epg_from_to;
      TextView tvEpgFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgFromTo == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEpg1Binding(rootView_, linear, rootView_, tvCenter, tvDescription, tvEpgFromTo,
          tvName);
    }
    // id holds the id whose lookup returned null. For example, a layout lacking tv_epg_from_to
    // reports that id after linear, center and description were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
