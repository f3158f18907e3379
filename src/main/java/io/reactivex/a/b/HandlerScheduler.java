/*
 * Runs RxJava tasks on the thread of a given Android Handler. scheduleDirect posts a single
 * delayed task. Workers instead send each task as a message tagged with the worker, so one dispose
 * call removes all of that worker's pending tasks. Every task is wrapped in ScheduledRunnable,
 * which serves as the returned Disposable and sends exceptions to RxJavaPlugins.onError.
 */
package io.reactivex.a.b;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");
        // A registered plugin hook may wrap the task before it is posted.
        run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // The delay is converted to milliseconds, so 3 seconds becomes 3000 ms. Delays below one
        // millisecond truncate to 0 and run on a later pass of the looper.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // A worker that is already disposed posts nothing and returns a handle that is already
            // disposed.
            if (disposed) {
                return io.reactivex.disposables.Disposables.disposed();
            }
            run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // Tagging the message with this worker is what lets removeCallbacksAndMessages(this)
            // in dispose find it.
            message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Disposed while the message was being posted
            if (disposed) {
                // dispose may run on another thread between the first check and the send; the
                // volatile flag is read again so a task posted in that window is removed.
                handler.removeCallbacks(scheduled);
                return io.reactivex.disposables.Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // This removes every queued message whose obj is this worker, which covers all of its
            // pending tasks.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements io.reactivex.disposables.Disposable, Runnable {
        private final Handler handler;
        private final Runnable delegate;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            // Errors are passed to the plugin handler rather than thrown out of the Handler's
            // dispatch.
            try {
                delegate.run();
            } catch (Throwable t) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removing the callback stops a run that has not started; a run already in progress
            // continues.
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
