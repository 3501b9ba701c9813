/*
 * Holds typed references to the automation settings screen's views so callers can reach them
 * without their own lookups. Either inflate method builds the layout and passes its root to bind.
 * bind finds each required child by id in a fixed order and hands them all to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing id, so no half-filled instance is ever returned. The views belong to the inflated
 * hierarchy; the instance only keeps references to them.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public final class SettingAutomationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnClearCache;

  @NonNull
  public final CheckBox cbAutoClearCache;

  @NonNull
  public final CheckBox cbAutoPlayFirstChannel;

  @NonNull
  public final CheckBox cbAutoPlayNextEpisode;

  @NonNull
  public final CheckBox cbAutoUpdateEpg;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final RadioButton rbDays;

  @NonNull
  public final RadioButton rbMonths;

  @NonNull
  public final RadioButton rbWeeks;

  @NonNull
  public final LinearLayout secondsContainer;

  @NonNull
  public final Spinner spinCount;

  @NonNull
  public final Spinner spinSeconds;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup succeeded, which keeps each non-null annotation true.
   */
  private SettingAutomationBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnClearCache, @NonNull CheckBox cbAutoClearCache,
      @NonNull CheckBox cbAutoPlayFirstChannel, @NonNull CheckBox cbAutoPlayNextEpisode,
      @NonNull CheckBox cbAutoUpdateEpg, @NonNull CardView centerCard, @NonNull TextClock clock,
      @NonNull RadioButton rbDays, @NonNull RadioButton rbMonths, @NonNull RadioButton rbWeeks,
      @NonNull LinearLayout secondsContainer, @NonNull Spinner spinCount,
      @NonNull Spinner spinSeconds, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearCache = btnClearCache;
    this.cbAutoClearCache = cbAutoClearCache;
    this.cbAutoPlayFirstChannel = cbAutoPlayFirstChannel;
    this.cbAutoPlayNextEpisode = cbAutoPlayNextEpisode;
    this.cbAutoUpdateEpg = cbAutoUpdateEpg;
    this.centerCard = centerCard;
    this.clock = clock;
    this.rbDays = rbDays;
    this.rbMonths = rbMonths;
    this.rbWeeks = rbWeeks;
    this.secondsContainer = secondsContainer;
    this.spinCount = spinCount;
    this.spinSeconds = spinSeconds;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout parameters. Attaching is
    // done separately, which means the returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.setting_automation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingAutomationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before every lookup, so after a break it holds the id that failed. For example, if
    // cb_auto_play_next_episode is absent, the four earlier lookups succeed, the message names
    // that id, and the later views are never searched.
    missingId: {
      id = com.briletra.R.id.btn_back;
      // A view found under this id but of another type fails at this assignment with a
      // ClassCastException, not a null.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_clear_cache;
      TextView btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_auto_clear_cache;
      CheckBox cbAutoClearCache = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoClearCache == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_auto_play_first_channel;
      CheckBox cbAutoPlayFirstChannel = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlayFirstChannel == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_auto_play_next_episode;
      CheckBox cbAutoPlayNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlayNextEpisode == null) {
        break missingId;
      }

      id = com.briletra.R.id.cb_auto_update_epg;
      CheckBox cbAutoUpdateEpg = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoUpdateEpg == null) {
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

      id = com.briletra.R.id.rb_days;
      RadioButton rbDays = ViewBindings.findChildViewById(rootView, id);
      if (rbDays == null) {
        break missingId;
      }

      id = com.briletra.R.id.rb_months;
      RadioButton rbMonths = ViewBindings.findChildViewById(rootView, id);
      if (rbMonths == null) {
        break missingId;
      }

      id = com.briletra.R.id.rb_weeks;
      RadioButton rbWeeks = ViewBindings.findChildViewById(rootView, id);
      if (rbWeeks == null) {
        break missingId;
      }

      id = com.briletra.R.id.seconds_container;
      LinearLayout secondsContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondsContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.spin_count;
      Spinner spinCount = ViewBindings.findChildViewById(rootView, id);
      if (spinCount == null) {
        break missingId;
      }

      id = com.briletra.R.id.spin_seconds;
      Spinner spinSeconds = ViewBindings.findChildViewById(rootView, id);
      if (spinSeconds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException even when
      // every child was found.
      return new SettingAutomationBinding((RelativeLayout) rootView, btnBack, btnClearCache,
          cbAutoClearCache, cbAutoPlayFirstChannel, cbAutoPlayNextEpisode, cbAutoUpdateEpg,
          centerCard, clock, rbDays, rbMonths, rbWeeks, secondsContainer, spinCount, spinSeconds,
          toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
