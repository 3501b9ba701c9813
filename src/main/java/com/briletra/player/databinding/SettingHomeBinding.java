/*
 * Wraps the view tree of the setting_home layout, whose root must be a LinearLayout, and gives
 * fifteen TextViews and one TextClock from it as typed fields. Either inflate method builds the
 * tree and hands it to bind, which looks up each child id in a fixed order and stops at the first
 * one it cannot find. Only bind calls the private constructor, and only after every lookup has
 * succeeded. So any instance a caller holds has all fields set, and no lookups are repeated later.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Instances are immutable: every field is final and set once, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class SettingHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the inflated root to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is never null in a built instance, since bind throws
   * before construction when any lookup returns null.
   */
  @NonNull
  public final TextView btnAddVpn;

  @NonNull
  public final TextView btnAutomation;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCheckSpeed;

  @NonNull
  public final TextView btnCheckUpdate;

  @NonNull
  public final TextView btnDisplaySetting;

  @NonNull
  public final TextView btnGeneralSetting;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnMyPlaylist;

  @NonNull
  public final TextView btnParentalControl;

  @NonNull
  public final TextView btnPlayerSettings;

  @NonNull
  public final TextView btnRateUs;

  @NonNull
  public final TextView btnStreamFormat;

  @NonNull
  public final TextView btnTimeDifference;

  @NonNull
  public final TextView btnTimeFormat;

  @NonNull
  public final TextClock clock;

  /**
   * Private so that bind is the only way in; it passes views it has already checked for null, in
   * the same order as the parameters.
   */
  private SettingHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddVpn,
      @NonNull TextView btnAutomation, @NonNull TextView btnBack, @NonNull TextView btnCheckSpeed,
      @NonNull TextView btnCheckUpdate, @NonNull TextView btnDisplaySetting,
      @NonNull TextView btnGeneralSetting, @NonNull TextView btnLanguage,
      @NonNull TextView btnMyPlaylist, @NonNull TextView btnParentalControl,
      @NonNull TextView btnPlayerSettings, @NonNull TextView btnRateUs,
      @NonNull TextView btnStreamFormat, @NonNull TextView btnTimeDifference,
      @NonNull TextView btnTimeFormat, @NonNull TextClock clock) {
    this.rootView = rootView;
    this.btnAddVpn = btnAddVpn;
    this.btnAutomation = btnAutomation;
    this.btnBack = btnBack;
    this.btnCheckSpeed = btnCheckSpeed;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnDisplaySetting = btnDisplaySetting;
    this.btnGeneralSetting = btnGeneralSetting;
    this.btnLanguage = btnLanguage;
    this.btnMyPlaylist = btnMyPlaylist;
    this.btnParentalControl = btnParentalControl;
    this.btnPlayerSettings = btnPlayerSettings;
    this.btnRateUs = btnRateUs;
    this.btnStreamFormat = btnStreamFormat;
    this.btnTimeDifference = btnTimeDifference;
    this.btnTimeFormat = btnTimeFormat;
    this.clock = clock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params from it without
    // attaching; attaching is done just below so bind sees the same root either way.
    View root = inflater.inflate(R.layout.setting_home, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id;
    // only a full run reaches the return, so falling out of the block always means a view was not
    // found.
    missingId: {
      id = com.briletra.R.id.btn_add_vpn;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup, so then the first id is
      // reported.
      TextView btnAddVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVpn == null) {
        break missingId;
      }

      // Example: if btn_add_vpn is found but btn_automation is not, the block exits here and the
      // exception names btn_automation, not any later view.
      id = com.briletra.R.id.btn_automation;
      TextView btnAutomation = ViewBindings.findChildViewById(rootView, id);
      if (btnAutomation == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_check_speed;
      TextView btnCheckSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckSpeed == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_check_update;
      TextView btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_display_setting;
      TextView btnDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplaySetting == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_general_setting;
      TextView btnGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneralSetting == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_language;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_my_playlist;
      TextView btnMyPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPlaylist == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_parental_control;
      TextView btnParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (btnParentalControl == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_player_settings;
      TextView btnPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerSettings == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_rate_us;
      TextView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_stream_format;
      TextView btnStreamFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamFormat == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_time_difference;
      TextView btnTimeDifference = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeDifference == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_time_format;
      TextView btnTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFormat == null) {
        break missingId;
      }

      id = com.briletra.R.id.clock;
      // The found view is cast to the declared type on assignment, so a view of another class with
      // this id throws ClassCastException rather than counting as missing.
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups, so a root of another type throws
      // ClassCastException here even though every child was found.
      return new SettingHomeBinding((LinearLayout) rootView, btnAddVpn, btnAutomation, btnBack,
          btnCheckSpeed, btnCheckUpdate, btnDisplaySetting, btnGeneralSetting, btnLanguage,
          btnMyPlaylist, btnParentalControl, btnPlayerSettings, btnRateUs, btnStreamFormat,
          btnTimeDifference, btnTimeFormat, clock);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; an
    // id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
