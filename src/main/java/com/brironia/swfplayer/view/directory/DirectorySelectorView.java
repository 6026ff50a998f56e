/*
 * Wraps a DirectoryPathView in a horizontal scroller and passes listener registration and
 * directory changes through to it. After each directory change, it scrolls toward the right end,
 * where the current directory sits.
 */
package com.brironia.swfplayer.view.directory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class DirectorySelectorView extends HorizontalScrollView {

    private DirectoryPathView mPathView;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addSelectionListener(DirectoryPathView.Listener listener) {
        mPathView.addListener(listener);
    }

    public void setDirectory(final DirectoryPathView.Directory dir) {
        mPathView.setDirectory(dir);
        // The scroll is posted to the main looper rather than run at once. Scrolling past the
        // content is clamped to the furthest position, so the end of the path is shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DirectorySelectorView.this.scrollTo(mPathView.getWidth(), 0);
            }
        });
    }

    public DirectorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPathView = new DirectoryPathView(context);
        addView(this.mPathView);
    }

    public DirectorySelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mPathView = new DirectoryPathView(context);
        addView(this.mPathView);
    }
}
