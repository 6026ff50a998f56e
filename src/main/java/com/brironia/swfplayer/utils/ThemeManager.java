/*
 * A single eager instance resolves colours and drawables through the application object, so
 * callers need no Context of their own.
 */
package com.brironia.swfplayer.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.SWFPlayerApp;

/**
 * The app's colour and drawable provider: one instance, reading the app's resources.
 */
public final class ThemeManager {
	private static final ThemeManager instance = new ThemeManager();

	public static ThemeManager getInstance() {
		return instance;
	}

	public int getColor(int colorRes) {
		// SWFPlayerApp.getInstance must already be set, so these calls work only after the
		// application has been created.
		return ContextCompat.getColor(SWFPlayerApp.getInstance(), colorRes);
	}

	/**
	 * The colour of the directory path labels.
	 */
	public int getPathLabelColor() {
		return getColor(R.color.dl_item_title_color);
	}

	public Drawable getDrawable(int drawableRes) {
		return ContextCompat.getDrawable(SWFPlayerApp.getInstance(), drawableRes);
	}
}
