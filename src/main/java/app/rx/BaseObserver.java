/*
 * RxJava observer that stores its upstream Disposable so it can be cancelled through dispose.
 * onSubscribe accepts only the first Disposable through setOnce and calls onStart only then;
 * dispose disposes whatever is stored.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseObserver<T> implements Observer<T>, Disposable {
    final AtomicReference<Disposable> subscription = new AtomicReference<>();

    public BaseObserver() {
    }

    protected void onStart() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (EndConsumerHelper.setOnce(this.subscription, d, this.getClass())) {
            this.onStart();
        }

    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.subscription);
    }
}
