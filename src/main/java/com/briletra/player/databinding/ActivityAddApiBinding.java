/*
 * Binds a form layout under a RelativeLayout root: name, host URL, user name and password fields,
 * two text buttons and a centered card. inflate creates the tree and passes it to bind. bind
 * resolves the seven required children in a fixed order, stops at the first one missing and throws
 * with its resource name. Otherwise it returns a binding whose public final fields point at views
 * of that tree.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivityAddApiBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final EditText etHostUrl;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  private ActivityAddApiBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull CardView centerCard, @NonNull EditText etHostUrl,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull EditText etUserName) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.centerCard = centerCard;
    this.etHostUrl = etHostUrl;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is done by hand below. With
    // attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_add_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApiBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips the constructor and id keeps that lookup's
    // value. For example, if et_password is absent, the lookups before it have already succeeded
    // and the message names et_password.
    missingId: {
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

      // center_card comes from this package's R; the other ids come from com.briletra.R.
      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_host_url;
      EditText etHostUrl = ViewBindings.findChildViewById(rootView, id);
      if (etHostUrl == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a RelativeLayout.
      return new ActivityAddApiBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          centerCard, etHostUrl, etName, etPassword, etUserName);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
