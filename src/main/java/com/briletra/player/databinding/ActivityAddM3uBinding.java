/*
 * Binds a form layout under a RelativeLayout root: a name field, an M3U URL field, two text
 * buttons and a centered card. The inflate overloads build the tree and hand it to bind. bind
 * looks up the five required children in order and throws on the first one missing, so a returned
 * binding has every field set.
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

public final class ActivityAddM3uBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final EditText etM3uUrl;

  @NonNull
  public final EditText etName;

  private ActivityAddM3uBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull CardView centerCard, @NonNull EditText etM3uUrl,
      @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.centerCard = centerCard;
    this.etM3uUrl = etM3uUrl;
    this.etName = etName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddM3uBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddM3uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to derive layout params. Adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_m3u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddM3uBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was not found.
    // For example, a layout that lacks et_m3u_url but has the three views before it yields that id
    // in the message.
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

      // center_card is resolved from this package's R, unlike the lookups around it, which use the
      // parent package's R.
      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_m3u_url;
      EditText etM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (etM3uUrl == null) {
        break missingId;
      }

      id = com.briletra.R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type causes a ClassCastException here.
      return new ActivityAddM3uBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          centerCard, etM3uUrl, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
