/*
 * Holds typed references to the ten views of the setting_add_parent_code layout. inflate builds
 * that layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up each view by id in a fixed order and hands them to the private
 * constructor. If any lookup comes back empty, no binding is created and a NullPointerException
 * names the first missing id, so every instance holds a view in each field.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Instances come only from bind, through the private constructor, so each public field is set once
 * and is never null.
 */
public final class SettingAddParentCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBtnsContainer;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stores the views exactly as bind found them without checks of its own, which is why bind stays
   * the only way in.
   */
  private SettingAddParentCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBtnsContainer, @NonNull TextView btnBack,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull CardView centerCard,
      @NonNull TextClock clock, @NonNull EditText etConfirmPassword, @NonNull EditText etPassword,
      @NonNull LinearLayout toolbar, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.actionBtnsContainer = actionBtnsContainer;
    this.btnBack = btnBack;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.centerCard = centerCard;
    this.clock = clock;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static SettingAddParentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAddParentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters; attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.setting_add_parent_code, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAddParentCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the return. For example, if action_btns_container and btn_back are found but
    // btn_negative is not, id holds com.briletra.R.id.btn_negative when control reaches the throw.
    missingId: {
      id = R.id.action_btns_container;
      LinearLayout actionBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnsContainer == null) {
        break missingId;
      }

      // Ids come from both com.briletra.R and this package's R. Each must match the id the
      // layout assigns, or the lookup returns null.
      id = com.briletra.R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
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

      id = com.briletra.R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, even after all lookups succeed.
      return new SettingAddParentCodeBinding((RelativeLayout) rootView, actionBtnsContainer,
          btnBack, btnNegative, btnPositive, centerCard, clock, etConfirmPassword, etPassword,
          toolbar, tvHeader);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
