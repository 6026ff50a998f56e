/*
 * FrameLayout that estimates, on every global layout pass, whether the soft keyboard covers the
 * screen, and reports the result to a KeyBoardListener. The layout listener is added to the view
 * tree observer on attach and removed on detach. The keyboard height is the screen height minus
 * the visible frame's top minus this view's measured height. A value above one third of the screen
 * counts as shown.
 */
package com.brironia.swfplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class KeyboardAwareFrameLayout extends FrameLayout {
    private KeyBoardListener keyBoardListener;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            final int screenHeight = getResources().getDisplayMetrics().heightPixels;

            final Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);

            // No callback is made for a pass where the visible frame's top is negative.
            if (r.top < 0) {
                return;
            }

            // For example, a screen of 1920, a top of 72 and a measured height of 1000 give 848,
            // which is above 640, so the keyboard counts as shown. A measured height of 1800 gives
            // 48, which counts as hidden.
            final int keyboardHeight = screenHeight - r.top - getMeasuredHeight();
            final boolean isShown = keyboardHeight > (screenHeight / 3);
            // One callback is sent on every layout pass, so the listener can receive the same
            // state many times in a row.
            if (keyBoardListener == null) {
                return;
            }
            if (isShown) {
                keyBoardListener.onKeyboardShown();
            } else {
                keyBoardListener.onKeyboardHidden();
            }
        }
    };
    /**
     * Captured once at construction and never updated afterwards.
     */
    private boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    public KeyboardAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardAwareFrameLayout(Context context) {
        super(context);
    }

    // The listener is held by the window's observer only while this view is attached to it.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    public static interface KeyBoardListener {
        public void onKeyboardShown();

        public void onKeyboardHidden();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boolean currentOrientationLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // forceLayout runs only when the current orientation matches the one at construction.
        if (this.landscape == currentOrientationLandscape) {
            forceLayout();
        }
    }
}
