/*
 * Wraps the setting_my_playlists layout, whose root must be a ConstraintLayout, and gives ten of
 * its descendants as typed fields. Both inflate methods route the new tree through bind. bind
 * resolves the ids one at a time in a fixed order, breaks out at the first one not found, and
 * turns that id into a resource name for the exception. Only a complete set reaches the private
 * constructor, so the public fields are never null.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class SettingMyPlaylistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, not TextView, so it is a container in this layout and has no text of
   * its own.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnNewPlaylist;

  @NonNull
  public final TextView btnNewPlaylistM3u;

  @NonNull
  public final TextClock clock;

  /**
   * A TextView despite its name; bind requires this exact class and would throw ClassCastException
   * for another view type with this id.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  /**
   * Parameter order matches the bind lookups; bind passes each view straight through after
   * checking it for null.
   */
  private SettingMyPlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull TextView btnNewPlaylist,
      @NonNull TextView btnNewPlaylistM3u, @NonNull TextClock clock, @NonNull TextView line,
      @NonNull LinearLayout linear, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout toolbar, @NonNull TextView tvName, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNewPlaylist = btnNewPlaylist;
    this.btnNewPlaylistM3u = btnNewPlaylistM3u;
    this.clock = clock;
    this.line = line;
    this.linear = linear;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from the parent when one is given;
    // attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMyPlaylistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom; with several views absent, only the first absent one in this
    // order appears in the message.
    missingId: {
      id = com.briletra.R.id.btn_back;
      // The view under btn_back is read as a LinearLayout; if the layout holds another class
      // there, the assignment throws instead of breaking out.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_new_playlist;
      TextView btnNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPlaylist == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_new_playlist_m3u;
      TextView btnNewPlaylistM3u = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPlaylistM3u == null) {
        break missingId;
      }

      id = com.briletra.R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // line, linear and toolbar use ids from com.briletra.player.R, while the other lookups use
      // com.briletra.R.
      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      // Declared as the base RecyclerView, so any RecyclerView subclass under this id passes the
      // cast.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so a wrong root type shows up only after all
      // ten children were found.
      return new SettingMyPlaylistsBinding((ConstraintLayout) rootView, btnBack, btnNewPlaylist,
          btnNewPlaylistM3u, clock, line, linear, recyclerView, toolbar, tvName, tvNotice);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
