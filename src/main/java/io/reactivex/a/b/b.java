package io.reactivex.a.b;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * This scheduler runs tasks by posting them to the given Handler, converting delays to
 * milliseconds, so 3 seconds posts after 3000 ms.
 */
final class b extends Scheduler {
    private final Handler b;

    b(Handler handler) {
        b = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new b.a(b);
    }

    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");
        run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
        io.reactivex.disposables.Disposable scheduled = new b_2(b, run);
        b.postDelayed((Runnable) scheduled, unit.toMillis(delay));
        return scheduled;
    }

    private static final class a extends Scheduler.Worker {
        private final Handler a_3;
        private volatile boolean b;

        a(Handler handler) {
            a_3 = handler;
        }

        @Override
        public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // Once the worker is disposed, it refuses new work without posting anything.
            if (b) {
                return io.reactivex.disposables.Disposables.disposed();
            }
            run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);

            b_2 scheduled = new b_2(a_3, run);

            Message message = Message.obtain(a_3, scheduled);
            // Tagging each message with this worker lets dispose remove all of its pending
            // messages in one removeCallbacksAndMessages call.
            message.obj = this;

            a_3.sendMessageDelayed(message, unit.toMillis(delay));

            // Disposed while the message was being posted
            if (b) {
                a_3.removeCallbacks(scheduled);
                return io.reactivex.disposables.Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before removing, so a concurrent schedule call sees it and removes
            // its own message.
            b = true;
            a_3.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return b;
        }
    }

    private static final class b_2 implements io.reactivex.disposables.Disposable, Runnable {
        private final Handler a_3;
        private final Runnable b;
        private volatile boolean c;

        b_2(Handler handler, Runnable delegate) {
            a_3 = handler;
            b = delegate;
        }

        @Override
        public void run() {
            // A throwing task is caught here and handed on, so it never propagates into the
            // Handler's looper.
            try {
                b.run();
            } catch (Throwable t) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            c = true;
            // Only a pending run is removed, and a run already in progress continues.
            a_3.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return c;
        }
    }
}
