/*
 * Runs one task on one of three shared executors and delivers its result back through sHandler.
 * executeOnExecutor marks the task RUNNING, stores the params and a priority flag in mWorker, and
 * hands mFuture to the executor. On the executor thread, mWorker sets the thread priority, runs
 * doInBackground and posts the result to sHandler. The FutureTask's done hook posts only when call
 * never ran, with null on cancellation. finish then calls onPostExecute unless mCancelled is set,
 * and marks the task FINISHED.
 */
package com.brironia.swfplayer.utils;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for a task that runs once: doInBackground on an executor thread, then onPostExecute
 * through sHandler unless cancelled. sHandler uses the no-argument Handler constructor, so this
 * class must first load on a thread that has a Looper.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * Used as Message.what values; InternalHandler switches on them to route each message.
     */
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final InternalHandler sHandler = new InternalHandler();

    public static final ThreadPoolExecutor highPriorityExecutor;
    public static final ThreadPoolExecutor normalPriorityExecutor;
    public static final Executor serialExecutor;

    static {
        // One factory serves both pools, so the counter numbers threads across both.
        ThreadFactory threadFactory = new ThreadFactory() {
                private final AtomicInteger threadNumber = new AtomicInteger(1);

                public Thread newThread(Runnable r) {
                    return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
                }
            };

        BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(10);
        // With 5 core threads and a queue of 10, the 6th to 15th pending tasks wait in the queue.
        // The 16th starts a sixth thread, and so on up to 128. Past that, execute throws
        // RejectedExecutionException.
        highPriorityExecutor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, poolWorkQueue, threadFactory);

        BlockingQueue<Runnable> poolWorkQueue2 = new LinkedBlockingQueue<>(10);
        // Its own queue keeps normal tasks from waiting behind high-priority ones.
        normalPriorityExecutor = new ThreadPoolExecutor(2, 128, 1, TimeUnit.SECONDS, poolWorkQueue2, threadFactory);

        // All LOW tasks share one WorkerThread and run one at a time, in submission order.
        serialExecutor = new SerialExecutor(new WorkerThread());
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    /**
     * Written by the caller in executeOnExecutor and by the handler thread in finish; volatile
     * makes each write visible to the other thread.
     */
    private volatile Status mStatus = Status.PENDING;

    /**
     * Read only in finish: when true, onPostExecute is skipped but the task still becomes
     * FINISHED.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();

    /**
     * Set first thing in call, so done() can tell whether call already posted a result and must
     * not post a second one.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    /**
     * params and highPriority are filled in by executeOnExecutor before mFuture is submitted.
     */
    private final AsyncTaskCallable<Params, Result> mWorker =
        new AsyncTaskCallable<Params, Result>() {
            public final Result call() throws Exception {
                AsyncTask.this.mTaskInvoked.set(true);
                boolean highPriority = this.highPriority;
                try {
                    if (highPriority) {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                    } else {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    }
                } catch (SecurityException e) { }
                Result result = AsyncTask.this.doInBackground(this.params);
                // Posted before returning, so the handler may run finish while the FutureTask is
                // still completing.
                AsyncTask.postResult(AsyncTask.this, result);
                return result;
            }
        };

    private final FutureTask<Result> mFuture = new FutureTask<Result>(mWorker) {
        // Runs on whichever thread completes or cancels the future; get() does not block here
        // because the future is already done.
        protected final void done() {
            try {
                // After a normal run mTaskInvoked is true, so this posts nothing.
                AsyncTask.postResultIfNotInvoked(AsyncTask.this, get());
            } catch (InterruptedException e) { } catch (ExecutionException e) {
                // An exception from doInBackground is rethrown, wrapped, on the thread running
                // done().
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // Cancelled before call started: posting null still lets finish mark the task
                // FINISHED.
                AsyncTask.postResultIfNotInvoked(AsyncTask.this, null);
            }
        }
    };

    protected abstract Result doInBackground(Params... params);

    protected abstract void onPostExecute(Result result);

    private abstract static class AsyncTaskCallable<Params, Result>
        implements Callable<Result>
    {
        Params[] params;
        boolean highPriority;
    }

    private static final class InternalHandler extends Handler {
        public InternalHandler() {
        }

        public final void handleMessage(Message message) {
            AsyncTaskResult<?> asyncTaskResult = (AsyncTaskResult<?>) message.obj;
            switch (message.what) {
                case MESSAGE_POST_RESULT:
                    // Results are wrapped as a one-element varargs array, so index 0 holds the
                    // value.
                    AsyncTask.finish(asyncTaskResult.task, asyncTaskResult.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    // progress updates are not handled
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Carries the task along with its data, so one static handler can serve every task instance.
     */
    private static final class AsyncTaskResult<Data> {
        final AsyncTask task;

        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    // Runs the queued tasks one after another on the given executor.
    private static final class SerialExecutor implements Executor {
        /**
         * Holds wrapped commands; active is the one running, or null when idle, and both change
         * only under the executor's lock.
         */
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        Runnable active;
        private Executor executor;

        SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        /**
         * Returns active to null when the deque is empty, so the next execute call starts work at
         * once.
         */
        protected synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }

        public synchronized void execute(final Runnable command) {
            // The finally block schedules the next task even when command throws.
            tasks.offer(new Runnable() {
                public final void run() {
                    try {
                        command.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });

            // Example: A is submitted while idle and runs at once; B, submitted while A runs,
            // waits until A's wrapper schedules it.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    // Single low-priority thread, started lazily on the first task.
    private static final class WorkerThread extends Thread implements Executor {
        private LinkedBlockingQueue<Runnable> queue;
        private boolean started;

        public WorkerThread() {
            super("LowPriorityThread");
            this.queue = new LinkedBlockingQueue();
            this.started = false;
        }

        /**
         * The lock ensures start() is called only once; a second start() on a Thread throws
         * IllegalThreadStateException.
         */
        public final void execute(Runnable r) {
            synchronized (this) {
                if (!this.started) {
                    this.started = true;
                    start();
                }
                queue.offer(r);
            }
        }

        public final void run() {
            try {
                Process.setThreadPriority(15);
            } catch (SecurityException e) { }
            // take() blocks until a task arrives; tasks run one after another on this thread.
            while (!isInterrupted()) {
                try {
                    queue.take().run();
                } catch (InterruptedException e1) { }
            }
        }
    }

    /**
     * A task may start only from PENDING. RUNNING is set before submission, so a second call
     * throws.
     */
    public final void executeOnExecutor(Executor exec, Object... params) {
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }

        mStatus = Status.RUNNING;

        mWorker.params = (Params[]) params;
        //noinspection ObjectEquality
        if (exec == highPriorityExecutor) {
            mWorker.highPriority = true;
        } else {
            mWorker.highPriority = false;
        }
        // The FutureTask runs mWorker.call and then its done hook.
        exec.execute(mFuture);
    }

    static void postResult(AsyncTask task, Object result) {
        // Unconditional; it is called only from call after doInBackground returns.
        sHandler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Object>(task, result)).sendToTarget();
    }

    static void postResultIfNotInvoked(AsyncTask task, Object result) {
        if (!task.mTaskInvoked.get()) {
            sHandler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Object>(task, result)).sendToTarget();
        }
    }

    /**
     * Runs on sHandler's thread. The status becomes FINISHED whether or not onPostExecute was
     * called.
     */
    static void finish(AsyncTask task, Object result) {
        if (!task.mCancelled.get()) {
            task.onPostExecute(result);
        }
        task.mStatus = Status.FINISHED;
    }

}
