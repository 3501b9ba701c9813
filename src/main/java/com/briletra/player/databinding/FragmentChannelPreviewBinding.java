/*
 * Binds fragment_channel_preview, a RelativeLayout root that holds a libVLC VLCVideoLayout and a
 * text view for the offline state. inflate builds the layout and calls bind. bind treats the root
 * itself as previewLayout and looks up only the two remaining children by ID. A missing child ends
 * in a NullPointerException that names its resource.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class FragmentChannelPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout previewLayout;

  /**
   * A libVLC view type, so this holder depends on that library being on the classpath.
   */
  @NonNull
  public final VLCVideoLayout previewVideoLayout;

  @NonNull
  public final TextView tvOffline;

  private FragmentChannelPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout previewLayout, @NonNull VLCVideoLayout previewVideoLayout,
      @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
    this.previewVideoLayout = previewVideoLayout;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. The parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.fragment_channel_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPreviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      // This cast runs before id is first set, so a root that is not a RelativeLayout throws
      // ClassCastException here before any lookup. On that path the error message below is never
      // built.
      RelativeLayout previewLayout = (RelativeLayout) rootView;

      // From here on, each lookup records its ID first so the error path can name the first
      // missing view.
      id = com.briletra.R.id.preview_video_layout;
      VLCVideoLayout previewVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoLayout == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both fields end up pointing at the
      // one view.
      return new FragmentChannelPreviewBinding((RelativeLayout) rootView, previewLayout,
          previewVideoLayout, tvOffline);
    }
    // getResourceName converts the failing ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
