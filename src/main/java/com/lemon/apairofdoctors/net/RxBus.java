/*
 * Events go through a single PublishSubject held by a lazily created singleton. post pushes an
 * object to whoever is subscribed at that moment; nothing is replayed to later subscribers.
 * doDisposable subscribes to one event class on a chosen scheduler. The Disposable it returns is
 * meant to go to saveDisposable under an owner key, so one dispose(owner) call cancels all of that
 * owner's subscriptions. The subject and the owner map are shared by every caller.
 */
package com.lemon.apairofdoctors.net;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-process event bus: post() hands an object to every subscriber of its type. Subscriptions are
 * kept under their owner (saveDisposable) and released together by dispose(owner).
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getInstance work: without it another thread
     * could see a non-null reference to an RxBus that is not fully constructed.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads at once; a bare PublishSubject must
     * not receive concurrent onNext calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the owner's equals/hashCode and guarded by the two synchronized methods.
     */
    private final Map<Object, CompositeDisposable> disposables = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable doDisposable(Class<T> type, Scheduler scheduler, Consumer<T> onNext, Consumer<Throwable> onError) {
        // ofType also passes subclasses of type. If onNext throws, RxJava ends this subscription
        // through onError, so it receives no further events.
        return bus.ofType(type).observeOn(scheduler).subscribe(onNext, onError);
    }

    public synchronized void saveDisposable(Object owner, Disposable disposable) {
        CompositeDisposable composite = disposables.get(owner);
        if (composite == null) {
            composite = new CompositeDisposable();
            disposables.put(owner, composite);
        }
        composite.add(disposable);
    }

    public synchronized void dispose(Object owner) {
        // Removing the entry, not just disposing it, means a later saveDisposable for the same
        // owner starts a fresh composite instead of adding to a dead one.
        CompositeDisposable composite = disposables.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }
}
