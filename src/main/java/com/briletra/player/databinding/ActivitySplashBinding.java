/*
 * Binds the splash layout, whose LinearLayout root holds a refresh button and a waiting container.
 * inflate reads R.layout.activity_splash and hands the resulting view to bind, which resolves the
 * two children by id and throws an exception naming the first missing id.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnRefresh;

  /**
   * This field is the same object as root, because bind casts the view it was given instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout waiting;

  private ActivitySplashBinding(@NonNull LinearLayout root, @NonNull TextView btnRefresh,
      @NonNull LinearLayout rootView, @NonNull LinearLayout waiting) {
    this.root = root;
    this.btnRefresh = btnRefresh;
    this.rootView = rootView;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false and the view is attached by hand afterwards, so bind
    // always receives the layout root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = com.briletra.R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The cast runs between the two lookups. If btnRefresh is missing, the missing-id error
      // comes first; otherwise a root that is not a LinearLayout throws a ClassCastException here,
      // before waiting is looked up.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = com.briletra.R.id.waiting;
      LinearLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, btnRefresh, rootView1, waiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
