/*
 * Gives typed, non-null access to the fragment_vod layout: a LinearLayout root with a view-all
 * control, a RecyclerView, and two TextViews for count and name. inflate creates the layout and
 * passes its root to bind. bind looks up the four children in order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.briletra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletra.player.R;

public final class FragmentVodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so whatever widget carries btn_view_all is accepted.
   */
  @NonNull
  public final View btnViewAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private FragmentVodBinding(@NonNull LinearLayout rootView, @NonNull View btnViewAll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it after inflation.
   */
  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // btn_view_all and tv_count come from com.briletra.player.R, the others from
      // com.briletra.R. Each lookup matches only if the layout's view carries that same
      // numeric id.
      id = R.id.btn_view_all;
      View btnViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = com.briletra.R.id.recycler_view;
      // findChildViewById is generic, so the assignment casts the found view. A view with
      // recycler_view that is not a RecyclerView throws ClassCastException rather than breaking
      // out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // The root cast happens last, after all four children were found.
      return new FragmentVodBinding((LinearLayout) rootView, btnViewAll, recyclerView, tvCount,
          tvName);
    }
    // id still holds the id whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
