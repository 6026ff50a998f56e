/*
 * Hides the browser's main menu bar while the soft keyboard is open and shows it again once the
 * keyboard closes. It is driven by KeyboardAwareFrameLayout's keyboard callbacks.
 */
package com.brironia.swfplayer;

import android.view.View;

import com.brironia.swfplayer.view.KeyboardAwareFrameLayout;

final class BrowserVisibilityListener implements KeyboardAwareFrameLayout.KeyBoardListener {
	final BrowserActivity activity;
	BrowserVisibilityListener(BrowserActivity activity) {
		this.activity = activity;
		}
	
	@Override
	public final void onKeyboardShown() {
		this.activity.mainMenubarHolder.setVisibility(View.GONE);
	}

	@Override
	public final void onKeyboardHidden() {
		this.activity.mainMenubarHolder.setVisibility(View.VISIBLE);
	}
}
