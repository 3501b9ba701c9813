/*
 * Binds the series-info screen layout to typed view references. A caller either uses one of the
 * two inflate methods, which inflate R.layout.activity_series_info and pass the result to bind, or
 * calls bind directly on a view it has already inflated. bind looks up 32 descendants by id in a
 * fixed order and stops at the first one it cannot find, throwing an exception that carries that
 * id's resource name. Only when all 32 lookups succeed does it call the private constructor. The
 * resulting instance holds the root FrameLayout and every child view in final fields, so callers
 * read them without further lookups.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briletra.player.R;
import com.thecodeyard.ellipsizedtextview.EllipsizedTextView;

/**
 * Instances are built only through bind, which null-checks each view before calling the private
 * constructor. As a result, every field of a constructed instance is non-null and stays fixed for
 * the life of the object.
 */
public final class ActivitySeriesInfoBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, exposed through getRoot. bind casts the view it receives
   * to FrameLayout, so a layout whose root has another type fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView actionBtnsContainer;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnSeasons;

  @NonNull
  public final TextView btnShowCast;

  @NonNull
  public final TextView btnWatch;

  @NonNull
  public final TextView btnWatchTrailer;

  @NonNull
  public final TextView hr;

  @NonNull
  public final TextView hr1;

  @NonNull
  public final ImageView im;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final TextView lbCast;

  @NonNull
  public final TextView lbDirector;

  @NonNull
  public final TextView lbDuration;

  @NonNull
  public final TextView lbGenre;

  @NonNull
  public final TextView lbRDate;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewCast;

  @NonNull
  public final RecyclerView recyclerViewEpisodes;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCasts;

  @NonNull
  public final EllipsizedTextView tvDescription;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpisodesCount;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvTitleCast;

  /**
   * The constructor only stores its arguments and performs no checks of its own; it relies on bind
   * having rejected null views first. Adding a view means adding a field, a parameter here, a
   * lookup in bind and an argument in bind's constructor call.
   */
  private ActivitySeriesInfoBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView actionBtnsContainer, @NonNull LinearLayout btnBack,
      @NonNull TextView btnSeasons, @NonNull TextView btnShowCast, @NonNull TextView btnWatch,
      @NonNull TextView btnWatchTrailer, @NonNull TextView hr, @NonNull TextView hr1,
      @NonNull ImageView im, @NonNull ImageView ivFavourite, @NonNull RoundedImageView ivLogo,
      @NonNull TextView lbCast, @NonNull TextView lbDirector, @NonNull TextView lbDuration,
      @NonNull TextView lbGenre, @NonNull TextView lbRDate,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull LinearLayout rateContainer,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerViewCast,
      @NonNull RecyclerView recyclerViewEpisodes, @NonNull LinearLayout scrollContainer,
      @NonNull LinearLayout toolbar, @NonNull TextView tvCasts,
      @NonNull EllipsizedTextView tvDescription, @NonNull TextView tvDirector,
      @NonNull TextView tvDuration, @NonNull TextView tvEpisodesCount, @NonNull TextView tvGenre,
      @NonNull TextView tvName, @NonNull TextView tvReleaseDate, @NonNull TextView tvTitleCast) {
    this.rootView = rootView;
    this.actionBtnsContainer = actionBtnsContainer;
    this.btnBack = btnBack;
    this.btnSeasons = btnSeasons;
    this.btnShowCast = btnShowCast;
    this.btnWatch = btnWatch;
    this.btnWatchTrailer = btnWatchTrailer;
    this.hr = hr;
    this.hr1 = hr1;
    this.im = im;
    this.ivFavourite = ivFavourite;
    this.ivLogo = ivLogo;
    this.lbCast = lbCast;
    this.lbDirector = lbDirector;
    this.lbDuration = lbDuration;
    this.lbGenre = lbGenre;
    this.lbRDate = lbRDate;
    this.mediaRouteButton = mediaRouteButton;
    this.rateContainer = rateContainer;
    this.ratingBar = ratingBar;
    this.recyclerViewCast = recyclerViewCast;
    this.recyclerViewEpisodes = recyclerViewEpisodes;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.tvCasts = tvCasts;
    this.tvDescription = tvDescription;
    this.tvDirector = tvDirector;
    this.tvDuration = tvDuration;
    this.tvEpisodesCount = tvEpisodesCount;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvReleaseDate = tvReleaseDate;
    this.tvTitleCast = tvTitleCast;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout and returns the exact view that was passed
   * to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is attached with
   * parent.addView.
   */
  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes attachToRoot false, even when a parent is given. The parent then only
    // supplies layout params, and inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    // Attaching happens before bind runs. If a required view is missing, the exception is thrown
    // after the view has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants but not rootView itself. Each result is cast to the declared local type, so
   * a view of the wrong class under a matching id fails with a ClassCastException rather than the
   * missing-id message.
   */
  @NonNull
  public static ActivitySeriesInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it. The only
    // way out of the block without a break is the return at its end.
    missingId: {
      // id is set before each lookup and left unchanged when the lookup fails, so after a break it
      // holds the id of the first missing view. For example, if every view resolves except
      // rateContainer, the error names the rate_container resource and rating_bar and the later
      // ids are never looked up.
      id = R.id.action_btns_container;
      HorizontalScrollView actionBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnsContainer == null) {
        break missingId;
      }

      // Ids come from both com.briletra.R and com.briletra.player.R. Each must match
      // the id used in the inflated layout, or the lookup returns null and bind throws.
      id = com.briletra.R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_seasons;
      TextView btnSeasons = ViewBindings.findChildViewById(rootView, id);
      if (btnSeasons == null) {
        break missingId;
      }

      id = R.id.btn_show_cast;
      TextView btnShowCast = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCast == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_watch;
      TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_watch_trailer;
      TextView btnWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchTrailer == null) {
        break missingId;
      }

      id = R.id.hr;
      TextView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = com.briletra.R.id.hr1;
      TextView hr1 = ViewBindings.findChildViewById(rootView, id);
      if (hr1 == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_logo;
      // The view under this id must be a RoundedImageView or a subclass of it for the assignment
      // to succeed.
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.briletra.R.id.lb_cast;
      TextView lbCast = ViewBindings.findChildViewById(rootView, id);
      if (lbCast == null) {
        break missingId;
      }

      id = com.briletra.R.id.lb_director;
      TextView lbDirector = ViewBindings.findChildViewById(rootView, id);
      if (lbDirector == null) {
        break missingId;
      }

      id = com.briletra.R.id.lb_duration;
      TextView lbDuration = ViewBindings.findChildViewById(rootView, id);
      if (lbDuration == null) {
        break missingId;
      }

      id = R.id.lb_genre;
      TextView lbGenre = ViewBindings.findChildViewById(rootView, id);
      if (lbGenre == null) {
        break missingId;
      }

      id = R.id.lb_r_date;
      TextView lbRDate = ViewBindings.findChildViewById(rootView, id);
      if (lbRDate == null) {
        break missingId;
      }

      id = com.briletra.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.rate_container;
      LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view_cast;
      RecyclerView recyclerViewCast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCast == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view_episodes;
      RecyclerView recyclerViewEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEpisodes == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_casts;
      TextView tvCasts = ViewBindings.findChildViewById(rootView, id);
      if (tvCasts == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_description;
      // The view under this id must be an EllipsizedTextView or a subclass of it; a plain TextView
      // would fail the cast.
      EllipsizedTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_episodes_count;
      TextView tvEpisodesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesCount == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_title_cast;
      TextView tvTitleCast = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCast == null) {
        break missingId;
      }

      // This return is reached only after all 32 lookups succeed. The arguments are positional and
      // many share the TextView type, so swapping two of them still compiles but stores views in
      // the wrong fields.
      return new ActivitySeriesInfoBinding((FrameLayout) rootView, actionBtnsContainer, btnBack,
          btnSeasons, btnShowCast, btnWatch, btnWatchTrailer, hr, hr1, im, ivFavourite, ivLogo,
          lbCast, lbDirector, lbDuration, lbGenre, lbRDate, mediaRouteButton, rateContainer,
          ratingBar, recyclerViewCast, recyclerViewEpisodes, scrollContainer, toolbar, tvCasts,
          tvDescription, tvDirector, tvDuration, tvEpisodesCount, tvGenre, tvName, tvReleaseDate,
          tvTitleCast);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If the
    // id has no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of bind and inflate never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
