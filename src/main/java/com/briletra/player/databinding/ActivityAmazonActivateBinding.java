/*
 * Binds a LinearLayout root holding the btn_refresh text button, the pb_buffering progress bar and
 * the tv_mac text view. inflate builds the tree and hands it to bind. bind resolves the three
 * children in order and throws, naming the first one missing.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityAmazonActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ProgressBar pbBuffering;

  @NonNull
  public final TextView tvMac;

  private ActivityAmazonActivateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRefresh, @NonNull ProgressBar pbBuffering, @NonNull TextView tvMac) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.pbBuffering = pbBuffering;
    this.tvMac = tvMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmazonActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, which the caller must attach, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmazonActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_amazon_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmazonActivateBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id that failed. For example, with btn_refresh present but
    // pb_buffering missing, the message names pb_buffering.
    missingId: {
      id = com.briletra.R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = com.briletra.R.id.pb_buffering;
      ProgressBar pbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffering == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException.
      return new ActivityAmazonActivateBinding((LinearLayout) rootView, btnRefresh, pbBuffering,
          tvMac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
