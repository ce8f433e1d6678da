package com.lemon.apairofdoctors.room;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

/**
 * Base of the presenters whose screens also work with the local database (AppDatabase). Their
 * database calls are tracked like the other requests with addDisposable, so destroy() cancels
 * them; there is nothing else to release.
 */
public abstract class RoomPresenter<V extends VIew> extends BasePresenter<V> {

    @Override
    protected void onViewDestroy() {
    }
}
