/*
 * Wraps the inflated controller_season_player layout in an object whose final fields hold its
 * required child views, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind, which searches for each ID in a fixed order and
 * builds the binding only after every view is found. The first ID that is not found ends the
 * search and is reported by resource name in a NullPointerException, so no field of a returned
 * binding is ever null. The root must be a FrameLayout, and it serves as both getRoot() and
 * customController.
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

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private; all
 * fields are final and set once.
 */
public final class ControllerSeasonPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as customController.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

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
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPip;

  @NonNull
  public final ImageButton btnPrevious;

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
   * Not found by ID: bind stores the root view itself here, cast to FrameLayout.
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

  /**
   * Stores references that bind has already checked for null; it performs no checks of its own.
   */
  private ControllerSeasonPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull TextView btnDisplaySetting,
      @NonNull ImageButton btnForward, @NonNull ImageButton btnForward60,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPip,
      @NonNull ImageButton btnPrevious, @NonNull ImageButton btnRewind,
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
    this.btnNext = btnNext;
    this.btnPip = btnPip;
    this.btnPrevious = btnPrevious;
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

  /**
   * Inflates with no parent, so the root's XML layout parameters have no container to be resolved
   * against.
   */
  @NonNull
  public static ControllerSeasonPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout parameters fit that container, but always with
   * attachToRoot false, because attaching there would make the inflater return parent and bind
   * would then search the wrong view. The explicit addView does the attach instead, which means
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ControllerSeasonPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_season_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching, so a break out of the labeled block leaves
   * id naming exactly the view that was not found. For example, if the layout lacks btn_back, the
   * block breaks with id equal to com.briletra.R.id.btn_back, the lookups after it never run, and
   * the message names that resource.
   */
  @NonNull
  public static ControllerSeasonPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // IDs come from two R classes: this module's R and com.briletra.R. Each view's ID must
      // be the one the layout uses, or the lookup returns null and bind() throws.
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

      id = com.briletra.R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_pip;
      ImageButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_previous;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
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

      // Cast of the root itself; it throws ClassCastException if the layout's root is not a
      // FrameLayout, before iv_resolution and the later views are checked.
      FrameLayout customController = (FrameLayout) rootView;

      id = com.briletra.R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      // Uses this module's R, like bottom_container above.
      id = R.id.nav_controller;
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

      // Reached only when every lookup found its view, so no argument here is null.
      return new ControllerSeasonPlayerBinding((FrameLayout) rootView, bottomContainer,
          btnAudioTrack, btnBack, btnDisplaySetting, btnForward, btnForward60, btnNext, btnPip,
          btnPrevious, btnRewind, btnRewind60, btnSubtitleTrack, btnToggle, btnVideoTrack,
          customController, ivResolution, navController, seekBar, tvDuration, tvName, tvPosition);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
