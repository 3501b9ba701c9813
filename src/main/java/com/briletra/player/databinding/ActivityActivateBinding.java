/*
 * Holds typed references to the three text views of the activate layout and to its LinearLayout
 * root, so callers skip repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind checks every required child and then builds the instance. It can also be called on
 * its own for a tree that was inflated elsewhere.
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

public final class ActivityActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnYearly;

  @NonNull
  public final TextView tvHintActivate;

  @NonNull
  public final TextView tvNotice;

  private ActivityActivateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnYearly,
      @NonNull TextView tvHintActivate, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnYearly = btnYearly;
    this.tvHintActivate = tvHintActivate;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for parent's
    // type. The view is added only below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still holds the id of the
    // view that failed. For example, if btn_yearly is found but tv_hint_activate is not, the
    // exception names tv_hint_activate.
    missingId: {
      id = com.briletra.R.id.btn_yearly;
      TextView btnYearly = ViewBindings.findChildViewById(rootView, id);
      if (btnYearly == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_hint_activate;
      TextView tvHintActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvHintActivate == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityActivateBinding((LinearLayout) rootView, btnYearly, tvHintActivate,
          tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
