package com.lemon.apairofdoctors.base;

/**
 * .控制层
 */
public interface Presenter<V extends VIew> {
    /**
     * 绑定视图
     */
    void registerView(V view);

    /**
     * 获取视图
     */
    V getView();

    /**
     * 页面销毁，presenter销毁，等价于view销毁
     */
    void destroy();

}
