/*
 * Starts the player for a tapped sample. The item is taken from the adapter by list position, and
 * its name is passed as "samples/<name>" in the "path" extra.
 */
package com.brironia.swfplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brironia.swfplayer.adapter.SampleBrowserAdapter;
import com.brironia.swfplayer.utils.SwfUtils;

import java.util.List;

final class SampleItemClickListener implements AdapterView.OnItemClickListener {
	final SampleBrowserActivity activity;

	SampleItemClickListener(SampleBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<SampleBrowserAdapter.SampleItem> samples = this.activity.adapter.getAllSamples();
		// Taps past the end of the list are ignored.
		if (position < samples.size()) {
			SampleBrowserAdapter.SampleItem item = samples.get(position);
			Intent intent = SwfUtils.getPlayerIntent(this.activity);
			// setFlags replaces any flags that getPlayerIntent may already have set.
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("path", "samples/" + item.name);
			// If no activity can handle the intent, the tap silently does nothing.
			try {
				this.activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {

			}
		}
	}
}
