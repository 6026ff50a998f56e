/*
 * Runnable that copies the browser WebView's current page title into the activity's search text.
 */
package com.brironia.swfplayer;

final class TitleUpdater implements Runnable {
	final BrowserActivity activity;
	TitleUpdater(BrowserActivity activity) {
		this.activity = activity;
		}

	@Override
	public final void run() {
		this.activity.setSearchText(this.activity.webView.getTitle());
	}
}
