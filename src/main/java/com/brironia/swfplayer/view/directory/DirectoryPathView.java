/*
 * Shows a directory's path as a horizontal row of tappable labels separated by arrow images, with
 * the root on the left and the current directory on the right in bold. setDirectory rebuilds the
 * row by calling addPathItem, which recurses up the parent chain, and each label carries its
 * Directory as a tag. Tapping a label other than the current one reports that Directory to every
 * registered Listener. The row itself changes only when setDirectory is called again.
 */
package com.brironia.swfplayer.view.directory;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.utils.DensityUtils;
import com.brironia.swfplayer.utils.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class DirectoryPathView extends LinearLayout {
    private ArrayList<TextView> labels = new ArrayList<>();
    private ArrayList<ImageView> arrows = new ArrayList<>();
    private Directory currentDirectory;
    /**
     * Listeners are weak keys, so a listener with no other strong reference can drop out, and
     * adding the same listener twice registers it once.
     */
    private final WeakHashMap<Listener, Boolean> listeners = new WeakHashMap<>();
    private ThemeManager styleProvider;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Directory) {
                Directory selectedItem = (Directory) tag;
                // A tap on the current directory's label notifies no one.
                if (!selectedItem.isSameDirectory(currentDirectory)) {
                    notifyListeners(DirectoryPathView.this, selectedItem);
                }
            }
        }
    };

    static void notifyListeners(DirectoryPathView view, Directory selectedItem) {
        for (Listener listener : view.listeners.keySet()) {
            listener.onDirectorySelected(selectedItem);
        }
    }

    public interface Directory {
        boolean isRoot();

        boolean isSameDirectory(Directory directory);

        File getFile();

        String getName();

        FileDirectory getParent();

        boolean isValid();
    }

    public interface Listener {
        void onDirectorySelected(Directory directory);
    }

    /**
     * Each call inserts its label at index 0, then an arrow at index 0, then recurses on the
     * parent. For /a/b the row goes from [b] to [arrow, b] to [a, arrow, b] to [arrow, a, arrow,
     * b] and finally to [root, arrow, a, arrow, b].
     */
    private void addPathItem(final Directory file) {
        Context context = getContext();
        TextView label = new TextView(context);
        // Minimum width is in pixels, and the text size below is in scaled pixels.
        label.setMinWidth(41);
        // Bolding depends on currentDirectory, so setDirectory must assign it before calling this
        // method.
        if (file.isSameDirectory(currentDirectory)) {
            Paint paint = label.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
        label.setText(file.getName());
        label.setTextSize(15.0F);
        label.setTextColor(styleProvider.getPathLabelColor());
        label.setGravity(Gravity.CENTER);
        label.setTag(file);

        label.setOnClickListener(itemClickListener);

        labels.add(label);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(label, 0, params);
        // Recursion stops at the root, or at a directory whose parent is null. The arrow is added
        // only when a parent follows.
        if (!file.isRoot()) {
            FileDirectory parent = file.getParent();
            if (parent != null) {
                Context c = getContext();
                ImageView arrow = new ImageView(c);
                Drawable drawable = styleProvider.getDrawable(R.drawable.arrow);
                arrow.setImageDrawable(drawable);
                int px = DensityUtils.dpToPx(8);
                arrow.setPadding(px, 0, px, 0);
                arrows.add(arrow);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                p.gravity = Gravity.CENTER;
                addView(arrow, 0, p);
                addPathItem(parent);
            }
        }
    }

    public final void addListener(Listener listener) {
        if (listener != null) {
            listeners.put(listener, Boolean.TRUE);
        }
    }

    public void setDirectory(Directory f) {
        if (f == null) {
            return;
        }
        if (!f.isValid()) {
            return;
        }
        // The same directory returns early, so the row is not rebuilt.
        if (f.isSameDirectory(currentDirectory)) {
            return;
        }
        // Views and both lists are cleared together so that they stay in step with the new row.
        removeAllViews();
        labels.clear();
        arrows.clear();
        currentDirectory = f;
        addPathItem(f);
    }

    public DirectoryPathView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        styleProvider = ThemeManager.getInstance();
    }

}
