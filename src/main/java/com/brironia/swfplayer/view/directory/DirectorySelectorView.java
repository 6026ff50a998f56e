package com.brironia.swfplayer.view.directory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrollable wrapper around one DirectoryPathView.
 */
public class DirectorySelectorView extends HorizontalScrollView {

    private DirectoryPathView mDirService;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addSelectionListener(DirectoryPathView.Listener listener) {
        mDirService.addListener(listener);
    }

    public void setDirectory(final DirectoryPathView.Directory dir) {
        mDirService.setDirectory(dir);
        // The scroll is posted so it runs after the rebuilt path has been laid out and getWidth()
        // is current. Scrolling to the full width brings the current directory, the rightmost
        // item, into view.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DirectorySelectorView.this.scrollTo(mDirService.getWidth(), 0);
            }
        });
    }

    public DirectorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mDirService = new DirectoryPathView(context);
        addView(this.mDirService);
    }

    public DirectorySelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mDirService = new DirectoryPathView(context);
        addView(this.mDirService);
    }
}
