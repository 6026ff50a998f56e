/*
 * Banner callbacks for the sample browser: the container becomes visible once an ad loads and is
 * hidden after the user opens the ad.
 */
package com.brironia.swfplayer;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class SampleBrowserAdListener extends AdListener {
    final SampleBrowserActivity activity;

    SampleBrowserAdListener(SampleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        this.activity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdOpened() {
        this.activity.bannerContainer.setVisibility(View.GONE);
        // SampleBrowserActivity.onCreate checks this flag, so later visits in this process skip
        // the banner.
        SWFPlayerApp.sampleBrowserAdOpened = true;
    }
}
