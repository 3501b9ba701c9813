/*
 * Binds the views of the youtube_custom_controller layout to typed fields for a playback control
 * overlay: containers, image buttons, a seek bar and text labels. inflate creates the tree and
 * hands its root to bind. bind looks up each child in field order and builds the holder only after
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 * The root view is used twice, as the value of getRoot and as the customController field, so both
 * refer to the same FrameLayout.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * All fields are final and set once by the private constructor, so an instance comes only from
 * inflate or bind and always holds non-null views.
 */
public final class YoutubeCustomControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ConstraintLayout centerContainer;

  /**
   * Not looked up by id: bind stores the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout customController;

  @NonNull
  public final LinearLayout navController;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRes;

  private YoutubeCustomControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnBack,
      @NonNull ImageView btnForward, @NonNull ImageView btnRewind, @NonNull ImageView btnToggle,
      @NonNull ConstraintLayout centerContainer, @NonNull FrameLayout customController,
      @NonNull LinearLayout navController, @NonNull SeekBar seekBar,
      @NonNull LinearLayout topContainer, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvRes) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnRewind = btnRewind;
    this.btnToggle = btnToggle;
    this.centerContainer = centerContainer;
    this.customController = customController;
    this.navController = navController;
    this.seekBar = seekBar;
    this.topContainer = topContainer;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvRes = tvRes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeCustomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeCustomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params; attaching is
    // done once below, and only when requested.
    View root = inflater.inflate(R.layout.youtube_custom_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeCustomControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The ids come partly from com.briletra.R and partly from this package's R. Each is searched
    // for under the root. Any null result breaks out of this labelled block to the throw below, so
    // later lookups are skipped. For example, if seek_bar is absent, bind stops there and never
    // looks up top_container.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.center_container;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      // No lookup for this field, so it can never be the missing view and never changes id. A root
      // that is not a FrameLayout fails here with a ClassCastException, before the remaining
      // lookups run.
      FrameLayout customController = (FrameLayout) rootView;

      id = R.id.nav_controller;
      LinearLayout navController = ViewBindings.findChildViewById(rootView, id);
      if (navController == null) {
        break missingId;
      }

      id = com.briletra.R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_res;
      TextView tvRes = ViewBindings.findChildViewById(rootView, id);
      if (tvRes == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups returned non-null. The root is passed both as
      // rootView and, through customController, as a child field.
      return new YoutubeCustomControllerBinding((FrameLayout) rootView, bottomContainer, btnBack,
          btnForward, btnRewind, btnToggle, centerContainer, customController, navController,
          seekBar, topContainer, tvDuration, tvName, tvPosition, tvRes);
    }
    // id still holds the lookup that failed; getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
