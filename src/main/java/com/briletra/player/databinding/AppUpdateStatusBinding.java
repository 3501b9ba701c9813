/*
 * Collects the app update status layout, a LinearLayout root with seven text views, into one
 * object of final fields. inflate creates the layout and passes its root to bind. bind looks up
 * each text view in a fixed order and returns the filled object when all of them exist. Otherwise
 * it throws an exception that names the first missing id.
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

public final class AppUpdateStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView. Nothing in this class attaches listeners, so any click handling must
   * be set on it by the caller.
   */
  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvStatus;

  private AppUpdateStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPositive,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView7,
      @NonNull TextView tvActivation, @NonNull TextView tvNotice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView7 = textView7;
    this.tvActivation = tvActivation;
    this.tvNotice = tvNotice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the View handed to bind is the layout's own root. If
    // parent is given, it is used only to produce matching layout params.
    View root = inflater.inflate(R.layout.app_update_status, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups proceed in field order. The generic result is cast on assignment, so if the view
      // with this id is not a TextView, a ClassCastException is thrown rather than null being
      // returned.
      id = com.briletra.R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_activation;
      TextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all seven lookups passed. The root must itself be a LinearLayout for
      // this cast to succeed.
      return new AppUpdateStatusBinding((LinearLayout) rootView, btnPositive, textView15, textView16,
          textView7, tvActivation, tvNotice, tvStatus);
    }
    // For example, if tv_notice alone is missing, the first five lookups pass and id is left at
    // the tv_notice value. The message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
