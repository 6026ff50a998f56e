/*
 * Builds the history screen: a themed ListView backed by HistoryBrowserAdapter, with separate
 * click and long-click listener classes, and a title bar whose icons come from HistoryTitleAdapter
 * and whose back click comes to this activity. A banner is added only under the conditions below.
 * Clearing goes through confirmClearHistory, which deletes the rows in HistoryDatabase and then
 * has the adapter refresh and redraw.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brironia.swfplayer.adapter.HistoryBrowserAdapter;
import com.brironia.swfplayer.adapter.HistoryTitleAdapter;
import com.brironia.swfplayer.utils.ThemeManager;
import com.brironia.swfplayer.view.CustomDialog;
import com.brironia.swfplayer.view.CustomTitleView;
import com.brironia.swfplayer.view.SafeDialog;

import history.HistoryDatabase;

/**
 * Lists the played files, newest first. Tapping a row plays it again, a long press offers to
 * remove it, the title icon clears the whole history and the title text closes the screen.
 */
public class HistoryBrowserActivity extends BaseActivity implements View.OnClickListener {
	private ListView historyList;
	HistoryBrowserAdapter historyAdapter;

	@Override
	public final void onClick(View v) {
		// The title text is the only view this listener acts on; clicks from other ids have no
		// effect.
		if (v.getId() == R.id.customtitleview_titletext) {
			finish();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_browser);
		CustomTitleView titlebar = (CustomTitleView) findViewById(R.id.titlebar);
		titlebar.setOnBackClickListener(this);
		titlebar.setAdapter(new HistoryTitleAdapter(this));
		historyList = (ListView) findViewById(R.id.history_list);
		historyAdapter = new HistoryBrowserAdapter(this);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		// bannerContainer and adView are not declared here, so they come from BaseActivity.
		bannerContainer = (FrameLayout)findViewById(R.id.adViewContainer);

		// A transparent cache hint keeps the list from drawing a solid colour behind its rows
		// while it scrolls.
		historyList.setCacheColorHint(Color.TRANSPARENT);
		ThemeManager theme = ThemeManager.getInstance();
		historyList.setDivider(new ColorDrawable(theme.getColor(R.color.list_divider_color)));
		historyList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.listview_thick_divider_size));
		// No banner once ads are removed, or once this screen's ad has been opened in this
		// process. HistoryAdListener sets that flag.
		if(!SWFPlayerApp.adsRemoved && !SWFPlayerApp.historyAdOpened) {
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.history_banner_ad_id));
			bannerContainer.removeAllViews();
			bannerContainer.addView(adView);
			// The size and the unit id are set before loadAd, as AdView requires.
			AdSize adSize = getAdaptiveBannerSize();
			adView.setAdSize(adSize);
			adView.setAdListener(new HistoryAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Asks before clearing; Ok empties the history table and refreshes the list, Cancel only
	 * closes the dialog.
	 */
	public void confirmClearHistory() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.delete_title);
		builder.setMessage(R.string.clear_history_msg);
		builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissed first, so the dialog closes even if the delete fails.
				dialog.dismiss();
				SQLiteOpenHelper helper = HistoryDatabase.getInstance(HistoryBrowserActivity.this);
				SQLiteDatabase database = null;
				try {
					database = helper.getWritableDatabase();
					// A null where clause deletes every row of the history table.
					database.delete("history", null, null);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closed only when it was opened; a failed getWritableDatabase leaves it null.
					if (database != null && database.isOpen()) {
						database.close();
					}
				}
				// The adapter is refreshed only after the delete has finished and the database is
				// closed.
				historyAdapter.updateAllHistory();
				historyAdapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton(R.string.Cancel, new CancelListener());
		SafeDialog dialog = builder.create();
		// An exception from show is dropped, so the dialog may simply not appear.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}
}
