/*
 * Wraps the setting_parent_item_category layout, a LinearLayout root holding two ImageViews and
 * two TextViews, and gives those views as fields. inflate builds the tree and calls bind, which
 * looks up the four children in order and throws on the first one missing. The root is exposed
 * twice: through getRoot and through the public rootView field.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class SettingParentItemCategoryBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this apart from the public rootView field below; both end up
   * referring to the same root object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Filled from the root itself, not from a child lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private SettingParentItemCategoryBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivLocked, @NonNull ImageView ivLogo, @NonNull LinearLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.ivLocked = ivLocked;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, which is the same LinearLayout as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static SettingParentItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingParentItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.setting_parent_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingParentItemCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_locked and tv_count come from com.briletra.player.R; the other two ids come from
      // com.briletra.R.
      id = R.id.iv_locked;
      ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = com.briletra.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is cast here and not looked up, because findChildViewById searches only children
      // and would never match the root. Since this cast runs before the tv_count and tv_name
      // lookups, a root that is not a LinearLayout throws ClassCastException even if those views
      // are missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView_ and once as rootView1.
      return new SettingParentItemCategoryBinding((LinearLayout) rootView, ivLocked, ivLogo,
          rootView1, tvCount, tvName);
    }
    // id holds whichever of the four lookups failed first; the message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
