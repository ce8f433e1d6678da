/*
 * Holds the presenter's view and collects its RxJava subscriptions, so they can be cancelled
 * together when destroy is called. Subclasses add their subscriptions through addDisposable and
 * release anything else in onViewDestroy.
 */
package com.lemon.apairofdoctors.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends VIew> implements Presenter<V>{
    private V view;
    private CompositeDisposable compositeDisposable;

    /**
     * Creates the composite on first use. If the composite is already disposed, the new
     * subscription is disposed at once instead of being added.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        if (this.compositeDisposable.isDisposed())
            disposable.dispose();
        else
            this.compositeDisposable.add(disposable);
    }

    /**
     * Returns null until addDisposable has been called once.
     */
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void registerView(V view) {
        this.view = view;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void destroy() {
        // The view is dropped first, so getView returns null from here on.
        view = null;
        if (this.compositeDisposable != null && !this.compositeDisposable.isDisposed()) {
            // clear disposes the held subscriptions but leaves the composite usable, so later
            // addDisposable calls still add to it.
            this.compositeDisposable.clear();
        }
        // Runs after the view is dropped and the subscriptions are cleared.
        onViewDestroy();
    }

    protected abstract void onViewDestroy();
}
