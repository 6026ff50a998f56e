/*
 * Browses the device file system in a list, optionally showing only folders and SWF files, and
 * opens a chosen SWF file in the player. Directory changes come from the path selector, item taps
 * and the back key, and all go through showDirectory. showDirectory stores the path in UserPrefs,
 * updates the selector and points the single adapter at the folder. The adapter reports back
 * through visibilityListener, which shows the list and records currentDirectory, the folder the
 * back key climbs from. A long press offers deletion, and a banner ad is added when the app-wide
 * flags allow.
 */
package com.brironia.swfplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brironia.swfplayer.adapter.FileBrowserAdapter;
import com.brironia.swfplayer.adapter.FileTitleAdapter;
import com.brironia.swfplayer.utils.SwfUtils;
import com.brironia.swfplayer.view.CustomDialog;
import com.brironia.swfplayer.view.CustomTitleView;
import com.brironia.swfplayer.view.FileItemView;
import com.brironia.swfplayer.view.SafeDialog;
import com.brironia.swfplayer.view.directory.DirectoryPathView;
import com.brironia.swfplayer.view.directory.DirectorySelectorView;
import com.brironia.swfplayer.view.directory.FileDirectory;

import app.prefs.UserPrefs;

import java.io.File;
import java.io.FileFilter;

public class FileBrowserActivity extends BaseActivity implements View.OnClickListener {
    private CustomTitleView titleBar;
    private DirectorySelectorView directorySelector;
    private ListView fileList;
    private File currentDirectory;
    /**
     * Mirrors the stored filter preference; fileFilter reads it on every listing.
     */
    private boolean swfOnly;
    FileBrowserAdapter fileAdapter;
    /**
     * Hidden files are always dropped. With swfOnly set, only directories and files SwfUtils
     * accepts as SWF remain, so folders can still be entered.
     */
    private FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            if (file.isHidden()) {
                return false;
            }
            if (swfOnly) {
                if (file.isDirectory()) {
                    return true;
                }
                if (SwfUtils.isSwfFile(file)) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    };

    private DirectoryPathView.Listener directoryListener = new DirectoryPathView.Listener() {
        @Override
        public void onDirectorySelected(DirectoryPathView.Directory directory) {
            // Ignores selector entries that are not file-backed.
            if (directory instanceof FileDirectory) {
                File fileDirectory = ((FileDirectory) directory).getBackingFile();
                // The list stays hidden until the adapter reports through visibilityListener, or is
                // shown again when the target is not a directory.
                fileList.setVisibility(View.INVISIBLE);
                // The root, or any choice made before a folder has been recorded, is shown
                // directly. Otherwise a null or non-directory target leaves the current listing in
                // place and makes the list visible again.
                if (FileDirectory.ROOT_DIRECTORY.equals(fileDirectory) || (currentDirectory == null)) {
                    showDirectory(fileDirectory);
                } else {
                    if (fileDirectory == null || !fileDirectory.isDirectory()) {
                        fileList.setVisibility(View.VISIBLE);
                        return;
                    }
                    showDirectory(fileDirectory);
                }
            }
        }
    };

    private void showDirectory(File directory) {
        // Stored before listing, so loadInitialDirectory and toggleSwfFilter start from this
        // folder next time.
        UserPrefs.getInstance().setLatestDirectory(directory.getAbsolutePath());
        FileDirectory fileDirectory = new FileDirectory(directory);
        directorySelector.setDirectory(fileDirectory);

        // One adapter is created on the first call; later calls only switch it to the new folder
        // and refresh it.
        if (fileAdapter == null) {
            fileAdapter = new FileBrowserAdapter(this, directory, fileFilter);
            fileAdapter.setOnListViewVisibilityListener(visibilityListener);
            fileList.setAdapter(fileAdapter);
        } else {
            fileAdapter.setDirectoryFile(directory);
            fileAdapter.refreshDirectory();
        }
    }

    private FileBrowserAdapter.ListViewVisibilityListener visibilityListener = new FileBrowserAdapter.ListViewVisibilityListener() {
        @Override
        public void onVisibilityChanged(File directory, boolean isAvailable) {
            // currentDirectory changes only here, when the adapter reports a folder as available,
            // so it names the last folder reported that way.
            fileList.setVisibility(isAvailable ? View.VISIBLE : View.INVISIBLE);

            if (isAvailable) {
                if (directory != null && !directory.equals(currentDirectory)) {
                    currentDirectory = directory;
                }
            }
        }
    };

