/*
 * Wraps the inflated controller_tv_expanded layout in an object whose final fields hold its
 * required child views, including the now and next name and time texts, a logo, and a progress bar
 * stored as seekBar. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up each ID in a fixed order and builds the binding only once all of them are found.
 * The first missing ID ends the search and is reported by its resource name in a
 * NullPointerException, so no field of a returned binding is null. Here expandedController is
 * searched for by ID like the other views, and the root is cast to FrameLayout only when the
 * binding is constructed.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briletra.player.R;

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private; every
 * field is final and set once.
 */
public final class ControllerTvExpandedBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to FrameLayout when constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView btnAudioTrack;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnEpg1;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final TextView btnPip;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnRewind;

  @NonNull
  public final TextView btnSubtitleTrack;

  @NonNull
  public final ImageButton btnToggle;

  @NonNull
  public final TextView btnTrackOptions;

  @NonNull
  public final TextView btnVideoTrack;

  /**
   * Looked up by ID like the other views rather than taken from the root, so the layout must
   * contain a view with this ID beneath the root.
   */
  @NonNull
  public final FrameLayout expandedController;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final LinearLayout navController;

  /**
   * Typed as ProgressBar, so a SeekBar or any other ProgressBar subclass in the layout satisfies
   * it; a view of an unrelated type fails with ClassCastException at lookup.
   */
  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final LinearLayout seekContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextName;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNowName;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final ImageView tvResolution;

  /**
   * Stores references bind has already checked for null, in the same order as bind's lookups; it
   * performs no checks itself.
   */
  private ControllerTvExpandedBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull TextView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull TextView btnEpg1, @NonNull ImageButton btnForward,
      @NonNull TextView btnList, @NonNull ImageButton btnNext, @NonNull TextView btnPip,
      @NonNull ImageButton btnPrevious, @NonNull ImageButton btnRewind,
      @NonNull TextView btnSubtitleTrack, @NonNull ImageButton btnToggle,
      @NonNull TextView btnTrackOptions, @NonNull TextView btnVideoTrack,
      @NonNull FrameLayout expandedController, @NonNull RoundedImageView ivLogo,
      @NonNull LinearLayout navController, @NonNull ProgressBar seekBar,
      @NonNull LinearLayout seekContainer, @NonNull TextView tvName, @NonNull TextView tvNextName,
      @NonNull TextView tvNextTime, @NonNull TextView tvNowName, @NonNull TextView tvNowTime,
      @NonNull ImageView tvResolution) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBack = btnBack;
    this.btnEpg1 = btnEpg1;
    this.btnForward = btnForward;
    this.btnList = btnList;
    this.btnNext = btnNext;
    this.btnPip = btnPip;
    this.btnPrevious = btnPrevious;
    this.btnRewind = btnRewind;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnToggle = btnToggle;
    this.btnTrackOptions = btnTrackOptions;
    this.btnVideoTrack = btnVideoTrack;
    this.expandedController = expandedController;
    this.ivLogo = ivLogo;
    this.navController = navController;
    this.seekBar = seekBar;
    this.seekContainer = seekContainer;
    this.tvName = tvName;
    this.tvNextName = tvNextName;
    this.tvNextTime = tvNextTime;
    this.tvNowName = tvNowName;
    this.tvNowTime = tvNowTime;
    this.tvResolution = tvResolution;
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
  public static ControllerTvExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, because attaching there would make the inflater
   * return parent and bind would then search parent instead of the new root. The separate addView
   * performs the attach, so parent must be non-null whenever attachToParent is true; passing
   * parent still lets its layout parameters be resolved.
   */
  @NonNull
  public static ControllerTvExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_tv_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so when a view is absent the break leaves id
   * naming that view and the lookups after it are skipped. For example, a layout without
   * tv_now_time breaks with id equal to com.briletra.R.id.tv_now_time, after all earlier views
   * have been found.
   */
  @NonNull
  public static ControllerTvExpandedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failed ID survives the break.
    int id;
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Some IDs belong to com.briletra.R and others to this module's R. Each must match the
      // ID the layout actually assigns, or bind() throws.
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

      id = com.briletra.R.id.btn_epg_1;
      TextView btnEpg1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg1 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_forward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_list;
      TextView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_pip;
      TextView btnPip = ViewBindings.findChildViewById(rootView, id);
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

      id = com.briletra.R.id.btn_track_options;
      TextView btnTrackOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackOptions == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_video_track;
      TextView btnVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoTrack == null) {
        break missingId;
      }

      id = com.briletra.R.id.expanded_controller;
      FrameLayout expandedController = ViewBindings.findChildViewById(rootView, id);
      if (expandedController == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_logo;
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // From this module's R, like bottom_container and seek_container.
      id = R.id.nav_controller;
      LinearLayout navController = ViewBindings.findChildViewById(rootView, id);
      if (navController == null) {
        break missingId;
      }

      id = com.briletra.R.id.seek_bar;
      ProgressBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_container;
      LinearLayout seekContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_next_name;
      TextView tvNextName = ViewBindings.findChildViewById(rootView, id);
      if (tvNextName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_next_time;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_now_name;
      TextView tvNowName = ViewBindings.findChildViewById(rootView, id);
      if (tvNowName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_now_time;
      TextView tvNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_resolution;
      ImageView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new ControllerTvExpandedBinding((FrameLayout) rootView, bottomContainer, btnAudioTrack,
          btnBack, btnEpg1, btnForward, btnList, btnNext, btnPip, btnPrevious, btnRewind,
          btnSubtitleTrack, btnToggle, btnTrackOptions, btnVideoTrack, expandedController, ivLogo,
          navController, seekBar, seekContainer, tvName, tvNextName, tvNextTime, tvNowName,
          tvNowTime, tvResolution);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
