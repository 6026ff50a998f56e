/*
 * Base for the app's screens that ties each pause and resume to TalkingData page timing, the
 * IronSource SDK and an optional banner. Subclasses that show a banner assign adView and
 * bannerContainer; the null checks let screens without one skip the ad calls.
 */
package com.brironia.swfplayer;

import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

public class BaseActivity extends AppCompatActivity {
    protected AdView adView;
    protected FrameLayout bannerContainer;

    protected AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the screen width from pixels to density-independent units, which the anchored
        // adaptive size call expects. For example, 1080 px at density 2.75 gives 392 after
        // truncation.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and begin use the simple class name, so each subclass is reported as its own
        // page.
        TalkingDataSDK.onPageEnd(this, getClass().getSimpleName());
        IronSource.onPause(this);

        if (adView != null)
            adView.pause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, getClass().getSimpleName());
        IronSource.onResume(this);

        if (adView != null)
            adView.resume();
    }
}
