/*
 * Collects the YouTube player screen's views into one object: a frame layout, a circular progress
 * indicator, the player view, and a nested binding for an included layout. The inflate methods
 * create the root and hand it to bind. bind looks up each view in turn, wraps the included view in
 * its own binding, and throws with the name of the first absent id.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.briletra.player.R;

public final class ActivityYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickSink;

  /**
   * Holds a binding object rather than a View. bind builds it from the view with id included, so
   * its fields give access to that included layout's children.
   */
  @NonNull
  public final YoutubeCustomControllerBinding included;

  @NonNull
  public final CircularProgressIndicator pbBuffering;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clickSink, @NonNull YoutubeCustomControllerBinding included,
      @NonNull CircularProgressIndicator pbBuffering,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.clickSink = clickSink;
    this.included = included;
    this.pbBuffering = pbBuffering;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout's root and not the
    // parent. The parent, if given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.click_sink;
      FrameLayout clickSink = ViewBindings.findChildViewById(rootView, id);
      if (clickSink == null) {
        break missingId;
      }

      id = R.id.included;
      // This view is looked up as a plain View because only its presence is checked here. Its own
      // subviews are resolved by the nested bind call on the next line, which runs only after this
      // null check passes.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      YoutubeCustomControllerBinding binding_included = YoutubeCustomControllerBinding.bind(included);

      id = com.briletra.R.id.pb_buffering;
      CircularProgressIndicator pbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffering == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view. The cast requires the root to be a
      // FrameLayout.
      return new ActivityYoutubePlayerBinding((FrameLayout) rootView, clickSink, binding_included,
          pbBuffering, youtubePlayerView);
    }
    // id holds the first absent view's id. For example, if pb_buffering is missing, click_sink and
    // included were both found and the message names pb_buffering.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
