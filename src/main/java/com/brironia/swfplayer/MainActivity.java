/*
 * Wires each entry view to its screen through two parallel arrays, shows a banner unless ads are
 * removed, and observes the billing client's ads-removed value. It also requests a consent
 * information update, asks for the storage permission, and registers a local receiver for the
 * full-screen ad actions. That receiver is removed in onDestroy, so the broadcasts act only while
 * this screen exists.
 */
package com.brironia.swfplayer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;

/**
 * The main screen: a way to each screen, the banner, the remove-ads purchase and the consent
 * update. While it lives it receives the full-screen ad broadcasts that the other screens send.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ENTRY_IDS and ENTRY_SCREENS must keep the same length and order: the view at index i opens
     * the screen at index i, so R.id.entry_history at index 2 opens HistoryBrowserActivity.
     */
    private static final int[] ENTRY_IDS = {R.id.entry_files, R.id.entry_samples, R.id.entry_history,
            R.id.entry_browser, R.id.entry_settings, R.id.entry_privacy};
    private static final Class<?>[] ENTRY_SCREENS = {FileBrowserActivity.class, SampleBrowserActivity.class,
            HistoryBrowserActivity.class, BrowserActivity.class, SettingActivity.class, PrivacyPolicy.class};

    ConsentInformation consentInfo;
    BillingClient billingClient;

    /**
     * Runs for both registered actions: "load_fullscreen_ad" loads an interstitial, and any other
     * action, which here is "show_fullscreen_ad", shows one only if one is ready. Once ads are
     * removed, both are ignored.
     */
    private final BroadcastReceiver fullscreenAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SWFPlayerApp.adsRemoved)
                return;
            if ("load_fullscreen_ad".equals(intent.getAction()))
                IronSource.loadInterstitial();
            else if (IronSource.isInterstitialReady())
                IronSource.showInterstitial();
        }
    };

    /**
     * Static and given the activity, so AdsRemovedObserver can call it as well.
     */
    static void hideNoAdViews(MainActivity activity) {
        activity.findViewById(R.id.remove_ads).setVisibility(View.GONE);
    }

    void showConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // The form is shown on this activity only after it has loaded.
                consentForm.show(MainActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checked before the entry loop and returns, so the purchase flow is the only action for
        // this view.
        if (v.getId() == R.id.remove_ads) {
            billingClient.launchRemoveAdsPurchase(this);
            return;
        }
        // The loop does not stop at a match; the ids differ, so at most one screen starts per
        // click.
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            if (v.getId() == ENTRY_IDS[i])
                startActivity(new Intent(this, ENTRY_SCREENS[i]));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : ENTRY_IDS)
            findViewById(id).setOnClickListener(this);
        findViewById(R.id.remove_ads).setOnClickListener(this);

        bannerContainer = (FrameLayout) findViewById(R.id.adViewContainer);
        // With ads already removed, no AdView is created and the remove-ads view is hidden at
        // once.
        if (!SWFPlayerApp.adsRemoved) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.main_banner_ad_id));
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            adView.setAdSize(getAdaptiveBannerSize());
            adView.setAdListener(new MainAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            hideNoAdViews(this);
        }

        // A paid purchase hides the banner and the remove-ads view and sets SWFPlayerApp.adsRemoved.
        billingClient = new BillingClient();
        // With this activity as the lifecycle owner, values arrive only while it is started, and
        // the observer is removed on destroy.
        billingClient.getAdsRemoved().observe(this, new AdsRemovedObserver(this));

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(this, new ConsentUpdateSuccessListener(this),
                new ConsentUpdateFailureListener());

        IntentFilter filter = new IntentFilter("load_fullscreen_ad");
        filter.addAction("show_fullscreen_ad");
        LocalBroadcastManager.getInstance(this).registerReceiver(fullscreenAdReceiver, filter);

        // The file browser reads external storage, so the permission is asked for here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the manager no longer holds the receiver, which
        // holds this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fullscreenAdReceiver);
        super.onDestroy();
    }
}
