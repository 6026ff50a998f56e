/*
 * Chooses the player activity and detects SWF files by extension. Below Android O the choice is
 * always FlashPlayerActivity; otherwise engine setting 0 selects PlayerActivity and any other
 * value selects FlashPlayerActivity.
 */
package com.brironia.swfplayer.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.prefs.SettingsPrefs;

import com.brironia.swfplayer.FlashPlayerActivity;

import java.io.File;

import rs.ruffle.PlayerActivity;

public final class SwfUtils {
    public static Intent getPlayerIntent(Activity p_activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Intent(p_activity, FlashPlayerActivity.class);
        }

        return SettingsPrefs.getInstance().getFlashEngine() == 0
            ? new Intent(p_activity, PlayerActivity.class)
            : new Intent(p_activity, FlashPlayerActivity.class);
    }

    public static boolean isSwfFile(File p_file) {
        try {
            String fileName = p_file.getName();
            // With no dot, lastIndexOf gives -1, so the whole name is tested: a file named swf
            // matches. The comparison ignores case, so movie.SWF matches.
            String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
            if (!TextUtils.isEmpty(fileExt) && "swf".equals(fileExt.toLowerCase())) {
                return true;
            }
        } catch (Exception e) {
            // Do nothing
        }
        return false;
    }
}
