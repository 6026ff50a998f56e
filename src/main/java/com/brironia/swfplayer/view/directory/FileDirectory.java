/*
 * Adapts a java.io.File to the path view's Directory interface. Identity comes from File.equals,
 * the parent chain from getParentFile, and "/" is treated as the root, with a display name taken
 * from resources.
 */
package com.brironia.swfplayer.view.directory;

import android.content.Context;
import android.os.Environment;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.SWFPlayerApp;

import java.io.File;

public final class FileDirectory implements DirectoryPathView.Directory {
    public static final File ROOT_DIRECTORY = new File("/");
    public static final File EXTERNAL_STORAGE = Environment.getExternalStorageDirectory();
    private File file;

    public FileDirectory(File file) {
        // A null file is rejected, so every other method can use file without a check.
        if (file == null) {
            throw new IllegalArgumentException("FileDirectory: the file can not be null!");
        }
        this.file = file;
    }

    @Override
    public final boolean isRoot() {
        return ROOT_DIRECTORY.equals(file);
    }

    @Override
    public final boolean isSameDirectory(DirectoryPathView.Directory directory) {
        if (directory == null) {
            return false;
        }
        File file = directory.getFile();
        // File.equals compares path names, so two different paths to the same place are treated as
        // different directories. A null file is also rejected by the instanceof check.
        return file instanceof File ? this.file.equals(file) : false;
    }

    @Override
    public final File getFile() {
        return this.file;
    }

    public final File getBackingFile() {
        return this.file;
    }

    @Override
    public final String getName() {
        String fileName = file.getName();
        Context context = SWFPlayerApp.getInstance();
        return ROOT_DIRECTORY.equals(file)
                ? context.getString(R.string.directory_path_root) : fileName;
    }

    @Override
    public final FileDirectory getParent() {
        File directory = file.getParentFile();
        // Null at the top of the path, which ends the path view's recursion. Each call wraps a new
        // object.
        return directory == null ? null : new FileDirectory(directory);
    }

    @Override
    public final boolean isValid() {
        // The root counts as valid even when isDirectory reports false for it.
        if (file.isDirectory()) {
            return true;
        }
        if (ROOT_DIRECTORY.equals(file)) {
            return true;
        }
        return false;
    }
}
