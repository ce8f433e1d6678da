/*
 * Holds event codes for follow actions.
 */
package com.lemon.apairofdoctors.bean;

public class RxBean {
    /**
     * Static but not final, so any code can reassign it at runtime.
     */
    public static int FOLLOW = 1001;
}
