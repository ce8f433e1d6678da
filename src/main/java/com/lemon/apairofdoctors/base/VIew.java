package com.lemon.apairofdoctors.base;

/**
 * 视图
 */
public interface VIew {
    /**
     * String型显示视图
     *
     * @param content 内容
     */
    void showVIew(String content);
}
