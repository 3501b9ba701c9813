/*
 * Binds the multi-screen chooser layout, five image buttons and a central card under a FrameLayout
 * root. inflate builds the tree from the layout and passes it to bind. bind looks up the six
 * children in order and throws, naming the first one not found; otherwise it builds the object
 * through the private constructor.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Only produced by bind, so all six view fields refer to views of one inflated tree.
 */
public final class ActivityChooseMultiScreenBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMulti1;

  @NonNull
  public final ImageView btnMulti2;

  @NonNull
  public final ImageView btnMulti3;

  @NonNull
  public final ImageView btnMulti4;

  @NonNull
  public final ImageView btnMulti5;

  @NonNull
  public final CardView centerCard;

  private ActivityChooseMultiScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMulti1, @NonNull ImageView btnMulti2, @NonNull ImageView btnMulti3,
      @NonNull ImageView btnMulti4, @NonNull ImageView btnMulti5, @NonNull CardView centerCard) {
    this.rootView = rootView;
    this.btnMulti1 = btnMulti1;
    this.btnMulti2 = btnMulti2;
    this.btnMulti3 = btnMulti3;
    this.btnMulti4 = btnMulti4;
    this.btnMulti5 = btnMulti5;
    this.centerCard = centerCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMultiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, which is used for addView without a
   * check.
   */
  @NonNull
  public static ActivityChooseMultiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_choose_multi_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent child, checking btn_multi_1 through btn_multi_5 and then
   * center_card.
   */
  @NonNull
  public static ActivityChooseMultiScreenBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and goes to the error path.
    missingId: {
      id = com.briletra.R.id.btn_multi_1;
      ImageView btnMulti1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMulti1 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_multi_2;
      ImageView btnMulti2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMulti2 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_multi_3;
      ImageView btnMulti3 = ViewBindings.findChildViewById(rootView, id);
      if (btnMulti3 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_multi_4;
      ImageView btnMulti4 = ViewBindings.findChildViewById(rootView, id);
      if (btnMulti4 == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_multi_5;
      ImageView btnMulti5 = ViewBindings.findChildViewById(rootView, id);
      if (btnMulti5 == null) {
        break missingId;
      }

      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      // Reached only with all six views found.
      return new ActivityChooseMultiScreenBinding((FrameLayout) rootView, btnMulti1, btnMulti2,
          btnMulti3, btnMulti4, btnMulti5, centerCard);
    }
    // id still holds the failed lookup, for example btn_multi_3 if the first two were found and it
    // was not, and is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
