/*
 * Subclasses supply items, views and click listeners by position; a title view registers observers
 * through a DataSetObservable to hear of changes.
 */
package com.brironia.swfplayer.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brironia.swfplayer.R;

/**
 * Supplies the icon buttons of a CustomTitleView and tells it when they change.
 */
public abstract class CustomTitleAdapter {
	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract View getView(int position, FrameLayout parent);

	public abstract View.OnClickListener getIconBtnClickListener(int position,
			FrameLayout parent);

	public void registerDataSetObserver(DataSetObserver observer) {
		// Registering the same observer twice makes DataSetObservable throw IllegalStateException.
		mDataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Unregistering an observer that was never registered throws IllegalStateException.
		mDataSetObservable.unregisterObserver(observer);
	}

	/**
	 * A one-pixel line, as tall as the title bar.
	 */
	public View getDividerView(Context context) {
		// Each call builds a new view; its LinearLayout params mean it is meant to sit in a
		// LinearLayout row of buttons.
		View divider = new View(context);
		divider.setLayoutParams(new LinearLayout.LayoutParams(1,
				LinearLayout.LayoutParams.MATCH_PARENT));
		divider.setBackgroundResource(R.color.list_divider_color);
		return divider;
	}
}
