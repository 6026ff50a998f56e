/*
 * Banner callbacks for the file browser: the container becomes visible once an ad loads and is
 * hidden after the user opens the ad.
 */
package com.brironia.swfplayer;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class FileBrowserAdListener extends AdListener {
    final FileBrowserActivity activity;

    FileBrowserAdListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        this.activity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdOpened() {
        this.activity.bannerContainer.setVisibility(View.GONE);
        // A process-wide static flag recording that the file-browser banner was opened.
        SWFPlayerApp.fileBrowserAdOpened = true;
    }
}
