/*
 * Binds the activity_categories layout: a ConstraintLayout root with a back control, a more
 * button, a cast button, a list, an appcompat SearchView, a toolbar and two text views. The
 * inflate overloads create the tree and delegate to bind. bind resolves the eight children by id
 * in a fixed order and either returns a binding holding them all or throws naming the first absent
 * id. Ids are drawn from both com.briletra.R and com.briletra.player.R.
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

public final class ActivityCategoriesBinding implements ViewBinding {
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

  /**
   * Unlike the beta channels screen's EditText, this is the appcompat SearchView, so the view
   * under search_view in this layout must be of that type.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  /**
   * Private; only bind creates instances, and only once every argument has been located.
   */
  private ActivityCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnMore,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull RelativeLayout toolbar, @NonNull TextView tvName,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.mediaRouteButton = mediaRouteButton;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is attached nowhere and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater; when attachToParent is true, addView is called on
   * parent directly, so parent must then be non-null.
   */
  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = com.briletra.R.id.btn_back;
      // Returns null when no view below rootView has this id, which sends control to the error
      // path.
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

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded; casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new ActivityCategoriesBinding((ConstraintLayout) rootView, btnBack, btnMore,
          mediaRouteButton, recyclerView, searchView, toolbar, tvName, tvNote);
    }
    // Reports just the first missing id; for example, a layout lacking tv_note gives a message
    // ending in a name of the form package:id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
