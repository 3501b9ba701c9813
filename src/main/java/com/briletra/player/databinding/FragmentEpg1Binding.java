/*
 * Binds fragment_epg1, a NestedScrollView root holding a close image, a list and an empty-state
 * text view. Both inflate overloads end in bind. bind fetches the three children by ID in a fixed
 * order. The holder is built only when all three are found, and otherwise the first missing one is
 * named in a NullPointerException.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class FragmentEpg1Binding implements ViewBinding {
  /**
   * Returned by getRoot with the NestedScrollView type, so callers can scroll it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound as an ImageView, while fragment_audio_tracks binds btn_negative as a TextView. The local
   * type forces a checked cast, so a different view under this ID fails with ClassCastException
   * inside bind.
   */
  @NonNull
  public final ImageView btnNegative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentEpg1Binding(@NonNull NestedScrollView rootView, @NonNull ImageView btnNegative,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root that bind casts, while the parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_epg1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpg1Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // id is set before each search, so a break leaves it at the first absent view. If
    // recycler_view is missing, the message names recycler_view and tv_empty is not searched.
    missingId: {
      id = com.briletra.R.id.btn_negative;
      ImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_empty is resolved through com.briletra.player.R, while the two IDs above come from
      // com.briletra.R.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The NestedScrollView cast is checked last, after the three lookups succeed.
      return new FragmentEpg1Binding((NestedScrollView) rootView, btnNegative, recyclerView,
          tvEmpty);
    }
    // getResourceName turns the failing ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
