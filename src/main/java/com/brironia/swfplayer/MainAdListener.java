/*
 * Banner callbacks for the main screen: the container appears after an ad loads unless ads have
 * been removed, and it is hidden once the ad is opened.
 */
package com.brironia.swfplayer;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {
	final MainActivity activity;
	MainAdListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAdLoaded() {
		if(!SWFPlayerApp.adsRemoved) {
	        this.activity.bannerContainer.setVisibility(View.VISIBLE);
		}
    }

	@Override
	public final void onAdOpened() {
        // Unlike the other screens' ad listeners, this one records no opened flag.
        this.activity.bannerContainer.setVisibility(View.GONE);
	}
}
