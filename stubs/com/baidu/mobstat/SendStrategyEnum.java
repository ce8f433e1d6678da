// Stand-in for the Baidu mobile statistics SDK (a statistics service): accepts every call and records nothing.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
