/*
 * List row for a single File. The constructor inflates file_item and applies the theme. bind then
 * sets the name and picks an icon: a folder icon with the arrow flag shown for directories, a
 * flash icon for files that SwfUtils accepts, and a document icon for anything else.
 */
package com.brironia.swfplayer.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.utils.SwfUtils;
import com.brironia.swfplayer.utils.ThemeManager;

import java.io.File;

public final class FileItemView extends LinearLayout {

    /**
     * Stays null until bind is called.
     */
    private File file;

    private ImageView iconView;
    private TextView nameView;
    private ImageView folderFlagView;

    public FileItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.file_item, this);

        iconView = (ImageView) findViewById(R.id.icon_type);
        nameView = (TextView) findViewById(R.id.name);
        folderFlagView = (ImageView) findViewById(R.id.folder_flag);

        applyTheme();
    }

    public File getFile() {
        return file;
    }

    /**
     * Every branch sets both the icon and the flag visibility, so a reused row keeps nothing from
     * its previous file. Directories are checked first, so a folder is never shown as a flash
     * file.
     */
    public final void bind(final File file) {
        this.file = file;
        nameView.setText(file.getName());
        nameView.setTextColor(ThemeManager.getInstance().getColor(R.color.dl_item_title_color));

        if (file.isDirectory()) {
            iconView.setBackgroundResource(R.drawable.ic_folder);
            folderFlagView.setVisibility(View.VISIBLE);
        } else if (SwfUtils.isSwfFile(file)) {
            iconView.setBackgroundResource(R.drawable.ic_flash);
            folderFlagView.setVisibility(View.GONE);
        } else {
            iconView.setBackgroundResource(R.drawable.ic_document);
            folderFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Also called from the constructor. The row background and the arrow drawable come from the
     * current theme.
     */
    public final void applyTheme() {
        ThemeManager themeManager = ThemeManager.getInstance();
        setBackgroundDrawable(themeManager.getDrawable(R.drawable.list_selector_background));
        folderFlagView.setImageDrawable(themeManager.getDrawable(R.drawable.arrow));
    }
}
