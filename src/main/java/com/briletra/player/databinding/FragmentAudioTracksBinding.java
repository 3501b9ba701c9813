/*
 * Binds fragment_audio_tracks, a CardView root holding a button-like text view, a track list, an
 * empty-state text view and a title. The inflate overloads produce the root and pass it to bind.
 * bind fetches four children by ID in a fixed order and reports the first absent one as a
 * NullPointerException naming its resource. The resulting holder exposes the children as final
 * public fields and the root through getRoot.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class FragmentAudioTracksBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * btnNegative is a TextView here, while fragment_epg1 binds the same ID name to an ImageView.
   * Each layout must keep its own type, or bind fails on a cast.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTracksName;

  private FragmentAudioTracksBinding(@NonNull CardView rootView, @NonNull TextView btnNegative,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty,
      @NonNull TextView tvTracksName) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvTracksName = tvTracksName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_audio_tracks, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioTracksBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = com.briletra.R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_empty and tv_tracks_name come from this package's R, the earlier IDs from
      // com.briletra.R.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tracks_name;
      TextView tvTracksName = ViewBindings.findChildViewById(rootView, id);
      if (tvTracksName == null) {
        break missingId;
      }

      // The CardView cast runs last, so a missing child is reported before a wrong root type.
      return new FragmentAudioTracksBinding((CardView) rootView, btnNegative, recyclerView, tvEmpty,
          tvTracksName);
    }
    // The message is built from the resource name, for example a missing tv_empty yields its full
    // package:id/tv_empty name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
