/*
 * Binds the activity_fetch_playlists layout. Its LinearLayout root is exposed twice: privately
 * through getRoot and publicly as rootView. The required waiting child is exposed alongside it.
 * inflate creates the tree and delegates to bind, which throws with the id's resource name when
 * waiting cannot be found.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityFetchPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Holds the same object as rootView_, since bind passes the one root view to both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout waiting;

  private ActivityFetchPlaylistsBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull LinearLayout waiting) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFetchPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetchPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_fetch_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetchPlaylistsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // This cast fails with ClassCastException before any lookup if the root is not a
      // LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = com.briletra.R.id.waiting;
      // The match is searched among the root's descendants. A view of another class under this id
      // fails the assignment with ClassCastException instead of reaching the missing-id report.
      LinearLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      return new ActivityFetchPlaylistsBinding((LinearLayout) rootView, rootView1, waiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
