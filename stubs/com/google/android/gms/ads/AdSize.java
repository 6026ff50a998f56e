// Stand-in for the Google Mobile Ads SDK's AdSize: an anchored adaptive banner of the given width, 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 dp tall here; the SDK sizes it by the screen.
        return new AdSize(width, 50);
    }
}
