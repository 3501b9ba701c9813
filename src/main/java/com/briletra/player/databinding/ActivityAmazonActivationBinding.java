/*
 * Binds a ConstraintLayout screen made of five guidelines, a logo image, a scroll view and
 * thirteen text views: seven with generic textView ids and six with tv_ ids. The inflate overloads
 * create the tree and pass it to bind. bind resolves all twenty children in a fixed order and
 * throws on the first one missing. Only a complete set of lookups reaches the constructor, so
 * every public field of a returned binding is non-null.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityAmazonActivationBinding implements ViewBinding {
  /**
   * The ConstraintLayout root is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are invisible anchors in ConstraintLayout, but they are bound like any other child,
   * so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideBtm;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideMid;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The textView fields carry generic layout ids, but they are required just as strictly as the
   * named views.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvDateAdded;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor only assigns fields. Callers reach it through bind, which has already checked
   * every argument for null.
   */
  private ActivityAmazonActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBtm, @NonNull Guideline guideEnd, @NonNull Guideline guideMid,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ImageView ivLogo,
      @NonNull ScrollView scrollView, @NonNull TextView textView12, @NonNull TextView textView121,
      @NonNull TextView textView122, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView7, @NonNull TextView tvDateAdded,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceId, @NonNull TextView tvExpiry,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.guideBtm = guideBtm;
    this.guideEnd = guideEnd;
    this.guideMid = guideMid;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.ivLogo = ivLogo;
    this.scrollView = scrollView;
    this.textView12 = textView12;
    this.textView121 = textView121;
    this.textView122 = textView122;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView7 = textView7;
    this.tvDateAdded = tvDateAdded;
    this.tvDevice = tvDevice;
    this.tvDeviceId = tvDeviceId;
    this.tvExpiry = tvExpiry;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmazonActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree, so the root has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmazonActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_amazon_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmazonActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guide and textView ids come from this package's R; the other ids come from
      // com.briletra.R.
      id = R.id.guide_btm;
      // Lookups run in the order the fields are declared, so the first missing id in that order is
      // the one reported. For example, a layout that lacks both guide_mid and tv_status reports
      // guide_mid.
      Guideline guideBtm = ViewBindings.findChildViewById(rootView, id);
      if (guideBtm == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_mid;
      Guideline guideMid = ViewBindings.findChildViewById(rootView, id);
      if (guideMid == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.briletra.R.id.scroll_view;
      // findChildViewById searches beneath each direct child of the root, so views nested inside
      // scroll_view are still found, while the root's own id is never matched.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView121;
      TextView textView121 = ViewBindings.findChildViewById(rootView, id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.textView122;
      TextView textView122 = ViewBindings.findChildViewById(rootView, id);
      if (textView122 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_date_added;
      TextView tvDateAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAdded == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_expiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Twenty views plus the root are passed by position, so the argument order must match the
      // constructor's parameter order. Many arguments share the type TextView or Guideline, so a
      // swap would still compile but bind the wrong view to a field.
      return new ActivityAmazonActivationBinding((ConstraintLayout) rootView, guideBtm, guideEnd,
          guideMid, guideStart, guideTop, ivLogo, scrollView, textView12, textView121, textView122,
          textView14, textView15, textView16, textView7, tvDateAdded, tvDevice, tvDeviceId,
          tvExpiry, tvName, tvStatus);
    }
    // This line is reached only by a break, and getResourceName turns the saved id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
