/*
 * Declares a time span with long start time, end time and duration.
 */
package app.util;

public interface TimeRange {
  long getDuration();

  long getEndTime();

  long getStartTime();
}
