/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (not served): the members the adapters call. */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setGone(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
