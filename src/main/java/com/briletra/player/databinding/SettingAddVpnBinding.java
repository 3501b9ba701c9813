/*
 * Holds typed references to the eleven views of the setting_add_vpn layout under a RelativeLayout
 * root, including a RadioGroup and two RadioButtons. inflate builds the layout and passes its root
 * to bind. bind also accepts a root inflated elsewhere, searches for each view by id in field
 * order and hands them to the private constructor. The first lookup that returns null aborts with
 * a NullPointerException naming that id, so every field of a constructed binding refers to a view.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Only bind creates instances, so the public fields are set once and are never null.
 */
public final class SettingAddVpnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnChoose;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final LinearLayout currentContainer;

  @NonNull
  public final EditText etCurrent;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFromFile;

  @NonNull
  public final RadioButton rbFromUrl;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  /**
   * Takes the views in the same order that bind finds them and stores them without checks;
   * reordering these parameters needs the same change in the call at the end of bind.
   */
  private SettingAddVpnBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnChoose, @NonNull CardView centerCard,
      @NonNull LinearLayout currentContainer, @NonNull EditText etCurrent, @NonNull EditText etUrl,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFromFile,
      @NonNull RadioButton rbFromUrl, @NonNull LinearLayout toolbar, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChoose = btnChoose;
    this.centerCard = centerCard;
    this.currentContainer = currentContainer;
    this.etCurrent = etCurrent;
    this.etUrl = etUrl;
    this.radioGroup = radioGroup;
    this.rbFromFile = rbFromFile;
    this.rbFromUrl = rbFromUrl;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no layout parameters from a container; the caller adds
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static SettingAddVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAddVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added afterwards with addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_add_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAddVpnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block, leaving id set to that view. If btn_back, btn_choose
    // and center_card are found but current_container is absent, id is
    // com.briletra.R.id.current_container at the throw, and the remaining seven ids are never
    // searched.
    missingId: {
      id = com.briletra.R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_choose;
      TextView btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = com.briletra.R.id.current_container;
      LinearLayout currentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentContainer == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_current;
      EditText etCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etCurrent == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = com.briletra.R.id.radio_group;
      // Both radio buttons are looked up from rootView, not from radioGroup, so they are found
      // wherever they sit under the root.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // rb_from_file, center_card, toolbar and tv_header use this package's R, while the rest use
      // com.briletra.R. Both must resolve to the ids the layout assigns.
      id = R.id.rb_from_file;
      RadioButton rbFromFile = ViewBindings.findChildViewById(rootView, id);
      if (rbFromFile == null) {
        break missingId;
      }

      id = com.briletra.R.id.rb_from_url;
      RadioButton rbFromUrl = ViewBindings.findChildViewById(rootView, id);
      if (rbFromUrl == null) {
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

      // The layout's root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new SettingAddVpnBinding((RelativeLayout) rootView, btnBack, btnChoose, centerCard,
          currentContainer, etCurrent, etUrl, radioGroup, rbFromFile, rbFromUrl, toolbar, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
