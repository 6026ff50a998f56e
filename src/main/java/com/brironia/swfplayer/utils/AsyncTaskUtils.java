/*
 * Maps a Priority to one of AsyncTask's three shared executors and starts the task there.
 */
package com.brironia.swfplayer.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class AsyncTaskUtils {
    public static enum Priority {
        LOW(AsyncTask.serialExecutor),
        NORMAL(AsyncTask.normalPriorityExecutor),
        HIGH(AsyncTask.highPriorityExecutor);

        Executor mExecutor;

        private Priority(Executor exec) {
            mExecutor = exec;
        }
    }

    public static void execute(AsyncTask task, Priority priority, Object... params) {
        try {
            // A rejected task is dropped quietly and never reaches onPostExecute.
            task.executeOnExecutor(priority.mExecutor, params);
        } catch (RejectedExecutionException e) {
            /* ignore */
        }
	}
}
