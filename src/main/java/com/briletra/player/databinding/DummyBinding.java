/*
 * Binds the dummy layout, a LinearLayout root holding a logo image, a progress bar and two pairs
 * of name and time text views marked now and next. Both inflate overloads build the layout and
 * then hand it to bind. bind checks six child IDs in a fixed order and stops at the first absent
 * one. seekContainer is not looked up: it is the root itself, so the holder keeps one LinearLayout
 * under two fields.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briletra.player.R;

public final class DummyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The logo uses RoundedImageView from the makeramen library rather than the platform ImageView.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  /**
   * Typed as the ProgressBar base class, so SeekBar-specific methods would need a cast.
   */
  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final LinearLayout seekContainer;

  @NonNull
  public final TextView tvNextName;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNowName;

  @NonNull
  public final TextView tvNowTime;

  private DummyBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivLogo,
      @NonNull ProgressBar seekBar, @NonNull LinearLayout seekContainer,
      @NonNull TextView tvNextName, @NonNull TextView tvNextTime, @NonNull TextView tvNowName,
      @NonNull TextView tvNowTime) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.seekBar = seekBar;
    this.seekContainer = seekContainer;
    this.tvNextName = tvNextName;
    this.tvNextTime = tvNextTime;
    this.tvNowName = tvNowName;
    this.tvNowTime = tvNowTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind casts, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dummy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // id is updated before each lookup. For example, if iv_logo and seek_bar are found but
    // tv_next_name is not, the break leaves id at tv_next_name and the message names it.
    missingId: {
      id = com.briletra.R.id.iv_logo;
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.briletra.R.id.seek_bar;
      ProgressBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root is reused
      // here instead of searched. seekContainer and getRoot() therefore return the same object.
      LinearLayout seekContainer = (LinearLayout) rootView;

      id = com.briletra.R.id.tv_next_name;
      TextView tvNextName = ViewBindings.findChildViewById(rootView, id);
      if (tvNextName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_next_time;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_now_name;
      TextView tvNowName = ViewBindings.findChildViewById(rootView, id);
      if (tvNowName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_now_time;
      TextView tvNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException. That happens only
      // after all six lookups have succeeded.
      return new DummyBinding((LinearLayout) rootView, ivLogo, seekBar, seekContainer, tvNextName,
          tvNextTime, tvNowName, tvNowTime);
    }
    // Reached only through a break, so id holds a real lookup target whose name can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
