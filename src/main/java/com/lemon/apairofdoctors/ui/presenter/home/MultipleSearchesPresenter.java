/*
 * Binds a MultipleSearchesView to the base presenter; neither the class nor getData issues any
 * request or holds any state.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.ui.view.home.MultipleSearchesView;

public class MultipleSearchesPresenter extends BasePresenter<MultipleSearchesView> {
    @Override
    protected void onViewDestroy() {

    }

    public void getData() {
    }
}
