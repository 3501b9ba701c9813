/*
 * Binds the activity_home layout: a RelativeLayout root with twenty-four required children, mixing
 * LinearLayout, ImageView, TextView, TextClock, MediaRouteButton and ConstraintLayout. inflate
 * builds the tree, adds it to parent only when asked, and passes it to bind. bind looks up each id
 * in turn and returns only when all are present. On the first absent id it leaves the labelled
 * block and throws with that id's resource name, so later ids are never checked. Every field is
 * final and set only through the private constructor, which bind alone calls.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is non-null once a binding exists. The field order matches both the
   * constructor parameters and the lookup order in bind.
   */
  @NonNull
  public final LinearLayout btnAppActivationStatus;

  @NonNull
  public final LinearLayout btnBoxOffice;

  @NonNull
  public final LinearLayout btnCatchup;

  @NonNull
  public final LinearLayout btnLiveTv;

  @NonNull
  public final LinearLayout btnMovies;

  /**
   * ImageView and LinearLayout fields are interleaved. For each id, the local declared in bind
   * must use the class the layout actually gives that view.
   */
  @NonNull
  public final ImageView btnMultiscreen;

  @NonNull
  public final ImageView btnNetwork;

  @NonNull
  public final LinearLayout btnPlaylistProvider;

  @NonNull
  public final ImageView btnPower;

  @NonNull
  public final ImageView btnRadio;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final ImageView btnRefreshLiveTv;

  @NonNull
  public final ImageView btnRefreshMovies;

  @NonNull
  public final ImageView btnRefreshSeries;

  @NonNull
  public final LinearLayout btnSeries;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final LinearLayout btnSports;

  @NonNull
  public final TextClock clock;

  /**
   * This is the androidx MediaRouteButton, so the layout must use that class. A platform
   * android.app.MediaRouteButton under this id would fail the assignment in bind.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ConstraintLayout middleBtns;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvUpdateLiveTv;

  @NonNull
  public final TextView tvUpdateMovies;

  @NonNull
  public final TextView tvUpdateSeries;

  /**
   * With twenty-four children, most of them sharing LinearLayout or ImageView, the argument order
   * here and in bind must line up exactly. A swap between two views of the same class compiles but
   * exposes the wrong view under each name.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAppActivationStatus, @NonNull LinearLayout btnBoxOffice,
      @NonNull LinearLayout btnCatchup, @NonNull LinearLayout btnLiveTv,
      @NonNull LinearLayout btnMovies, @NonNull ImageView btnMultiscreen,
      @NonNull ImageView btnNetwork, @NonNull LinearLayout btnPlaylistProvider,
      @NonNull ImageView btnPower, @NonNull ImageView btnRadio, @NonNull LinearLayout btnRefresh,
      @NonNull ImageView btnRefreshLiveTv, @NonNull ImageView btnRefreshMovies,
      @NonNull ImageView btnRefreshSeries, @NonNull LinearLayout btnSeries,
      @NonNull ImageView btnSettings, @NonNull LinearLayout btnSports, @NonNull TextClock clock,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ConstraintLayout middleBtns,
      @NonNull LinearLayout toolbar, @NonNull TextView tvUpdateLiveTv,
      @NonNull TextView tvUpdateMovies, @NonNull TextView tvUpdateSeries) {
    this.rootView = rootView;
    this.btnAppActivationStatus = btnAppActivationStatus;
    this.btnBoxOffice = btnBoxOffice;
    this.btnCatchup = btnCatchup;
    this.btnLiveTv = btnLiveTv;
    this.btnMovies = btnMovies;
    this.btnMultiscreen = btnMultiscreen;
    this.btnNetwork = btnNetwork;
    this.btnPlaylistProvider = btnPlaylistProvider;
    this.btnPower = btnPower;
    this.btnRadio = btnRadio;
    this.btnRefresh = btnRefresh;
    this.btnRefreshLiveTv = btnRefreshLiveTv;
    this.btnRefreshMovies = btnRefreshMovies;
    this.btnRefreshSeries = btnRefreshSeries;
    this.btnSeries = btnSeries;
    this.btnSettings = btnSettings;
    this.btnSports = btnSports;
    this.clock = clock;
    this.mediaRouteButton = mediaRouteButton;
    this.middleBtns = middleBtns;
    this.toolbar = toolbar;
    this.tvUpdateLiveTv = tvUpdateLiveTv;
    this.tvUpdateMovies = tvUpdateMovies;
    this.tvUpdateSeries = tvUpdateSeries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the tree's root whether or not it
    // was attached to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are ignored and the caller must
    // attach the tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for it. Attaching is done
    // separately below, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run top to bottom in the same order as the fields. If btn_power and clock were both
    // absent, the call would throw naming btn_power, because the break happens there first.
    missingId: {
      id = com.briletra.R.id.btn_app_activation_status;
      // The generic lookup takes its type from this local. A view of another class under this id
      // throws ClassCastException here rather than being reported as missing.
      LinearLayout btnAppActivationStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnAppActivationStatus == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_box_office;
      LinearLayout btnBoxOffice = ViewBindings.findChildViewById(rootView, id);
      if (btnBoxOffice == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_catchup;
      LinearLayout btnCatchup = ViewBindings.findChildViewById(rootView, id);
      if (btnCatchup == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_live_tv;
      LinearLayout btnLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveTv == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_movies;
      LinearLayout btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_multiscreen;
      ImageView btnMultiscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiscreen == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_network;
      ImageView btnNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnNetwork == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_playlist_provider;
      LinearLayout btnPlaylistProvider = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylistProvider == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_power;
      ImageView btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_radio;
      ImageView btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_refresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_refresh_live_tv;
      ImageView btnRefreshLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshLiveTv == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_refresh_movies;
      ImageView btnRefreshMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshMovies == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_refresh_series;
      ImageView btnRefreshSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshSeries == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_series;
      LinearLayout btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_sports;
      LinearLayout btnSports = ViewBindings.findChildViewById(rootView, id);
      if (btnSports == null) {
        break missingId;
      }

      id = com.briletra.R.id.clock;
      // The declared class must be TextClock, not a plain TextView, or this assignment throws
      // ClassCastException.
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = com.briletra.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // middle_btns and toolbar are read from the player package's R class, while every other id
      // in this method comes from com.briletra.R. Each name must exist in the class it is read
      // from.
      id = R.id.middle_btns;
      ConstraintLayout middleBtns = ViewBindings.findChildViewById(rootView, id);
      if (middleBtns == null) {
        break missingId;
      }

      // Here toolbar is bound as a LinearLayout, whereas the football-types binding reads the same
      // R.id.toolbar as a RelativeLayout. Each binding's declared class must match its own layout.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_update_live_tv;
      TextView tvUpdateLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLiveTv == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_update_movies;
      TextView tvUpdateMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMovies == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_update_series;
      TextView tvUpdateSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSeries == null) {
        break missingId;
      }

      // This is reached only after all twenty-four lookups succeed. The root cast then still fails
      // with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, btnAppActivationStatus, btnBoxOffice,
          btnCatchup, btnLiveTv, btnMovies, btnMultiscreen, btnNetwork, btnPlaylistProvider, btnPower,
          btnRadio, btnRefresh, btnRefreshLiveTv, btnRefreshMovies, btnRefreshSeries, btnSeries,
          btnSettings, btnSports, clock, mediaRouteButton, middleBtns, toolbar, tvUpdateLiveTv,
          tvUpdateMovies, tvUpdateSeries);
    }
    // The id holds the last value assigned before the break, so the message names the first absent
    // view, for example ending in id/tv_update_series when only that one is missing. An id unknown
    // to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
