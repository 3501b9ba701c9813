/*
 * Binds the general settings screen's views into typed public fields. Either inflate method
 * inflates the layout and then calls bind. bind looks up fifteen required children in a fixed
 * order and passes them to the private constructor together with the root. A missing child stops
 * the search and throws a NullPointerException with that child's resource name, so callers get
 * either a complete instance or an exception. The instance holds no state beyond these references.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class SettingGeneralBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type before constructing; getRoot
   * is the only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final CheckBox cbAutoPlay;

  @NonNull
  public final CheckBox cbAutoStart;

  @NonNull
  public final CheckBox cbShowFullEpg;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final EditText etAgent;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbByNumber;

  @NonNull
  public final RadioButton rbByTime;

  @NonNull
  public final Spinner spinRecentNumber;

  @NonNull
  public final Spinner spinRecentTime;

  @NonNull
  public final Spinner spinRecentWatchNumber;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private: only bind calls it, and only after every lookup has returned a view, so no field is
   * ever null.
   */
  private SettingGeneralBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull CheckBox cbAutoPlay, @NonNull CheckBox cbAutoStart, @NonNull CheckBox cbShowFullEpg,
      @NonNull CardView centerCard, @NonNull TextClock clock, @NonNull EditText etAgent,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbByNumber,
      @NonNull RadioButton rbByTime, @NonNull Spinner spinRecentNumber,
      @NonNull Spinner spinRecentTime, @NonNull Spinner spinRecentWatchNumber,
      @NonNull LinearLayout toolbar, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbAutoPlay = cbAutoPlay;
    this.cbAutoStart = cbAutoStart;
    this.cbShowFullEpg = cbShowFullEpg;
    this.centerCard = centerCard;
    this.clock = clock;
    this.etAgent = etAgent;
    this.radioGroup = radioGroup;
    this.rbByNumber = rbByNumber;
    this.rbByTime = rbByTime;
    this.spinRecentNumber = spinRecentNumber;
    this.spinRecentTime = spinRecentTime;
    this.spinRecentWatchNumber = spinRecentWatchNumber;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Because false is passed, the return value is the
    // layout root, and the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.setting_general, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the root was added, so a missing view throws with the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static SettingGeneralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each step stores its id before searching, so the value left after a break is the failing
    // one. For example, if spin_recent_time is absent, the eleven lookups before it succeed, the
    // message names spin_recent_time, and the last three views are not searched.
    missingId: {
      id = com.briletra.R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_auto_play;
      CheckBox cbAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlay == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_auto_start;
      CheckBox cbAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoStart == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_show_full_epg;
      CheckBox cbShowFullEpg = ViewBindings.findChildViewById(rootView, id);
      if (cbShowFullEpg == null) {
        break missingId;
      }

      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = com.briletra.R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_agent;
      EditText etAgent = ViewBindings.findChildViewById(rootView, id);
      if (etAgent == null) {
        break missingId;
      }

      id = com.briletra.R.id.radio_group;
      // The radio group and its two buttons are each looked up and required separately; a missing
      // button fails even if the group is present.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.briletra.R.id.rb_by_number;
      RadioButton rbByNumber = ViewBindings.findChildViewById(rootView, id);
      if (rbByNumber == null) {
        break missingId;
      }

      id = com.briletra.R.id.rb_by_time;
      RadioButton rbByTime = ViewBindings.findChildViewById(rootView, id);
      if (rbByTime == null) {
        break missingId;
      }

      id = com.briletra.R.id.spin_recent_number;
      Spinner spinRecentNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinRecentNumber == null) {
        break missingId;
      }

      id = com.briletra.R.id.spin_recent_time;
      Spinner spinRecentTime = ViewBindings.findChildViewById(rootView, id);
      if (spinRecentTime == null) {
        break missingId;
      }

      id = com.briletra.R.id.spin_recent_watch_number;
      Spinner spinRecentWatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinRecentWatchNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root is not a
      // RelativeLayout.
      return new SettingGeneralBinding((RelativeLayout) rootView, btnBack, cbAutoPlay, cbAutoStart,
          cbShowFullEpg, centerCard, clock, etAgent, radioGroup, rbByNumber, rbByTime,
          spinRecentNumber, spinRecentTime, spinRecentWatchNumber, toolbar, tvHeader);
    }
    // Only a break reaches this point; getResourceName converts the stored id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
