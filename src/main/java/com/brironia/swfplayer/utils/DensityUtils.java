/*
 * Converts dp to pixels using the system display density, read once at class load, rounding to the
 * nearest pixel.
 */
package com.brironia.swfplayer.utils;

import android.content.res.Resources;

public final class DensityUtils {
    public static final float density;

    static {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getFourDp() {
        return (int)(4*density + 0.5f);
    }

    public static int dpToPx(final int sizeInDp) {
        final int sizeInPx;
        if (sizeInDp < 0) {
            // Rounds by magnitude: -3 dp at density 1.5 gives -(int)(4.5 + 0.5) = -5.
            sizeInPx = - (int)(sizeInDp * -density + 0.5f);
        } else {
            sizeInPx = (int)(sizeInDp * density + 0.5f);
        }
        return sizeInPx;
    }
}
