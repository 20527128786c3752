// Stand-in for Rx2Timer (com.pacific.timer): a countdown timer on RxJava 2, only the members this app calls.
package com.pacific.timer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Emits the remaining count on the main thread, from take down to 0, one value per period. The
 * first value comes at once.
 */
public class Rx2Timer {
    private final long take;
    private final long period;
    private final TimeUnit unit;
    private final Consumer<Long> onEmit;
    private Disposable disposable;

    private Rx2Timer(Builder builder) {
        take = builder.take;
        period = builder.period;
        unit = builder.unit;
        onEmit = builder.onEmit;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Starts counting unless a count is already running. */
    public Rx2Timer start() {
        if (disposable != null && !disposable.isDisposed()) {
            return this;
        }
        disposable = Observable.interval(0, period, unit)
                .take(take + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long n) {
                        return take - n;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long remaining) throws Exception {
                        if (onEmit != null) {
                            onEmit.accept(remaining);
                        }
                    }
                });
        return this;
    }

    public void stop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /** Stops any running count and counts again from take. */
    public Rx2Timer restart() {
        stop();
        return start();
    }

    public static class Builder {
        private long take = 60;
        private long period = 1;
        private TimeUnit unit = TimeUnit.SECONDS;
        private Consumer<Long> onEmit;

        public Builder take(int take) {
            this.take = take;
            return this;
        }

        public Builder period(int period) {
            this.period = period;
            return this;
        }

        public Builder unit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder onEmit(Consumer<Long> onEmit) {
            this.onEmit = onEmit;
            return this;
        }

        public Rx2Timer build() {
            return new Rx2Timer(this);
        }
    }
}
