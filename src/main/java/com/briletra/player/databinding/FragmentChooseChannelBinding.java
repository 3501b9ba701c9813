/*
 * Binds fragment_choose_channel, a ConstraintLayout root with a progress bar, two RecyclerViews, a
 * name text view and a text view called vr. The inflate overloads build the layout and pass its
 * root to bind. bind fetches the five children in a fixed order and gives up at the first one
 * absent. The failure is reported by resource name in a NullPointerException, and on success all
 * five are held in final fields.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class FragmentChooseChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * rvCats and rvChannels share the RecyclerView type and differ only by ID. Swapping rv_cats and
   * rv_channels in the layout would bind without error but exchange the two lists.
   */
  @NonNull
  public final RecyclerView rvCats;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView vr;

  private FragmentChooseChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvCats,
      @NonNull RecyclerView rvChannels, @NonNull TextView tvName, @NonNull TextView vr) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvCats = rvCats;
    this.rvChannels = rvChannels;
    this.tvName = tvName;
    this.vr = vr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs to cast.
    View root = inflater.inflate(R.layout.fragment_choose_channel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseChannelBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each step stores its ID in id before searching. For example, if rv_cats is absent, the break
    // leaves id at rv_cats, and rv_channels, tv_name and vr are never searched.
    missingId: {
      id = com.briletra.R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = com.briletra.R.id.rv_cats;
      RecyclerView rvCats = ViewBindings.findChildViewById(rootView, id);
      if (rvCats == null) {
        break missingId;
      }

      id = com.briletra.R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = com.briletra.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vr comes from this package's R while the other IDs come from com.briletra.R.
      id = R.id.vr;
      TextView vr = ViewBindings.findChildViewById(rootView, id);
      if (vr == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so a missing child is reported before a wrong
      // root type.
      return new FragmentChooseChannelBinding((ConstraintLayout) rootView, pbLoading, rvCats,
          rvChannels, tvName, vr);
    }
    // The resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
