/*
 * Gives typed, non-null access to the item_episode layout. Its ConstraintLayout root holds a
 * rounded logo image, a progress bar, a rating container and rating bar, an ellipsizing
 * description, and duration, name and release-date TextViews. inflate creates the layout and
 * passes its root to bind. bind finds the eight children in a fixed order and returns a binding
 * holding them and the root, or throws a NullPointerException naming the first id not found. No
 * binding exists unless every lookup succeeds.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briletra.player.R;
import com.thecodeyard.ellipsizedtextview.EllipsizedTextView;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed as the RoundedImageView library widget, so the view with iv_logo must be that class or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Public alias of the root: bind passes the same ConstraintLayout for rootView_ and this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as EllipsizedTextView, so the view carrying tv_description must be of that class or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final EllipsizedTextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReleaseDate;

  private ItemEpisodeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RoundedImageView ivLogo, @NonNull ProgressBar pbProgress,
      @NonNull LinearLayout rateContainer, @NonNull RatingBar ratingBar,
      @NonNull ConstraintLayout rootView, @NonNull EllipsizedTextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvReleaseDate) {
    this.rootView_ = rootView_;
    this.ivLogo = ivLogo;
    this.pbProgress = pbProgress;
    this.rateContainer = rateContainer;
    this.ratingBar = ratingBar;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // id tracks the lookup in progress. For example, if tv_duration is absent, the logo, progress,
    // rating container, rating bar and description were found and the root cast already ran. id is
    // tv_duration at the break, and name and release date are never looked up.
    missingId: {
      id = com.briletra.R.id.iv_logo;
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.briletra.R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // Only rate_container comes from com.briletra.player.R here; the other ids use
      // com.briletra.R.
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

      // Placed after the rating bar lookup, so with a root that is not a ConstraintLayout the
      // first four lookups still run before the ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = com.briletra.R.id.tv_description;
      EllipsizedTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      return new ItemEpisodeBinding((ConstraintLayout) rootView, ivLogo, pbProgress, rateContainer,
          ratingBar, rootView_, tvDescription, tvDuration, tvName, tvReleaseDate);
    }
    // The message joins the fixed prefix with the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
