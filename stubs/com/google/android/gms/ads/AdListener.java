// Stand-in for the Google Mobile Ads SDK's AdListener: the banner events the app's listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
