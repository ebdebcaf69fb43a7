package app.rx;

import disposables.Disposable;
import disposal.DisposeHelper;
import observers.StreamObserver;
import subscribing.SubscribeHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseObserver<T> implements StreamObserver<T>, Disposable {
    final AtomicReference<Disposable> subscription = new AtomicReference<>();

    public BaseObserver() {
    }

    protected void onStart() {
    }

    /**
     * onStart runs only when setOnce accepts the subscription. A repeated onSubscribe does not run
     * it again.
     */
    @Override
    public final void onSubscribe(Disposable d) {
        if (SubscribeHelper.setOnce(this.subscription, d, this.getClass())) {
            this.onStart();
        }

    }

    /**
     * Disposes whatever subscription is stored in the reference.
     */
    @Override
    public final void dispose() {
        DisposeHelper.dispose(this.subscription);
    }
}
