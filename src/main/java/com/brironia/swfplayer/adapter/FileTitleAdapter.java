/*
 * Supplies two title-bar icons for the file browser, home at position 0 and filter at position 1,
 * and handles their clicks. getView builds each icon and keeps a reference to it. onClick compares
 * the clicked frame's first child with those references and calls goToStorageRoot or
 * toggleSwfFilter on the activity.
 */
package com.brironia.swfplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brironia.swfplayer.FileBrowserActivity;
import com.brironia.swfplayer.R;

public class FileTitleAdapter extends CustomTitleAdapter implements
		View.OnClickListener {
	private FileBrowserActivity mActivity = null;

	/**
	 * Overwritten each time getView builds the icon, so clicks match only the most recently
	 * created views.
	 */
	ImageView mFilter = null;
	ImageView mHome = null;

	public FileTitleAdapter(FileBrowserActivity activity) {
		super();

		mActivity = activity;
	}

	@Override
	public int getCount() {
		return 2;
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

		if (position == 0) {
			mHome = new ImageView(mActivity);
			mHome.setImageResource(R.drawable.ic_home);
			return mHome;
		} else if (position == 1) {
			mFilter = new ImageView(mActivity);
			mFilter.setImageResource(R.drawable.ic_filter);
			return mFilter;
		}

		return null;
	}

	@Override
	public View.OnClickListener getIconBtnClickListener(int position,
			FrameLayout parent) {
		return this;
	}

	@Override
	public void onClick(View v) {
		if (mActivity == null) {
			return;
		}

		// The click arrives on the wrapping FrameLayout, whose first child is expected to be the
		// icon from getView.
		if (!(v instanceof FrameLayout)) {
			return;
		}

		View iconView = ((FrameLayout) v).getChildAt(0);

		if (iconView == mHome) {
			mActivity.goToStorageRoot();
		}

		if (iconView == mFilter) {
			mActivity.toggleSwfFilter();
		}
	}

}
