/*
 * Robolectric tests of the home screen. They check that each entry opens its screen, that a banner
 * shows until it is tapped and then stays off for that screen, and that paying to remove ads hides
 * banners everywhere. They also check that full-screen ads are shown only while the home activity
 * is alive and ads are on, and that the consent form follows availability. Static flags on
 * SWFPlayerApp, ConsentInformation, ConsentForm and IronSource carry state across activities and
 * tests, so reset clears them first. main and open build activities the way a launch and a tap on
 * an entry do.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Entries whose screens carry a banner; the browser and privacy entries are left out, and the
     * banner tests loop over these to check each screen's own flag.
     */
    private static final int[] BANNER_ENTRIES = {R.id.entry_files, R.id.entry_samples, R.id.entry_history, R.id.entry_settings};

    @Before
    public void reset() throws Exception {
        // The LocalBroadcastManager singleton is cleared by reflection so that receivers
        // registered by an earlier test's activities cannot react to this test's broadcasts; the
        // private field name mInstance must match the library's.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
        // Every flag the tests read starts false and every counter starts at zero, because static
        // state outlives each test's activities.
        SWFPlayerApp.adsRemoved = SWFPlayerApp.fileBrowserAdOpened = SWFPlayerApp.sampleBrowserAdOpened = false;
        SWFPlayerApp.historyAdOpened = SWFPlayerApp.settingsAdOpened = ConsentInformation.formAvailable = false;
        IronSource.interstitialsShown = ConsentForm.formsShown = 0;
    }

    /**
     * Runs create, start and resume through setup and returns a fresh instance on every call, so
     * tests can check what a new home screen reads from the static flags.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the activity that the tap asked for from the recorded intent, so its extras arrive as
     * in a real launch. If the tap started nothing, getNextStartedActivity gives null and the next
     * line throws. The started class must extend BaseActivity or asSubclass throws, so every entry
     * used here, privacy included, must lead to a BaseActivity.
     */
    private static BaseActivity open(MainActivity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(BaseActivity.class), intent).setup().get();
    }

    /**
     * Opens the browser screen, presses back and confirms the dialog that appears. It then drains
     * the main looper so that any work the exit posted has run before the caller reads
     * IronSource.interstitialsShown.
     */
    private static void exitBrowser(MainActivity main) throws Exception {
        BaseActivity browser = open(main, R.id.entry_browser);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOffersEachScreenAndAsksForStorage() throws Exception {
        // The launcher intent must resolve to MainActivity first, looked up through the package
        // manager as a tap on the icon would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        MainActivity main = main();
        int[] entries = {R.id.entry_files, R.id.entry_samples, R.id.entry_history, R.id.entry_browser,
                R.id.entry_settings, R.id.entry_privacy};
        Class<?>[] screens = {FileBrowserActivity.class, SampleBrowserActivity.class, HistoryBrowserActivity.class,
                BrowserActivity.class, SettingActivity.class, PrivacyPolicy.class};
        // Each entry in turn must start the screen at the same index in screens.
        for (int i = 0; i < entries.length; i++)
            assertEquals(screens[i], open(main, entries[i]).getClass());
        // Building main must ask for read storage as its only requested permission; once that
        // permission is granted, a new main must ask for nothing.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(main()).getLastRequestedPermission());
    }

    @Test
    public void bannersShowOnLoadAndHideOnOpenKeepingEachScreensFlag() throws Exception {
        MainActivity main = main();
        // AdView.loadAd reports onAdLoaded at once, so the banner is visible right after setup; a
        // tap reports onAdOpened, and that must hide the container.
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
        main.adView.performClick();
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        for (int entry : BANNER_ENTRIES) {
            BaseActivity screen = open(main, entry);
            // The screen's adView must be the first child of its banner container.
            assertSame(screen.adView, screen.bannerContainer.getChildAt(0));
            assertEquals(View.VISIBLE, screen.bannerContainer.getVisibility());
            screen.adView.performClick();
            assertEquals(View.GONE, screen.bannerContainer.getVisibility());
            // Once a screen's banner has been opened, reopening that screen must build no adView,
            // while a new main, checked at the end, still gets one: each screen keeps its own
            // flag.
            assertNull(open(main, entry).adView);
        }
        assertTrue(SWFPlayerApp.fileBrowserAdOpened && SWFPlayerApp.sampleBrowserAdOpened
                && SWFPlayerApp.historyAdOpened && SWFPlayerApp.settingsAdOpened);
        assertNotNull(main().adView);
    }

    @Test
    public void unpaidKeepsAdsAndPaidCallHidesThem() throws Exception {
        MainActivity main = main();
        // The purchase launched by this tap never completes by itself, so nothing changes until
        // setPaid sets the LiveData.
        main.findViewById(R.id.remove_ads).performClick();
        assertFalse(SWFPlayerApp.adsRemoved);
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
        // setValue dispatches synchronously to the resumed main's observer, so the effects are
        // visible in the next asserts.
        main.billingClient.setPaid();
        assertTrue(SWFPlayerApp.adsRemoved);
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.remove_ads).getVisibility());
        // The removal is global: every banner screen and a new main build no adView, and the
        // remove-ads button stays hidden.
        for (int entry : BANNER_ENTRIES)
            assertNull(open(main, entry).adView);
        MainActivity next = main();
        assertNull(next.adView);
        assertEquals(View.GONE, next.findViewById(R.id.remove_ads).getVisibility());
    }

    @Test
    public void fullScreenAdsReachInterstitialWhileMainLivesAndNoneOnceRemoved() throws Exception {
        // The controller is kept so that main can be destroyed later and the broadcast path tested
        // without it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // One browser exit while ads are on shows exactly one interstitial; after paying, a second
        // exit adds none.
        exitBrowser(controller.get());
        assertEquals(1, IronSource.interstitialsShown);
        controller.get().billingClient.setPaid();
        exitBrowser(controller.get());
        assertEquals(1, IronSource.interstitialsShown);
        // The flag is cleared again so that only the destroyed main, not the paid state, can
        // explain why the broadcasts below show nothing.
        SWFPlayerApp.adsRemoved = false;
        controller.destroy();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        broadcasts.sendBroadcast(new Intent("load_fullscreen_ad"));
        broadcasts.sendBroadcast(new Intent("show_fullscreen_ad"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, IronSource.interstitialsShown);
    }

    @Test
    public void consentFormShownOnlyWhenAvailable() {
        // The first main is built with formAvailable false and must show no form; the second is
        // built after setting it and must show one.
        main();
        assertEquals(0, ConsentForm.formsShown);
        ConsentInformation.formAvailable = true;
        main();
        assertEquals(1, ConsentForm.formsShown);
    }
}
