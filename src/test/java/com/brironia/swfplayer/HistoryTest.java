/*
 * Checks the history screen opened from the main screen's history entry. Entries are added
 * straight into HistoryDatabase, then listed newest first with file name and parent folder.
 * Tapping replays an available file, a long press deletes every entry for a path, and the title
 * icon clears everything. setUp resets the database singleton so each test sees only the entries
 * it adds, and engine 1 makes replays start FlashPlayerActivity.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.SettingsPrefs;

import java.io.File;
import java.lang.reflect.Field;

import history.HistoryDatabase;
import history.HistoryEntry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private HistoryBrowserActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Field f = HistoryDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        SettingsPrefs.getInstance().setFlashEngine(1);
    }

    private void add(String path, long time) {
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).addHistory(new HistoryEntry(path, time));
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryBrowserActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        activity = Robolectric.buildActivity(HistoryBrowserActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.history_list);
    }

    private String text(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void listsNewestFirstAndReplays() throws Exception {
        File swf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.swf");
        assertTrue(swf.createNewFile());
        // Times 100, 300 and 200 give the order b.swf (300), red.swf (200), a.swf (100); the
        // second text shows the parent folder with a trailing slash.
        add(swf.getAbsolutePath(), 100);
        add("/gone/b.swf", 300);
        add("samples/red.swf", 200);
        open();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("b.swf", text(0, R.id.download_title));
        assertEquals("/gone/", text(0, R.id.download_size));
        assertEquals("red.swf", text(1, R.id.download_title));
        assertEquals(swf.getParent() + "/", text(2, R.id.download_size));

        // /gone/b.swf does not exist, so row 0 shows a toast and starts nothing, while the asset
        // path and the real file both replay with their stored path.
        list.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.file_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (int i = 1; i < 3; i++) {
            list.performItemClick(null, i, i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(FlashPlayerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(((HistoryEntry) list.getAdapter().getItem(i)).path, intent.getStringExtra("path"));
        }
    }

    @Test
    public void longPressRemovesPathAndOwnFile() throws Exception {
        File own = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "own.swf");
        assertTrue(own.createNewFile());
        File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other.swf");
        assertTrue(other.createNewFile());
        // Sorted, the entries are other (4), own (3), other (2), own (1). Removing row 0 drops
        // both other.swf entries because removal goes by path, which leaves two own.swf rows.
        // other.swf in the files folder is kept, while removing own empties the list and deletes
        // own.swf from the external files folder.
        add(own.getAbsolutePath(), 1);
        add(other.getAbsolutePath(), 2);
        add(own.getAbsolutePath(), 3);
        add(other.getAbsolutePath(), 4);
        open();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirm();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("own.swf", text(0, R.id.download_title));
        assertTrue(other.exists());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(own.exists());
    }

    @Test
    public void titleIconClearsAll() {
        add("/x/a.swf", 1);
        add("/x/b.swf", 2);
        open();
        View icon = ((android.view.ViewGroup) activity.findViewById(R.id.customtitleview_iconbtn_box)).getChildAt(0);
        icon.performClick();
        // The negative button cancels and keeps both entries; only confirming clears them, and
        // clicking the title text closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(2, list.getAdapter().getCount());
        icon.performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        activity.findViewById(R.id.customtitleview_titletext).performClick();
        assertTrue(activity.isFinishing());
    }
}
