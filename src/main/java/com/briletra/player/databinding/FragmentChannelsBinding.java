/*
 * Binds fragment_channels, a ConstraintLayout root holding previous and next image buttons, a
 * loading progress bar, a list, an EditText used for search and a list title. Both inflate
 * overloads end in bind. bind looks up the six children in a fixed order, from btn_next through
 * tv_list_name. The holder is built only when all six are present. Otherwise the first absent ID
 * is named in a NullPointerException.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNext and btnPrevious are both ImageView, so swapping their IDs in the layout would still
   * bind without error but reverse their roles.
   */
  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds an EditText, not a SearchView, so its text is read through getText and watched with text
   * listeners.
   */
  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView tvListName;

  private FragmentChannelsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchView,
      @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvListName = tvListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root that bind casts, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Lookups run in field order, and id tracks the current one. If only pb_loading is missing,
    // the two buttons are found first and the message names pb_loading.
    missingId: {
      id = com.briletra.R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.briletra.R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = com.briletra.R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // recycler_view is also used by fragment_audio_tracks and fragment_epg1. Each lookup is
      // limited to this root's descendants, so the shared name does not collide across layouts.
      id = com.briletra.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.briletra.R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_list_name;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all lookups succeed. A wrong root type
      // then throws ClassCastException, not NullPointerException.
      return new FragmentChannelsBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          pbLoading, recyclerView, searchView, tvListName);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
