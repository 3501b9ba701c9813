/*
 * Binds the activity_matches layout's back button, list, search field and name label to typed
 * fields. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * view in a fixed order and builds the binding only when all four are found. The first view that
 * is missing ends the lookup with a NullPointerException that names its id.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

/**
 * Holds every view of activity_matches that this class binds. No field is null, because bind()
 * throws instead of building an incomplete instance.
 */
public final class ActivityMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvName;

  private ActivityMatchesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller places the returned root itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs;
    // attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_matches, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // id always holds the id being looked up, so after a break it is the id of the missing view.
    missingId: {
      id = com.briletra.R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a ConstraintLayout; any other root view
      // throws ClassCastException.
      return new ActivityMatchesBinding((ConstraintLayout) rootView, btnBack, recyclerView,
          searchView, tvName);
    }
    // getResourceName gives the full package:type/entry name, which makes a clearer message than
    // the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
