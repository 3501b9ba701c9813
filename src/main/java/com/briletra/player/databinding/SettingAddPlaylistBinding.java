/*
 * Holds typed references to the nine views of the setting_add_playlist layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes the root to bind. bind also accepts a
 * root inflated elsewhere, looks each view up by id in field order and passes the results to the
 * private constructor. A lookup that returns null ends the process with a NullPointerException
 * naming the first missing id, so a constructed binding never holds a null field.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class SettingAddPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final EditText etHostUrl;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvName;

  private SettingAddPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull TextView btnPositive, @NonNull TextClock clock,
      @NonNull EditText etHostUrl, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etUserName, @NonNull LinearLayout toolbar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPositive = btnPositive;
    this.clock = clock;
    this.etHostUrl = etHostUrl;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAddPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id naming that view. If btn_back through et_password all
    // resolve but et_user_name does not, id is com.briletra.R.id.et_user_name at the throw, and
    // toolbar and tv_name are never searched.
    missingId: {
      id = com.briletra.R.id.btn_back;
      // findChildViewById returns whatever view carries the id; assigning it to a LinearLayout
      // fails with a ClassCastException if the layout's btn_back is another view type.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = com.briletra.R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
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

      // Only toolbar resolves through this package's R; the other eight ids come from
      // com.briletra.R, and each must equal the id assigned in the layout.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even after
      // every child was found.
      return new SettingAddPlaylistBinding((ConstraintLayout) rootView, btnBack, btnPositive, clock,
          etHostUrl, etName, etPassword, etUserName, toolbar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
