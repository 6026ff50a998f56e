package com.google.android.gms.internal.consent_sdk;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.SWFPlayerApp;

/**
 * The app's colour and drawable provider: one instance, reading the app's resources.
 */
public final class l0_2 {
	private static final l0_2 instance = new l0_2();

	public static l0_2 d() {
		return instance;
	}

	public int a(int colorRes) {
		return ContextCompat.getColor(SWFPlayerApp.getInstance(), colorRes);
	}

	/**
	 * The colour of the directory path labels.
	 */
	public int b() {
		return a(R.color.dl_item_title_color);
	}

	public Drawable c(int drawableRes) {
		return ContextCompat.getDrawable(SWFPlayerApp.getInstance(), drawableRes);
	}
}
