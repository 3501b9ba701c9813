/*
 * Binds the asset download layout, a start control, a card, a progress bar and a progress text,
 * under a RelativeLayout root. inflate builds the tree and passes it to bind. bind checks all four
 * children by id and throws for the first one absent before creating the object.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * The only constructor is private and called from bind, so every field holds a view that was
 * found.
 */
public final class ActivityDownloadAssetsBinding implements ViewBinding {
  /**
   * Root view; bind casts the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  private ActivityDownloadAssetsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnStart, @NonNull CardView centerCard, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.centerCard = centerCard;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ActivityDownloadAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attachment follows
    // through addView.
    View root = inflater.inflate(R.layout.activity_download_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_start, center_card, progress_bar and tv_progress in that order and stops at the
   * first one missing.
   */
  @NonNull
  public static ActivityDownloadAssetsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id at the failed lookup and skips the return.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = com.briletra.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityDownloadAssetsBinding((RelativeLayout) rootView, btnStart, centerCard,
          progressBar, tvProgress);
    }
    // Converts that id to its resource name; for example, a missing progress_bar gives a message
    // ending with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
