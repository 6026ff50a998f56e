/*
 * A plain mutable holder with public fields, built empty or from a path and a time.
 */
package history;

/**
 * One played file: its path and the time it was recorded, in milliseconds.
 */
public class HistoryEntry {
	public String path;
	public long time;

	public HistoryEntry() {
	}

	public HistoryEntry(String path, long time) {
		this.path = path;
		this.time = time;
	}
}
