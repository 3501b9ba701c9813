// Stand-in for the auto image slider's SliderViewAdapter (com.smarteist.autoimageslider): the
// library is not served by any registry here. Subclasses make and bind one view holder per item;
// notifyDataSetChanged() makes the slider show its current item again.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private SliderView observer;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        if (observer != null) observer.showCurrent();
    }

    void setObserver(SliderView observer) {
        this.observer = observer;
    }

    /** Makes and binds the view for one item. */
    View createItemView(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