    private void loadInitialDirectory() {
        String root = UserPrefs.getInstance().getLatestDirectory();
        if (!TextUtils.isEmpty(root)) {
            File rootFile = new File(root);
            // listFiles returns null when the path is not a directory or cannot be read. A saved
            // path is therefore kept only if it exists, is readable and lists. Otherwise external
            // storage is used, or the file-system root if storage is missing or unreadable.
            if (rootFile.exists() && rootFile.canRead() && (rootFile.listFiles(fileFilter) != null)) {

            } else {
                rootFile = FileDirectory.EXTERNAL_STORAGE;
                if (!rootFile.exists() || !rootFile.canRead()) {
                    rootFile = FileDirectory.ROOT_DIRECTORY;
                }
            }
            showDirectory(rootFile);
        } else {
            File rootFile = FileDirectory.EXTERNAL_STORAGE;
            if (!rootFile.exists() || !rootFile.canRead()) {
                rootFile = FileDirectory.ROOT_DIRECTORY;
            }
            showDirectory(rootFile);
        }
    }

    /**
     * Shows external storage, or the file-system root when storage is missing or unreadable.
     */
    public void goToStorageRoot() {
        File rootFile = FileDirectory.EXTERNAL_STORAGE;
        if (!rootFile.exists() || !rootFile.canRead()) {
            rootFile = FileDirectory.ROOT_DIRECTORY;
        }
        showDirectory(rootFile);
    }

    /**
     * Flips the stored preference and keeps the field in step. It then relists from the saved
     * folder, which showDirectory keeps current.
     */
    public void toggleSwfFilter() {
        swfOnly = !UserPrefs.getInstance().isFileFilterEnabled();
        UserPrefs.getInstance().setFileFilterEnabled(swfOnly);
        loadInitialDirectory();
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        switch (vId) {
            case R.id.customtitleview_titletext: {
                this.finish();
            }
                break;

            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {
            // Each row is a FileItemView carrying its File; taps on rows whose file has vanished
            // or is unreadable are ignored.
            File file = ((FileItemView) convertView).getFile();
            if (!file.exists() || !file.canRead()) {
                return;
            }
            if (file.isDirectory()) {
                // Scrolls to the top and hides the list until the adapter reports the new folder.
                fileList.setSelection(0);
                fileList.setVisibility(View.INVISIBLE);
                showDirectory(file);
            } else if (SwfUtils.isSwfFile(file)) {
                Intent intent = SwfUtils.getPlayerIntent(FileBrowserActivity.this);
                // The player receives the file's absolute path in the path extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT); 
                intent.putExtra("path", file.getAbsolutePath());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            } else {
                Toast.makeText(FileBrowserActivity.this, R.string.file_open_failed, Toast.LENGTH_LONG).show();
            }
        }

    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final File file = ((FileItemView) view).getFile();
            // Only existing, readable regular files can be deleted; returning false for anything
            // else leaves the long press unconsumed.
            if (!file.exists() || !file.canRead() || file.isDirectory() || (!file.isFile())) {
                return false;
            } else {

                FileBrowserActivity activity = FileBrowserActivity.this;
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setTitle(R.string.delete_title);
                builder.setMessage(R.string.delete_file_msg);
                // Confirmation runs DeleteFileListener for this file, and cancel uses
                // DismissListener.
                builder.setPositiveButton(R.string.Ok, new DeleteFileListener(activity, file));
                builder.setNegativeButton(R.string.Cancel, new DismissListener());
                SafeDialog deleteDialog = builder.create();
                try {
                    deleteDialog.show();
                } catch (Exception e) {
                }
                return true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        // Read before loadInitialDirectory, because fileFilter uses it for the first listing.
        swfOnly = UserPrefs.getInstance().isFileFilterEnabled();
        titleBar = (CustomTitleView) findViewById(R.id.titlebar);
        titleBar.setOnBackClickListener(this);
        titleBar.setAdapter(new FileTitleAdapter(this));
        directorySelector = (DirectorySelectorView) findViewById(R.id.directory_selector);
        directorySelector.addSelectionListener(directoryListener);
        fileList = (ListView) findViewById(R.id.file_list);
        fileList.setOnItemClickListener(itemClickListener);
        fileList.setOnItemLongClickListener(itemLongClickListener);

        bannerContainer = (FrameLayout) findViewById(R.id.adViewContainer);

        loadInitialDirectory();

        // The banner is created only when both app-wide flags allow it. Assigning the inherited
        // adView lets BaseActivity pause, resume and destroy it.
        if (!SWFPlayerApp.adsRemoved && !SWFPlayerApp.fileBrowserAdOpened) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.file_browser_banner_ad_id));

            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            // The adaptive size comes from the current screen width and is set before loadAd, as
            // the ads library requires.
            AdSize adSize = getAdaptiveBannerSize();
            adView.setAdSize(adSize);
            adView.setAdListener(new FileBrowserAdListener(this));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back climbs to the parent of currentDirectory, and at external storage the screen
        // closes. At the file-system root, or before any folder is recorded, the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentDirectory != null) {
                if (currentDirectory.equals(FileDirectory.EXTERNAL_STORAGE)) {
                    FileBrowserActivity.this.finish();
                } else if (currentDirectory.getParentFile() != null) {
                    showDirectory(currentDirectory.getParentFile());
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
