/*
 * Binds the activity_catchup_programmes layout: a ConstraintLayout root with a back control, more
 * and settings buttons, a cast button, a tab strip and a ViewPager. inflate builds the tree and
 * passes it to bind. bind finds each of the eight children by id and throws for the first one that
 * is absent. Ids come from both com.briletra.R and com.briletra.player.R, and each must resolve to
 * a view inside this layout.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briletra.player.R;

public final class ActivityCatchupProgrammesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back control is a LinearLayout container, not an ImageView as in the beta channels layout.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ActivityCatchupProgrammesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnMore, @NonNull ImageView btnSettings,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout toolbar, @NonNull TextView tvName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnSettings = btnSettings;
    this.mediaRouteButton = mediaRouteButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityCatchupProgrammesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the parent only supplies layout params. Attaching is done afterwards
   * with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityCatchupProgrammesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_catchup_programmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupProgrammesBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = com.briletra.R.id.btn_back;
      // findChildViewById returns null for an id absent below rootView, while a view of another
      // type fails this assignment with ClassCastException.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = com.briletra.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = com.briletra.R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = com.briletra.R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityCatchupProgrammesBinding((ConstraintLayout) rootView, btnBack, btnMore,
          btnSettings, mediaRouteButton, tabLayout, toolbar, tvName, viewPager);
    }
    // Only the first absent id in lookup order is named; if tab_layout were missing, the message
    // would end with a name of the form package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
