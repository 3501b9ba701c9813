/*
 * Wraps the setting_languages layout, whose root must be a RelativeLayout, and gives four of its
 * children as typed fields: a TextView, a TextClock, an AutofitGridRecyclerView and a
 * LinearLayout. The inflate methods build the tree and call bind. bind finds each child in order
 * and throws on the first one missing, so a built instance never holds a null field.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;
import com.briletra.views.AutofitGridRecyclerView;

public final class SettingLanguagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final AutofitGridRecyclerView recyclerView;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private SettingLanguagesBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextClock clock, @NonNull AutofitGridRecyclerView recyclerView,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clock = clock;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached below only when asked, and
    // must then be non-null.
    View root = inflater.inflate(R.layout.setting_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLanguagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the root's children, not the root itself; the order sets which id is
      // reported when several are missing.
      id = com.briletra.R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      // The result is cast to AutofitGridRecyclerView on assignment, so a plain view with this id
      // throws ClassCastException.
      AutofitGridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the ids above, this one is read from the com.briletra.player.R class imported at
      // the top.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every child was
      // found.
      return new SettingLanguagesBinding((RelativeLayout) rootView, btnBack, clock, recyclerView,
          toolbar);
    }
    // id still holds the id of the lookup that failed, which becomes the full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
