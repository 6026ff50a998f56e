package com.brironia.swfplayer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MarketUtils {

	public static void openMarket(Context context, String packageName) {
		// Any failure, such as no app handling market: URIs, is ignored.
		try {
			String url = "market://details?id=" + packageName;
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(url));
		    context.startActivity(i);
		} catch (Exception e) {
			
		}
	}
}
