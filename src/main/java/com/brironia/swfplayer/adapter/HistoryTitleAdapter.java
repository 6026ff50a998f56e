/*
 * Supplies one delete icon for the history screen's title bar; clicking it asks the activity to
 * confirm clearing the history.
 */
package com.brironia.swfplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brironia.swfplayer.HistoryBrowserActivity;
import com.brironia.swfplayer.R;

public class HistoryTitleAdapter extends CustomTitleAdapter implements
		View.OnClickListener {
	private HistoryBrowserActivity mActivity = null;

	public HistoryTitleAdapter(HistoryBrowserActivity activity) {
		super();

		mActivity = activity;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, FrameLayout parent) {
		if (mActivity == null) {
			return null;
		}
		
        // A new icon is made on each call and the position is ignored, since the count is one.
        ImageView item = new ImageView(mActivity);
        item.setImageResource(R.drawable.ic_delete);
        
        return item;
	}

	@Override
	public View.OnClickListener getIconBtnClickListener(int position,
			FrameLayout parent) {
		return this;
	}

	@Override
	public void onClick(View v) {
		// Every click routed here triggers the confirmation, whichever view was clicked.
		if (mActivity != null) {
			mActivity.confirmClearHistory();
		}
	}
}
