/*
 * Drives BrowserActivity under Robolectric, always opened through MainActivity's browser entry so
 * that the intent under test is the one MainActivity builds. Settings come from the shared
 * SettingsPrefs instance, which setUp resets. ShadowWebView records the loads, history and
 * navigation calls that the assertions read. Some tests change a setting midway and use pause and
 * resume so the activity picks it up.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.viewpager.widget.ViewPager;

import app.prefs.SettingsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private SettingsPrefs prefs;
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;

    @Before
    public void setUp() {
        // SettingsPrefs is a singleton kept between tests, so each test starts from homepage type
        // 1, search engine 0 and user agent 0.
        prefs = SettingsPrefs.getInstance();
        prefs.setHomepageType(1);
        prefs.setSearchEngine(0);
        prefs.setUserAgent(0);
    }

    private ShadowWebView open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_browser).performClick();
        // Clicking the browser entry only records the started intent, which then builds the
        // browser activity; the controller is kept for pause and resume.
        controller = Robolectric.buildActivity(BrowserActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        return shadowOf(activity.webView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void homePageFromSettingsLoads() {
        // Homepage type 0 loads the saved address, type 1 Google and type 2 Baidu; each type is
        // checked on a freshly built activity.
        prefs.setHomepageType(0);
        prefs.setHomepage("https://example.org/home");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_browser).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("https://example.org/home", shadowOf(activity.webView).getLastLoadedUrl());
        prefs.setHomepageType(1);
        assertEquals("https://www.google.com/", open().getLastLoadedUrl());
        prefs.setHomepageType(2);
        assertEquals("https://www.baidu.com/", open().getLastLoadedUrl());
    }

    @Test
    public void addressFieldSearchesOrLoads() {
        prefs.setSearchEngine(1);
        ShadowWebView web = open();
        AutoCompleteTextView search = activity.findViewById(R.id.search);
        search.setText("flash games");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://www.baidu.com/s?wd=flash+games", web.getLastLoadedUrl());
        prefs.setSearchEngine(0);
        // Pausing and resuming lets the activity pick up engine 0 before the next search.
        controller.pause().resume();
        search.setText("cats");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Only the start and the final q parameter are fixed; the parameters between them are not
        // checked.
        assertTrue(web.getLastLoadedUrl().startsWith("https://www.google.com/search?"));
        assertTrue(web.getLastLoadedUrl().endsWith("&q=cats"));
        search.setText("example.com/page");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://example.com/page", web.getLastLoadedUrl());
    }

    @Test
    public void enterLoadsOncePerPressAndOtherEditorActionsNothing() {
        open();
        int[] loads = {0};
        // The field is swapped after creation, so the test relies on the activity reading webView
        // at each load.
        activity.webView = new WebView(activity) {
            @Override public void loadUrl(String url) { loads[0]++; }
        };
        AutoCompleteTextView search = activity.findViewById(R.id.search);
        search.setText("cats");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The key-up of the same press, and an editor action of NONE, must not load again.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, loads[0]);
        search.onEditorAction(EditorInfo.IME_ACTION_NONE);
        assertEquals(1, loads[0]);
    }

    @Test
    public void barButtonsActOnWebView() {
        ShadowWebView web = open();
        web.pushEntryToHistory("https://a.example/");
        web.pushEntryToHistory("https://b.example/");
        click(R.id.content_bottombar_back_container);
        assertEquals(1, web.getGoBackInvocations());
        click(R.id.content_bottombar_forward_container);
        assertEquals(1, web.getGoForwardInvocations());
        click(R.id.content_bottombar_refresh_stop_container);
        assertEquals(1, web.getReloadInvocations());
        // At progress 40 the page counts as loading, so the same button stops instead of reloading
        // and the reload count stays 1.
        activity.updateProgress(40);
        click(R.id.content_bottombar_refresh_stop_container);
        assertEquals(1, web.getReloadInvocations());
        // At 100 the load is done; the menu button then loads the homepage for the current type,
        // which is 2 here.
        activity.updateProgress(100);
        prefs.setHomepageType(2);
        click(R.id.content_bottombar_menu_container);
        assertEquals("https://www.baidu.com/", web.getLastLoadedUrl());

        click(R.id.content_bottombar_share_container);
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The share button opens the store page for this package.
        assertEquals("market://details?id=com.brironia.swfplayer", market.getDataString());
        click(R.id.titlebar_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // Settings opened from the browser start on the second pager page, index 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void failedLoadShowsErrorPage() {
        ShadowWebView web = open();
        // Error code -2 with the failing address; the error page is loaded with that address as
        // its base and every placeholder filled from the string resources.
        web.getWebViewClient().onReceivedError(activity.webView, -2, "x", "https://down.example/");
        ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
        assertEquals("https://down.example/", page.baseUrl);
        assertTrue(page.data.contains(activity.getString(R.string.oops_title)));
        assertTrue(page.data.contains(activity.getString(R.string.oops_msg)));
        assertTrue(page.data.contains(activity.getString(R.string.refresh)));
        assertFalse(page.data.contains("$ARG_"));
    }

    @Test
    public void userAgentAppliesOnReturn() {
        open();
        WebView web = activity.webView;
        // User agent 0 gives a string containing "X11" and user agent 1 one containing "Mobile";
        // the change applies on resume.
        assertTrue(web.getSettings().getUserAgentString().contains("X11"));
        prefs.setUserAgent(1);
        controller.pause().resume();
        assertTrue(web.getSettings().getUserAgentString().contains("Mobile"));
    }

    @Test
    public void backAsksExitOrFullscreen() {
        open();
        View title = ((ViewGroup) activity.findViewById(R.id.fixed_titlebar_holder)).getChildAt(0);
        View bottom = ((ViewGroup) activity.findViewById(R.id.main_menubar_holder)).getChildAt(0);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The fullscreen item closes the dialog and hides both bars while the activity stays open;
        // a second back, answered with the positive button, finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_enter_exit_fullscreen).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
