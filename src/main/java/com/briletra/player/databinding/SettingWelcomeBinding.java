/*
 * Binds the views of the setting_welcome layout to typed fields, so callers reach its buttons,
 * toolbar and texts without their own lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind finds each child by id and only then builds the holder, or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class SettingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApis;

  @NonNull
  public final TextView btnM3u;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvWelcome;

  private SettingWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApis,
      @NonNull TextView btnM3u, @NonNull LinearLayout toolbar, @NonNull TextView tvText,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnApis = btnApis;
    this.btnM3u = btnM3u;
    this.toolbar = toolbar;
    this.tvText = tvText;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params; the root is
    // attached below with addView, once, and only when requested.
    View root = inflater.inflate(R.layout.setting_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skips the constructor and falls through
    // to the throw, with id still holding the failed id; if btn_m3u is absent, the message names
    // btn_m3u.
    missingId: {
      id = com.briletra.R.id.btn_apis;
      TextView btnApis = ViewBindings.findChildViewById(rootView, id);
      if (btnApis == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_m3u;
      TextView btnM3u = ViewBindings.findChildViewById(rootView, id);
      if (btnM3u == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      return new SettingWelcomeBinding((ConstraintLayout) rootView, btnApis, btnM3u, toolbar,
          tvText, tvWelcome);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
