/*
 * Gives typed, non-null access to the six TextView buttons of the fragment_options layout, which
 * sit under a CardView root. inflate creates the layout and passes its root to bind. bind finds
 * each button among the root's descendants in a fixed order, then either builds the binding from
 * all six or throws before any binding exists. Holders then read the public fields directly.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class FragmentOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnAudioTrack;

  @NonNull
  public final TextView btnDisplaySetting;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnSubtitleFont;

  @NonNull
  public final TextView btnSubtitleTrack;

  @NonNull
  public final TextView btnVideoTrack;

  private FragmentOptionsBinding(@NonNull CardView rootView, @NonNull TextView btnAudioTrack,
      @NonNull TextView btnDisplaySetting, @NonNull TextView btnNegative,
      @NonNull TextView btnSubtitleFont, @NonNull TextView btnSubtitleTrack,
      @NonNull TextView btnVideoTrack) {
    this.rootView = rootView;
    this.btnAudioTrack = btnAudioTrack;
    this.btnDisplaySetting = btnDisplaySetting;
    this.btnNegative = btnNegative;
    this.btnSubtitleFont = btnSubtitleFont;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnVideoTrack = btnVideoTrack;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // id always holds the last id tried, so on a break it names the first missing button. For
    // example, if btn_negative is absent, audio track and display setting were found, id is
    // btn_negative, and the subtitle and video lookups are never made.
    missingId: {
      id = com.briletra.R.id.btn_audio_track;
      TextView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_display_setting;
      TextView btnDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplaySetting == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_subtitle_font;
      TextView btnSubtitleFont = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleFont == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_subtitle_track;
      TextView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_video_track;
      TextView btnVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoTrack == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a CardView throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentOptionsBinding((CardView) rootView, btnAudioTrack, btnDisplaySetting,
          btnNegative, btnSubtitleFont, btnSubtitleTrack, btnVideoTrack);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
