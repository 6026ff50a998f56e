/*
 * Checks the sample browser end to end. It is reached from the home screen's samples entry and
 * lists each bundled SWF asset with a size that the test recomputes from the file's own header.
 * Tapping a row starts the player with the asset path, and tapping the title closes the screen.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.SettingsPrefs;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleBrowserTest {

    @Test
    public void listsSamplesPlaysOneAndTitleCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_samples).performClick();
        SampleBrowserActivity activity = Robolectric.buildActivity(SampleBrowserActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.sample_list);
        Set<String> names = new HashSet<>();
        // getView is called with no convertView, so each row is inflated fresh and read without
        // laying out the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.download_title)).getText().toString();
            names.add(name);
            InputStream in = activity.getAssets().open("samples/" + name);
            byte[] header = new byte[8];
            assertEquals(8, in.read(header));
            in.close();
            // An uncompressed SWF header is FWS, a version byte, then the file length as a 32-bit
            // little-endian value in bytes 4 to 7.
            assertEquals("FWS", new String(header, 0, 3, "US-ASCII"));
            // Each byte is masked with 0xff before shifting so that sign extension cannot spill
            // into the higher bytes; bytes 0x34 0x12 0 0, for example, give 0x1234, which is 4660.
            long length = (header[4] & 0xff) | (header[5] & 0xff) << 8 | (header[6] & 0xff) << 16 | (header[7] & 0xff) << 24;
            // The row's size text must match Formatter.formatFileSize for that length.
            assertEquals(Formatter.formatFileSize(activity, length),
                    ((TextView) row.findViewById(R.id.download_size)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("blue.swf", "red.swf")), names);

        // Selects engine 1, shown as Web engine in SettingsTest; with that setting a tapped row
        // must start FlashPlayerActivity.
        SettingsPrefs.getInstance().setFlashEngine(1);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlashPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The path extra is relative to the assets: samples/ followed by the row's title.
        assertEquals("samples/" + ((TextView) row.findViewById(R.id.download_title)).getText(),
                intent.getStringExtra("path"));

        TextView title = activity.findViewById(R.id.customtitleview_titletext);
        assertEquals(activity.getString(R.string.sample_browser_title), title.getText().toString());
        title.performClick();
        assertTrue(activity.isFinishing());
    }
}
