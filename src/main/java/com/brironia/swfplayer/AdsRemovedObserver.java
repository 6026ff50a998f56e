/*
 * Reacts to the ads-removed value for MainActivity, hiding its banner and its remove-ads view once
 * the value turns true.
 */
package com.brironia.swfplayer;

import android.view.View;

import androidx.lifecycle.Observer;

final class AdsRemovedObserver implements Observer {
	final MainActivity activity;
	AdsRemovedObserver(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(Object value) {
        // The value must be a Boolean; unboxing a null value throws.
        boolean adsRemoved = (Boolean)value;
        // A false value changes nothing, so ads are never switched back on here.
        if(adsRemoved) {
        	// Set first, so screens created later skip their banners too.
        	SWFPlayerApp.adsRemoved = true;
        	this.activity.bannerContainer.setVisibility(View.GONE);
        	MainActivity.hideNoAdViews(activity);
       }
	}
}
