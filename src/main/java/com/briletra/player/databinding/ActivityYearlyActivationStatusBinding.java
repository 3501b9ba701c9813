/*
 * Collects the views of the yearly activation status layout into one object of final fields, so
 * callers can reach each view without repeated lookups. Callers either inflate the layout through
 * an inflate method, which ends in bind, or pass an already inflated root to bind directly. bind
 * checks the views one at a time in a fixed order and builds the object only if every one is
 * found. The first absent view ends the search and raises an exception that names its id. After
 * construction the object holds references only and does no further work.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Holds eighteen views: the root, five guidelines, a scroll view and eleven text views. The
 * private constructor sets every field once, so instances come only from bind and no reference can
 * be replaced later.
 */
public final class ActivityYearlyActivationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvIsTrial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextBilling;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores references and checks nothing, because bind has already rejected any missing view
   * before it calls this constructor.
   */
  private ActivityYearlyActivationStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBtm, @NonNull Guideline guideEnd, @NonNull Guideline guideMid,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ScrollView scrollView,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView7,
      @NonNull TextView tvExpiry, @NonNull TextView tvIsTrial, @NonNull TextView tvName,
      @NonNull TextView tvNextBilling, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.guideBtm = guideBtm;
    this.guideEnd = guideEnd;
    this.guideMid = guideMid;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.scrollView = scrollView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView7 = textView7;
    this.tvExpiry = tvExpiry;
    this.tvIsTrial = tvIsTrial;
    this.tvName = tvName;
    this.tvNextBilling = tvNextBilling;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearlyActivationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearlyActivationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. This makes the
    // returned View the layout's own root rather than the parent, which is the view bind must
    // search. The parent is still passed so the root gets layout params that match it.
    View root = inflater.inflate(R.layout.activity_yearly_activation_status, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand. parent must be non-null whenever attachToParent is true,
      // because it is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearlyActivationStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.guide_btm;
      // findChildViewById searches the children of rootView and their subtrees, and returns null
      // when no view has the id. Its generic result is cast on assignment, so a view of another
      // class with this id throws ClassCastException here instead of returning null.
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

      // This id and the tv_ ids come from com.briletra.R, not the module's own R. The lookup
      // compares only the integer value.
      id = com.briletra.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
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

      id = com.briletra.R.id.tv_expiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_is_trial;
      TextView tvIsTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTrial == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_next_billing;
      TextView tvNextBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBilling == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast requires the root itself to
      // be a ConstraintLayout.
      return new ActivityYearlyActivationStatusBinding((ConstraintLayout) rootView, guideBtm,
          guideEnd, guideMid, guideStart, guideTop, scrollView, textView12, textView13, textView14,
          textView15, textView16, textView7, tvExpiry, tvIsTrial, tvName, tvNextBilling, tvStatus);
    }
    // For example, if only tv_expiry is absent, the twelve earlier lookups pass and id holds the
    // tv_expiry value. getResourceName then turns that value into a package-qualified name ending
    // in id/tv_expiry, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
