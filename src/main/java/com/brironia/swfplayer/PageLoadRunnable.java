/*
 * Runnable that refreshes the browser's bottom menu bar navigation state from its WebView and its
 * fullscreen setting.
 */
package com.brironia.swfplayer;

final class PageLoadRunnable implements Runnable {
	final BrowserActivity activity;
	final boolean reloadFlag;
	PageLoadRunnable(BrowserActivity activity) {
		this.activity = activity;
		// The only constructor fixes reloadFlag at false.
		this.reloadFlag = false;
		}

	@Override
	public final void run() {
		this.activity.bottomMenuBar.updateNavigationState(this.activity.webView, reloadFlag, this.activity.fullscreen);
	}
}
