/*
 * Collects the movie player controller layout into one object: a FrameLayout root and nineteen
 * public fields, including buttons, a seek bar, text views and nested layouts. inflate creates the
 * layout and passes its root to bind. bind resolves eighteen of the fields in a fixed order and
 * throws with the name of the first absent id. The remaining field, customController, is not
 * looked up; it is the root itself, so it and getRoot return the same object. Nothing here sets
 * listeners or text, so callers do that through the public fields.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ControllerMoviePlayerBinding implements ViewBinding {
  /**
   * This is the same object as customController, because bind passes the one cast root for both
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * btnAudioTrack, btnDisplaySetting, btnSubtitleTrack and btnVideoTrack are TextViews. btnBack is
   * an ImageView, and the other btn fields are ImageButtons. Code that handles them all together
   * can rely only on the View type.
   */
  @NonNull
  public final TextView btnAudioTrack;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDisplaySetting;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnForward60;

  @NonNull
  public final ImageButton btnPip;

  @NonNull
  public final ImageButton btnRewind;

  @NonNull
  public final ImageButton btnRewind60;

  @NonNull
  public final TextView btnSubtitleTrack;

  @NonNull
  public final ImageButton btnToggle;

  @NonNull
  public final TextView btnVideoTrack;

  /**
   * The same object as the root, stored under its own name. Changes made through either field
   * affect the one view.
   */
  @NonNull
  public final FrameLayout customController;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final ConstraintLayout navController;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  private ControllerMoviePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull TextView btnDisplaySetting,
      @NonNull ImageButton btnForward, @NonNull ImageButton btnForward60,
      @NonNull ImageButton btnPip, @NonNull ImageButton btnRewind,
      @NonNull ImageButton btnRewind60, @NonNull TextView btnSubtitleTrack,
      @NonNull ImageButton btnToggle, @NonNull TextView btnVideoTrack,
      @NonNull FrameLayout customController, @NonNull ImageView ivResolution,
      @NonNull ConstraintLayout navController, @NonNull SeekBar seekBar,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBack = btnBack;
    this.btnDisplaySetting = btnDisplaySetting;
    this.btnForward = btnForward;
    this.btnForward60 = btnForward60;
    this.btnPip = btnPip;
    this.btnRewind = btnRewind;
    this.btnRewind60 = btnRewind60;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnToggle = btnToggle;
    this.btnVideoTrack = btnVideoTrack;
    this.customController = customController;
    this.ivResolution = ivResolution;
    this.navController = navController;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind searches the layout's own root rather than the
    // parent. The parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.controller_movie_player, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerMoviePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_container;
      // Each lookup's generic result is cast on assignment. A view with this id that is not a
      // LinearLayout throws ClassCastException here rather than being reported as missing.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_audio_track;
      TextView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_display_setting;
      TextView btnDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplaySetting == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_forward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_forward_60;
      ImageButton btnForward60 = ViewBindings.findChildViewById(rootView, id);
      if (btnForward60 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_pip;
      ImageButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_rewind;
      ImageButton btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_rewind_60;
      ImageButton btnRewind60 = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind60 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_subtitle_track;
      TextView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_toggle;
      ImageButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_video_track;
      TextView btnVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoTrack == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up. findChildViewById searches only the
      // root's children and their subtrees, so it would not find the root's own id. This step can
      // never be missing and leaves id unchanged, but it fails with ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout customController = (FrameLayout) rootView;

      id = com.briletra.R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.nav_controller;
      // navController is a nested container, yet the other lookups still start from rootView.
      // Views inside it are therefore found by the same subtree search, with no need to go through
      // navController.
      ConstraintLayout navController = ViewBindings.findChildViewById(rootView, id);
      if (navController == null) {
        break missingId;
      }

      id = com.briletra.R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      // Reached only after all eighteen lookups passed. rootView fills both the root and the
      // customController argument.
      return new ControllerMoviePlayerBinding((FrameLayout) rootView, bottomContainer,
          btnAudioTrack, btnBack, btnDisplaySetting, btnForward, btnForward60, btnPip, btnRewind,
          btnRewind60, btnSubtitleTrack, btnToggle, btnVideoTrack, customController, ivResolution,
          navController, seekBar, tvDuration, tvName, tvPosition);
    }
    // For example, if only seek_bar is missing, the fourteen lookups before it pass and id holds
    // the seek_bar value. The message then carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
