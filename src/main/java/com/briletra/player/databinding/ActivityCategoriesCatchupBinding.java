/*
 * Binds the activity_categories_catchup layout: a ConstraintLayout root with a back control, a
 * more button, a cast button, a list, an appcompat SearchView, a toolbar and a title. It matches
 * the categories binding except that it has no tvNote, so it resolves seven children. inflate
 * creates the tree and bind looks each child up once, returning a filled binding or throwing for
 * the first id not found.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityCategoriesCatchupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance passes through bind's lookups first.
   */
  private ActivityCategoriesCatchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnMore,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull RelativeLayout toolbar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.mediaRouteButton = mediaRouteButton;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; attaching getRoot() is left to the caller.
   */
  @NonNull
  public static ActivityCategoriesCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added with
   * addView afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ActivityCategoriesCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_categories_catchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesCatchupBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name whichever view was missing.
    int id;
    missingId: {
      id = com.briletra.R.id.btn_back;
      // A null result means no view below rootView carries this id, and leaving the block skips
      // the remaining lookups.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = com.briletra.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.briletra.R.id.search_view;
      // The view under search_view must be an appcompat SearchView; another widget type fails this
      // assignment with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views; the root cast requires a
      // ConstraintLayout root.
      return new ActivityCategoriesCatchupBinding((ConstraintLayout) rootView, btnBack, btnMore,
          mediaRouteButton, recyclerView, searchView, toolbar, tvName);
    }
    // Only the first missing id in lookup order is reported; if btn_more were absent, the message
    // would end with a name of the form package:id/btn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
