/*
 * Application object that stores itself as a static singleton and opens the history database
 * early. It also flags a Chinese default locale and starts the analytics SDK with
 * uncaught-exception reporting.
 */
package com.brironia.swfplayer;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Locale;

import history.HistoryDatabase;

public class SWFPlayerApp extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static SWFPlayerApp instance;
	public static boolean adsRemoved = false;
	/**
	 * These static flags last for the whole process. Each ad listener sets its flag once its
	 * banner is opened, and the sample and settings screens then stop requesting new banners.
	 */
	public static boolean fileBrowserAdOpened = false;
	public static boolean sampleBrowserAdOpened = false;
	public static boolean historyAdOpened = false;
	public static boolean settingsAdOpened = false;
	public static boolean chineseLocale = false;

	public static SWFPlayerApp getInstance() {
		return instance;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		instance = this;
		HistoryDatabase.getInstance(this);
		// Only the language code is compared, so any Chinese region, such as zh-CN or zh-TW, sets
		// the flag.
		if ("zh".equals(Locale.getDefault().getLanguage()))
			SWFPlayerApp.chineseLocale = true;

		TalkingDataSDK.initSDK(this, "YOUR_TALKINGDATA_APP_ID", "play.google.com", "GooglePlay");
		TalkingDataSDK.startA(this);
		TalkingDataSDK.setReportUncaughtExceptions(true);
	}
}
