/*
 * Binds the views of the channel list layout variant that has a search field, a clock, a preview
 * pane and two lists, to typed final fields so callers avoid repeated id lookups. Either inflate
 * overload builds the view tree from the layout resource and passes its root to bind. bind finds
 * each required child by id, checks that none is missing and passes them all to the private
 * constructor. The resulting object only holds references; it keeps no other state and does not
 * change the views.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Instances exist only through bind, directly or via inflate, so every field refers to a view
 * found in the same tree.
 */
public final class ActivityChannelsNewAltBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the given root to ConstraintLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final Group group;

  /**
   * Not looked up by id: bind passes the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout networkContainer;

  @NonNull
  public final FrameLayout panPreview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPreview;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final TextView tv3;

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

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Stores the references as given; bind has already checked that each is non-null, which is what
   * backs the NonNull marks.
   */
  private ActivityChannelsNewAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnNext, @NonNull ImageView btnPrevious,
      @NonNull Group group, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout networkContainer, @NonNull FrameLayout panPreview,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewPreview, @NonNull EditText searchView,
      @NonNull TextClock textClock, @NonNull LinearLayout toolbar, @NonNull TextView tv1,
      @NonNull ImageView tv2, @NonNull TextView tv3, @NonNull LinearLayout tvHints,
      @NonNull TextView tvListName, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull LinearLayout tvNumContainer, @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.group = group;
    this.mainLayout = mainLayout;
    this.networkContainer = networkContainer;
    this.panPreview = panPreview;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.recyclerViewPreview = recyclerViewPreview;
    this.searchView = searchView;
    this.textClock = textClock;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvHints = tvHints;
    this.tvListName = tvListName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumContainer = tvNumContainer;
    this.tvPlaceholder = tvPlaceholder;
  }

  /**
   * Returns the root held since construction, the same ConstraintLayout exposed as mainLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityChannelsNewAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used for addView without a
   * check.
   */
  @NonNull
  public static ActivityChannelsNewAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_channels_new_alt, parent, false);
    // The root is added to parent by hand after inflation, so bind receives the layout root
    // whichever way attachment is chosen.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in field order and stops at the first gap, so no binding is
   * created unless all of them are present.
   */
  @NonNull
  public static ActivityChannelsNewAltBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; reaching the end
    // of the block means every view was found.
    missingId: {
      id = com.briletra.R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_back is found but btn_next is not, id still holds btn_next's value when
      // this break runs, and the error message names that resource.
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

      // The root itself serves as mainLayout, so no lookup or null check is needed here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = com.briletra.R.id.network_container;
      LinearLayout networkContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkContainer == null) {
        break missingId;
      }

      id = R.id.pan_preview;
      FrameLayout panPreview = ViewBindings.findChildViewById(rootView, id);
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
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_clock;
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ImageView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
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

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // field.
      return new ActivityChannelsNewAltBinding((ConstraintLayout) rootView, btnBack, btnNext,
          btnPrevious, group, mainLayout, networkContainer, panPreview, pbLoading, recyclerView,
          recyclerViewPreview, searchView, textClock, toolbar, tv1, tv2, tv3, tvHints, tvListName,
          tvName, tvNum, tvNumContainer, tvPlaceholder);
    }
    // Turns the numeric id of the first missing view into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, raised at binding
    // time rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
