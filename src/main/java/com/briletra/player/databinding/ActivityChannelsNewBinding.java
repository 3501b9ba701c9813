/*
 * Binds the views of the standard channel list layout, with its media route button, search field,
 * preview pane and two lists, to typed final fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds every required child by id in a fixed order and
 * throws at the first one absent; otherwise it hands all of them to the private constructor. The
 * object only keeps these references, and callers reach the views through them or through getRoot.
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

/**
 * Cannot be built with a missing view: the only constructor is private and is called from bind
 * after every null check has passed.
 */
public final class ActivityChannelsNewBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to ConstraintLayout, so a root of another type ends with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final Group group;

  /**
   * The root view again, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Looked up by id like the other children and required: a layout without it makes bind throw.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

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
   * Plain assignments; the NonNull marks hold because bind rejects any null lookup before calling
   * this.
   */
  private ActivityChannelsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull Group group,
      @NonNull ConstraintLayout mainLayout, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull LinearLayout networkContainer, @NonNull FrameLayout panPreview,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewPreview, @NonNull EditText searchView,
      @NonNull RelativeLayout toolbar, @NonNull TextView tv1, @NonNull LinearLayout tvHints,
      @NonNull TextView tvListName, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull LinearLayout tvNumContainer) {
    this.rootView = rootView;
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
   * Returns the root stored at construction, identical to mainLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityChannelsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView, because parent is not
   * checked.
   */
  @NonNull
  public static ActivityChannelsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; a non-null
    // parent only provides its layout params.
    View root = inflater.inflate(R.layout.activity_channels_new, parent, false);
    // Attachment is done separately, so bind receives the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the same order as the fields and reports only the first one missing, even
   * if several are absent.
   */
  @NonNull
  public static ActivityChannelsNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it identifies the failing view.
    int id;
    // A break from anywhere in this block skips the return and lands on the error path below.
    missingId: {
      id = com.briletra.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      // Example: with btn_back present and btn_next absent, the break leaves id set to btn_next,
      // and the exception names that id's resource.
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

      // Uses the root as mainLayout; there is nothing to look up or check.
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

      // Runs only if all lookups above succeeded.
      return new ActivityChannelsNewBinding((ConstraintLayout) rootView, btnBack, btnNext,
          btnPrevious, group, mainLayout, mediaRouteButton, networkContainer, panPreview,
          pbLoading, recyclerView, recyclerViewPreview, searchView, toolbar, tv1, tvHints,
          tvListName, tvName, tvNum, tvNumContainer);
    }
    // Looks up the resource name of the id left by the break, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException, at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
