/*
 * Binds the activity_football_types layout: a ConstraintLayout root with five required children
 * looked up in a fixed order. inflate builds the tree, optionally adds it to a parent, and hands
 * it to bind. bind stops at the first absent id and throws with that id's resource name, so at
 * most one missing view is reported per call. The views are held in final public fields set only
 * by the private constructor, which only bind calls.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityFootballTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnCountries;

  @NonNull
  public final TextView btnMatches;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvName;

  /**
   * Argument order must follow this parameter list. btnCountries, btnMatches and tvName are all
   * TextView, so swapping two of them still compiles but wires the wrong views.
   */
  private ActivityFootballTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull TextView btnCountries, @NonNull TextView btnMatches,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCountries = btnCountries;
    this.btnMatches = btnMatches;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFootballTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootballTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params be built for that
    // container. Attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.activity_football_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootballTypesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in this order: btn_back, btn_countries, btn_matches, toolbar, tv_name. If both
    // btn_matches and tv_name are absent, only btn_matches is named, because the break happens on
    // it first.
    missingId: {
      id = com.briletra.R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // btn_countries, btn_matches and toolbar are read through the player package R, while the
      // other ids come from com.briletra.R. Each id must exist in the class it is read from.
      id = R.id.btn_countries;
      TextView btnCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnCountries == null) {
        break missingId;
      }

      id = R.id.btn_matches;
      TextView btnMatches = ViewBindings.findChildViewById(rootView, id);
      if (btnMatches == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all five
      // children were found.
      return new ActivityFootballTypesBinding((ConstraintLayout) rootView, btnBack, btnCountries,
          btnMatches, toolbar, tvName);
    }
    // For btn_back the message reads like "Missing required view with ID: <package>:id/btn_back".
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
