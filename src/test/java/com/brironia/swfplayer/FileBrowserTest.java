/*
 * Drives the file browser end to end under Robolectric. setUp builds a small folder tree in
 * external storage and saves it as the latest directory. open() then launches the browser through
 * the main screen's files entry, and the helpers read the listed names and breadcrumb, tap rows,
 * press back and click title icons. Folder listing runs on AsyncTask's high-priority executor, so
 * every step that reloads a folder must be followed by await() before the adapter is read.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brironia.swfplayer.utils.AsyncTask;
import com.brironia.swfplayer.view.directory.FileDirectory;

import app.prefs.SettingsPrefs;
import app.prefs.UserPrefs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    private File dir;
    private FileBrowserActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // The tree is t/sub/c.swf, t/B.swf and t/a.txt; the upper-case B checks that sorting
        // ignores case.
        dir = new File(FileDirectory.EXTERNAL_STORAGE, "t");
        new File(dir, "sub").mkdirs();
        new File(dir, "sub/c.swf").createNewFile();
        new File(dir, "B.swf").createNewFile();
        new File(dir, "a.txt").createNewFile();
        // The browser opens in the latest directory, and the filter starts off so a.txt is listed;
        // the filter test depends on this starting state.
        UserPrefs.getInstance().setLatestDirectory(dir.getAbsolutePath());
        UserPrefs.getInstance().setFileFilterEnabled(false);
    }

    private void open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_files).performClick();
        // The intent is cleared after it is taken so later getNextStartedActivity checks on the
        // main activity do not see it again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.file_list);
        await();
    }

    /**
     * Notes how many executor tasks have finished and lets the main looper run 300 ms so the load
     * gets posted. It then polls every 10 ms, for at most 500 rounds (about 5 s), until that count
     * moves, and idles the looper so the result callback fills the adapter. If nothing completes
     * it returns without failing, and the following assertions fail instead.
     */
    private void await() throws Exception {
        long done = AsyncTask.highPriorityExecutor.getCompletedTaskCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 500 && AsyncTask.highPriorityExecutor.getCompletedTaskCount() == done; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((File) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private String path() {
        // The selector's first child holds one TextView per path segment, and the last one names
        // the current folder.
        ViewGroup path = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.directory_selector)).getChildAt(0);
        return ((TextView) path.getChildAt(path.getChildCount() - 1)).getText().toString();
    }

    /**
     * Builds a fresh row through the adapter instead of finding an attached child, so rows that
     * were never laid out still work.
     */
    private View row(String name) {
        int i = names().indexOf(name);
        return list.getAdapter().getView(i, null, list);
    }

    private void tap(String name) {
        int i = names().indexOf(name);
        list.performItemClick(row(name), i, i);
    }

    private void back() throws Exception {
        // Only key-down is sent because the activity handles back in onKeyDown; await() covers the
        // reload of the parent folder.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await();
    }

    /**
     * Index 0 is the home icon and 1 the filter toggle, as the tests below use them.
     */
    private void titleIcon(int index) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.customtitleview_iconbtn_box)).getChildAt(index).performClick();
        await();
    }

    @Test
    public void browsesFoldersBackAndHome() throws Exception {
        open();
        // Folders come first, then files ignoring case: a.txt before B.swf, whereas plain String
        // order would put 'B' (66) ahead of 'a' (97).
        assertEquals(Arrays.asList("sub", "a.txt", "B.swf"), names());
        assertEquals("t", path());
        tap("sub");
        await();
        assertEquals(Arrays.asList("c.swf"), names());
        assertEquals("sub", path());
        back();
        assertEquals("t", path());
        assertEquals(Arrays.asList("sub", "a.txt", "B.swf"), names());
        // Back climbs one folder per press, from t to the storage root, and only a press at the
        // root finishes the activity.
        back();
        assertEquals(FileDirectory.EXTERNAL_STORAGE.getName(), path());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeIconGoesToStorageRoot() throws Exception {
        open();
        tap("sub");
        await();
        titleIcon(0);
        assertEquals(FileDirectory.EXTERNAL_STORAGE.getName(), path());
        assertTrue(names().contains("t"));
    }

    @Test
    public void filterHidesNonSwfKeepsFoldersAndIsSaved() throws Exception {
        open();
        titleIcon(1);
        assertEquals(Arrays.asList("sub", "B.swf"), names());
        assertTrue(UserPrefs.getInstance().isFileFilterEnabled());
        // A second browser must read the filter back from UserPrefs, not keep it only in the first
        // activity.
        open();
        assertEquals(Arrays.asList("sub", "B.swf"), names());
        titleIcon(1);
        assertEquals(Arrays.asList("sub", "a.txt", "B.swf"), names());
    }

    @Test
    public void tapOpensSwfInChosenEngineAndRefusesOthers() throws Exception {
        open();
        tap("a.txt");
        // A non-swf file is refused with a toast and starts nothing.
        assertEquals(activity.getString(R.string.file_open_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        String swf = new File(dir, "B.swf").getAbsolutePath();
        // Engine 1 launches FlashPlayerActivity and engine 0 the ruffle PlayerActivity; both get
        // the absolute file path in the path extra.
        SettingsPrefs.getInstance().setFlashEngine(1);
        tap("B.swf");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlashPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(swf, intent.getStringExtra("path"));
        SettingsPrefs.getInstance().setFlashEngine(0);
        tap("B.swf");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(rs.ruffle.PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(swf, intent.getStringExtra("path"));
    }

    @Test
    public void longPressAsksThenDeletes() throws Exception {
        open();
        int i = names().indexOf("a.txt");
        // The listener must return true to consume the press; confirming the dialog deletes the
        // file, and the reload drops it from the list.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row("a.txt"), i, i));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await();
        assertFalse(new File(dir, "a.txt").exists());
        assertEquals(Arrays.asList("sub", "B.swf"), names());
    }
}
