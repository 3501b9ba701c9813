/*
 * Binds the stream player layout to typed references under a FrameLayout root: a PlayerView, a
 * StyledPlayerControlView, forward and rewind buttons, a resolution icon and a buffering progress
 * bar. inflate reads R.layout.activity_stream_exo_player and passes the result to bind, which
 * looks up the six children in order using com.briletra.R ids. bind then either returns a fully
 * populated instance or throws an exception naming the first id it could not find.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.briletra.player.R;

public final class ActivityStreamExoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnRewind;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final ProgressBar pbBuffering;

  /**
   * bind requires both the PlayerView and the StyledPlayerControlView separately, so a layout that
   * holds only one of them fails to bind.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final StyledPlayerControlView styledPlayerControlView;

  private ActivityStreamExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnForward, @NonNull ImageButton btnRewind,
      @NonNull ImageView ivResolution, @NonNull ProgressBar pbBuffering,
      @NonNull PlayerView playerView, @NonNull StyledPlayerControlView styledPlayerControlView) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnRewind = btnRewind;
    this.ivResolution = ivResolution;
    this.pbBuffering = pbBuffering;
    this.playerView = playerView;
    this.styledPlayerControlView = styledPlayerControlView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params. Attaching is done by hand after
    // inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stream_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamExoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup fails, the break skips to the error path with id still holding that view's id.
    // For instance, a layout without pb_buffering produces a message naming that resource, and
    // player_view and styled_player_control_view are never looked up.
    missingId: {
      id = com.briletra.R.id.btn_forward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_rewind;
      ImageButton btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = com.briletra.R.id.pb_buffering;
      ProgressBar pbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffering == null) {
        break missingId;
      }

      id = com.briletra.R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = com.briletra.R.id.styled_player_control_view;
      StyledPlayerControlView styledPlayerControlView = ViewBindings.findChildViewById(rootView, id);
      if (styledPlayerControlView == null) {
        break missingId;
      }

      // This return is reached only when all six lookups succeed. The cast of the root to
      // FrameLayout fails with a ClassCastException if the layout's top view has another type.
      return new ActivityStreamExoPlayerBinding((FrameLayout) rootView, btnForward, btnRewind,
          ivResolution, pbBuffering, playerView, styledPlayerControlView);
    }
    // getResourceName resolves the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
