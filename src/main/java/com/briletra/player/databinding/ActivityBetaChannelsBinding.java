/*
 * Holds typed references to the views of the activity_beta_channels layout: a ConstraintLayout
 * root containing a VLC video layout, navigation buttons, a cast button, two lists, a search field
 * and text labels. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * every child by id once, then either returns a binding holding all of them or throws naming the
 * first id it could not find. Callers that already have an inflated tree can call bind directly,
 * and the stored references are final.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityBetaChannelsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers receive it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VLCVideoLayout betaVideoLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final Group group;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout networkContainer;

  @NonNull
  public final LinearLayout panPreview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPreview;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final LinearLayout tvHints;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final LinearLayout tvNumContainer;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument in the tree before storing it.
   */
  private ActivityBetaChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull VLCVideoLayout betaVideoLayout, @NonNull ImageView btnBack,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull Group group,
      @NonNull ConstraintLayout mainLayout, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull LinearLayout networkContainer, @NonNull LinearLayout panPreview,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewPreview, @NonNull EditText searchView,
      @NonNull RelativeLayout toolbar, @NonNull TextView tv1, @NonNull LinearLayout tvHints,
      @NonNull TextView tvListName, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull LinearLayout tvNumContainer) {
    this.rootView = rootView;
    this.betaVideoLayout = betaVideoLayout;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.group = group;
    this.mainLayout = mainLayout;
    this.mediaRouteButton = mediaRouteButton;
    this.networkContainer = networkContainer;
    this.panPreview = panPreview;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.recyclerViewPreview = recyclerViewPreview;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvHints = tvHints;
    this.tvListName = tvListName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumContainer = tvNumContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; the value is the same view that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityBetaChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the parent only lets the root's layout params
   * be resolved against it. Attaching happens afterwards through addView when attachToParent is
   * true, so parent must be non-null in that case.
   */
  @NonNull
  public static ActivityBetaChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beta_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from activity_beta_channels; rootView itself must be a
   * ConstraintLayout, because it is cast both for mainLayout and for the root field.
   */
  @NonNull
  public static ActivityBetaChannelsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails and the block is left, it still holds
    // the id that was missing.
    int id;
    // Breaking out of this labelled block is the only way to reach the error path below; a run
    // where every view is found returns from inside it.
    missingId: {
      // Some ids come from com.briletra.R and others from com.briletra.player.R.
      // Either way, each must match an id inside activity_beta_channels.
      id = com.briletra.R.id.beta_video_layout;
      // findChildViewById searches the views below rootView and yields null when none has the id,
      // which is what each null check tests.
      VLCVideoLayout betaVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (betaVideoLayout == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a child lookup, so it and getRoot() are the same
      // view; if the root is not a ConstraintLayout, this cast throws ClassCastException once the
      // five lookups above have passed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = com.briletra.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = com.briletra.R.id.network_container;
      LinearLayout networkContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkContainer == null) {
        break missingId;
      }

      id = R.id.pan_preview;
      LinearLayout panPreview = ViewBindings.findChildViewById(rootView, id);
      if (panPreview == null) {
        break missingId;
      }

      id = com.briletra.R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view_preview;
      RecyclerView recyclerViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreview == null) {
        break missingId;
      }

      id = com.briletra.R.id.search_view;
      // The search field is typed as a plain EditText here, so a view of an incompatible type
      // under this id fails the assignment with ClassCastException instead of returning null.
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_hints;
      LinearLayout tvHints = ViewBindings.findChildViewById(rootView, id);
      if (tvHints == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_list_name;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_num_container;
      LinearLayout tvNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so no constructor argument is null.
      return new ActivityBetaChannelsBinding((ConstraintLayout) rootView, betaVideoLayout, btnBack,
          btnNext, btnPrevious, group, mainLayout, mediaRouteButton, networkContainer, panPreview,
          pbLoading, recyclerView, recyclerViewPreview, searchView, toolbar, tv1, tvHints,
          tvListName, tvName, tvNum, tvNumContainer);
    }
    // Lookups run in a fixed order, so only the first missing id is reported. For example, if
    // btn_next is absent, id still holds that value, and getResourceName turns it into a name of
    // the form package:id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than a null return, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
