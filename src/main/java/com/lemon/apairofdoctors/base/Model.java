package com.lemon.apairofdoctors.base;

/**
 * @type interface
 * @description Model层加载数据（网络）
 */
public interface Model {

}
