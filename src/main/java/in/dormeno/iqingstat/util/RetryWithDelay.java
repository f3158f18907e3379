package in.dormeno.iqingstat.util;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * For Flowable.retryWhen: resubscribes up to maxRetries times, each after delayMillis ms, then
 * passes the error on.
 */
public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

    private final int maxRetries;
    private final int delayMillis;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> errors) {
        // One handler per subscription, so each subscription counts its own retries.
        return errors.flatMap(new Function<Throwable, Publisher<?>>() {
            private int retryCount;

            @Override
            public Publisher<?> apply(Throwable throwable) {
                if (++retryCount <= maxRetries) {
                    return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Flowable.error(throwable);
            }
        });
    }
}
