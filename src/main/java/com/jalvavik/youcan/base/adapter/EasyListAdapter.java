/*
 * Supplies list rows from a caller-supplied List to an AdapterView: subclasses give a row layout
 * id and fill each row in getView(View, int). Per-row holder objects are cached in the view tag
 * through getNewHolder and getViewHolder.
 */
package com.jalvavik.youcan.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class EasyListAdapter<T> extends BaseAdapter {

	protected Context context = null;
	protected List<T> items = null;

	public EasyListAdapter(Context c, List<T> items) {
		this.context = c;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the AdapterView asks for no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is null; a position outside a non-null list throws from
		// List.get.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			int itemres = getLayoutRes();
			// A layout id of 0 skips inflation and hands back convertView as given, which may be
			// null.
			if (itemres == 0) {
				return convertView;
			}
			if (convertView == null) {
				// Inflates without a parent only when no recycled view is offered, so rows are
				// reused while scrolling.
				convertView = LayoutInflater.from(context).inflate(itemres, null);
			}
			return getView(convertView, position);
		} catch (Exception e) {
			// Any failure in inflation or binding is rethrown unchecked, tagged with the row
			// position.
			throw new RuntimeException("Failed to build row at position " + position, e);
		}
	}

	protected abstract int getLayoutRes();

	protected abstract View getView(View v, int position);

	/**
	 * 子类实现该方法，创建View.tag 对象。创建完毕后直接调用 getViewHolder 获取 Holder 对象
	 */
	protected abstract Object getNewHolder(View v);

	/**
	 * 直接获取 View.tag 对象Holder，当tag = null 时，尝试通过getNewHolder 创建
	 */
	public Object getViewHolder(View v) {
		Object o = v.getTag();
		if (o != null) {
			return o;
		}
		o = getNewHolder(v);
		// A null holder is not stored, so the next call asks getNewHolder again.
		if (o != null) {
			v.setTag(o);
		}
		return o;
	}
}
