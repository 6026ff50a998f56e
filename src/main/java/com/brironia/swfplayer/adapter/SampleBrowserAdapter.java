/*
 * Lists the sample files bundled in the app's "samples" assets folder, showing each one's name and
 * size. The constructor reads the folder once into SampleItem entries. getView inflates the
 * sample_item layout through a cached ViewHolder and fills it from those entries.
 */
package com.brironia.swfplayer.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironia.swfplayer.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SampleBrowserAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	private Context mContext = null;
	List<SampleItem> mSamplelist = new ArrayList<SampleItem>(3);
	
	/**
	 * Asset folder relative to the assets root; file paths are built as SAMPLE_PATH + "/" + name.
	 */
	public static final String SAMPLE_PATH = "samples";

	public SampleBrowserAdapter(Context context) {
		super();

		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);

		updateAllSamples();
	}
	
	public static final class SampleItem {
		public String name;
		public long size;
	}

	public List<SampleItem> getAllSamples() {
		return mSamplelist;
	}

	@Override
	public int getCount() {
		return mSamplelist.size();
	}

	@Override
	public Object getItem(int position) {
		return mSamplelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.sample_item,
					parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.download_icon);
			holder.title = (TextView) convertView.findViewById(R.id.download_title);
			holder.size = (TextView) convertView.findViewById(R.id.download_size);
			holder.resolution = (TextView) convertView.findViewById(R.id.download_resolution);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SampleItem entry = mSamplelist.get(position);
		holder.icon.setImageResource(R.drawable.ic_flash);
		holder.title.setText(entry.name);
		// Formatter.formatFileSize turns the byte count into a short human-readable size, for
		// example kilobytes for a few thousand bytes.
		holder.size.setText(Formatter.formatFileSize(mContext, entry.size));
		holder.resolution.setVisibility(View.GONE);

		return convertView;
	}

	private void updateAllSamples() {
		mSamplelist.clear();

		try {
			String [] list = mContext.getAssets().list(SAMPLE_PATH);

			// Each name in the asset folder becomes one entry; an empty folder gives an empty
			// list.
			for (String name : list) {
				SampleItem entry = new SampleItem();
				entry.name = name;
				InputStream is = mContext.getAssets().open(SAMPLE_PATH+"/"+name);
				// The byte count from available() on the opened asset stream is used as the file
				// size.
				entry.size = is.available();
				// If opening or reading an asset throws, the loop stops, but entries already added
				// stay in the list.
				is.close();

				mSamplelist.add(entry);
			}
            
		} catch (Exception e) {
		}
	}

	private static final class ViewHolder {
		ImageView icon;
		TextView title;
		TextView size;
		TextView resolution;
	}
}
