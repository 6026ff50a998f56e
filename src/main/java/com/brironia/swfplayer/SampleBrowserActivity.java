/*
 * Lists the SWF samples supplied by SampleBrowserAdapter and sends taps to
 * SampleItemClickListener. onCreate also styles the list dividers from the current theme. It then
 * loads a banner ad into the inherited container, unless ads are removed or the sample banner has
 * already been opened.
 */
package com.brironia.swfplayer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brironia.swfplayer.adapter.SampleBrowserAdapter;
import com.brironia.swfplayer.utils.ThemeManager;
import com.brironia.swfplayer.view.CustomTitleView;

public class SampleBrowserActivity extends BaseActivity implements View.OnClickListener {
	private ListView sampleList;
	/**
	 * Package-private so that SampleItemClickListener can read getAllSamples from it.
	 */
	SampleBrowserAdapter adapter;

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.customtitleview_titletext) {
			finish();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_browser);
		CustomTitleView titlebar = (CustomTitleView) findViewById(R.id.titlebar);
		titlebar.setOnBackClickListener(this);
		sampleList = (ListView) findViewById(R.id.sample_list);
		adapter = new SampleBrowserAdapter(this);
		sampleList.setAdapter(adapter);
		sampleList.setOnItemClickListener(new SampleItemClickListener(this));
		// bannerContainer and adView are inherited fields. The container is looked up here, before
		// the ad block below uses it.
		bannerContainer = (FrameLayout)findViewById(R.id.adViewContainer);
		
		sampleList.setCacheColorHint(Color.TRANSPARENT);
		ThemeManager theme = ThemeManager.getInstance();
		sampleList.setDivider(new ColorDrawable(theme.getColor(R.color.list_divider_color)));
		sampleList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.listview_thick_divider_size));
		// SampleBrowserAdListener sets sampleBrowserAdOpened when the ad is opened. After that, no
		// banner is requested for the rest of the process, and the container keeps its layout
		// visibility.
		if(!SWFPlayerApp.adsRemoved && !SWFPlayerApp.sampleBrowserAdOpened) {
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.sample_browser_banner_ad_id));
			// Clearing the container first ensures that it holds only this AdView.
			bannerContainer.removeAllViews();
			bannerContainer.addView(adView);
			AdSize adSize = getAdaptiveBannerSize();
			// The ad size has to be set before loadAd is called.
			adView.setAdSize(adSize);
			adView.setAdListener(new SampleBrowserAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
}
