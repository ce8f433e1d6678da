/*
 * Pairs a presenter factory with a factory for the view that presenter gets registered with.
 */
package com.lemon.apairofdoctors.base;

public interface BaseMvp<V extends VIew, P extends BasePresenter> {
    //注册控制层
    P createPresenter();

    V createView();

}
