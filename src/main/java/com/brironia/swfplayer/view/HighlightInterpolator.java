/*
 * Maps input t to 1 − 4(t − 0.5)²: 0 at t = 0 and at t = 1, peaking at 1 when t = 0.5. For
 * example, 0.25 gives 0.75.
 */
package com.brironia.swfplayer.view;

import android.view.animation.Interpolator;

final class HighlightInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(final float input) {
        final float transformedInput = input - 0.5f;
        return 1.0f - 4.0f * transformedInput * transformedInput;
    }
}
