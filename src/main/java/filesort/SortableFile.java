/*
 * Wraps a File and reads its folder flag once, for use in all comparisons.
 */
package filesort;

import java.io.File;

/**
 * Orders folders before files, then by name ignoring case.
 */
public final class SortableFile implements Comparable<SortableFile> {
	private final File mFile;
	private final boolean mDirectory;

	public SortableFile(File file) {
		mFile = file;
		mDirectory = file.isDirectory();
	}

	public File getFile() {
		return mFile;
	}

	@Override
	public int compareTo(SortableFile other) {
		if (mDirectory != other.mDirectory) {
			// Example: a folder "b" against a file "A" gives -1, so the folder sorts first
			// whatever the names.
			return mDirectory ? -1 : 1;
		}
		return mFile.getName().compareToIgnoreCase(other.mFile.getName());
	}
}
