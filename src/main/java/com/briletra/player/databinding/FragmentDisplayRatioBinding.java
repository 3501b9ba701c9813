/*
 * Binds fragment_display_ratio, a LinearLayout root that holds five TextView buttons and a title
 * text view. inflate builds the layout and passes it to bind. bind fetches six children by ID in
 * order and builds the holder once all are present. The first missing ID is reported through a
 * NullPointerException carrying its resource name.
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

public final class FragmentDisplayRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names btn169 and btn43 drop the underscores of the IDs btn_16_9 and btn_4_3.
   */
  @NonNull
  public final TextView btn169;

  @NonNull
  public final TextView btn43;

  @NonNull
  public final TextView btnFit;

  /**
   * All six children are TextView, so a layout that moves an ID onto a different TextView still
   * binds. Only an absent ID or a non-TextView type fails.
   */
  @NonNull
  public final TextView btnOriginal;

  @NonNull
  public final TextView btnStretch;

  @NonNull
  public final TextView tvName;

  private FragmentDisplayRatioBinding(@NonNull LinearLayout rootView, @NonNull TextView btn169,
      @NonNull TextView btn43, @NonNull TextView btnFit, @NonNull TextView btnOriginal,
      @NonNull TextView btnStretch, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btn169 = btn169;
    this.btn43 = btn43;
    this.btnFit = btnFit;
    this.btnOriginal = btnOriginal;
    this.btnStretch = btnStretch;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the new root, not the parent, and the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_display_ratio, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayRatioBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Lookups go from btn_16_9 to tv_name, with id updated first each time. If btn_fit and tv_name
    // are both missing, the message names btn_fit because it is checked first.
    missingId: {
      id = com.briletra.R.id.btn_16_9;
      TextView btn169 = ViewBindings.findChildViewById(rootView, id);
      if (btn169 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_4_3;
      TextView btn43 = ViewBindings.findChildViewById(rootView, id);
      if (btn43 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_fit;
      TextView btnFit = ViewBindings.findChildViewById(rootView, id);
      if (btnFit == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_original;
      TextView btnOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_stretch;
      TextView btnStretch = ViewBindings.findChildViewById(rootView, id);
      if (btnStretch == null) {
        break missingId;
      }

      // tv_name is also used in fragment_choose_channel. The search is limited to this root's
      // descendants.
      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have passed.
      return new FragmentDisplayRatioBinding((LinearLayout) rootView, btn169, btn43, btnFit,
          btnOriginal, btnStretch, tvName);
    }
    // Reached only on a break, so id is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
