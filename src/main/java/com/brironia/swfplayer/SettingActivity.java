/*
 * Settings screen with two swipeable pages, general Flash settings and webpage settings, under a
 * fixed tab bar. onCreate builds both page views once, hands them to TabPagerAdapter, ties the
 * tabs to the ViewPager, and may open the second page. It then requests a banner ad unless ads
 * were removed or the settings banner was already opened. The title bar's back control finishes
 * the activity.
 */
package com.brironia.swfplayer;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.brironia.swfplayer.view.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import app.settings.FlashSettingsView;
import app.settings.WebpageSettingsView;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private FlashSettingsView generalPage;
	private WebpageSettingsView webpagePage;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Read from the "type" intent extra, which defaults to 0.
	 */
	private int initialTab;
	/**
	 * tabTitles and tabPages are parallel lists: index 0 is the general page and index 1 the
	 * webpage page. getPageTitle relies on both lists having the same order and length.
	 */
	private ArrayList<String> tabTitles = new ArrayList<>();
	private ArrayList<View> tabPages = new ArrayList<>();

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.customtitleview_titletext) {
			finish();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		this.initialTab = this.getIntent().getIntExtra("type", 0);
		CustomTitleView titlebar = (CustomTitleView) findViewById(R.id.titlebar);
		titlebar.setOnBackClickListener(this);
		this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
		this.viewPager = (ViewPager) findViewById(R.id.viewpager);
		this.generalPage = new FlashSettingsView(this);
		this.webpagePage = new WebpageSettingsView(this);
		this.tabPages.add(this.generalPage);
		this.tabPages.add(this.webpagePage);
		Resources r = this.getResources();
		String title = r.getString(R.string.setting_general);
		this.tabTitles.add(title);
		title = r.getString(R.string.setting_webpage);
		this.tabTitles.add(title);
		TabPagerAdapter adapter = new TabPagerAdapter(tabPages);
		viewPager.setAdapter(adapter);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.addTab(tabLayout.newTab().setText(this.tabTitles.get(0)));
		tabLayout.addTab(tabLayout.newTab().setText(this.tabTitles.get(1)));
		// setupWithViewPager fills the tab strip from the adapter's page titles, which come from
		// tabTitles. It also keeps tab selection and swipes in step.
		tabLayout.setupWithViewPager(viewPager);
		// Only the value 1 selects the webpage page. A 0, a missing extra or any other value
		// leaves the general page showing.
		if(initialTab == 1) {
			viewPager.setCurrentItem(1);
		}

		bannerContainer = (FrameLayout)findViewById(R.id.adViewContainer);
		// SettingAdListener sets settingsAdOpened when the banner is opened, so later visits in
		// this process request no banner.
		if(!SWFPlayerApp.adsRemoved && !SWFPlayerApp.settingsAdOpened) {
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.settings_banner_ad_id));
			bannerContainer.removeAllViews();
			bannerContainer.addView(adView);
			AdSize adSize = getAdaptiveBannerSize();
			adView.setAdSize(adSize);
			adView.setAdListener(new SettingAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Serves the two prebuilt page views instead of creating new ones. instantiateItem attaches
	 * the stored view and returns it as its own key, isViewFromObject compares by identity, and
	 * destroyItem only detaches the view. As a result, the same view instances are reused across
	 * swipes.
	 */
	private final class TabPagerAdapter extends PagerAdapter {
		private List<View> views;
		
		public TabPagerAdapter(List<View> pages) {
			this.views = pages;
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(this.views.get(position));
		}

		@Override
		public final int getCount() {
			return views.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
