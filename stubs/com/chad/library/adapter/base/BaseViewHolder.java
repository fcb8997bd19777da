// Working replacement for BaseRecyclerViewAdapterHelper's BaseViewHolder: finds a row's views by id and sets them.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /** Clicks on these child views go to the adapter's OnItemChildClickListener with the row's position. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v,
                                position - adapter.getHeaderLayoutCount());
                    }
                }
            });
        }
        return this;
    }

    /** Long clicks on these child views go to the adapter's OnItemChildLongClickListener. */
    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            if (!view.isLongClickable()) {
                view.setLongClickable(true);
            }
            view.setOnLongClickListener(v -> {
                if (adapter != null && adapter.getOnItemChildLongClickListener() != null) {
                    int position = getAdapterPosition();
                    return position != RecyclerView.NO_POSITION
                            && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v,
                            position - adapter.getHeaderLayoutCount());
                }
                return false;
            });
        }
        return this;
    }
}
