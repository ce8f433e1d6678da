/*
 * One refund-reason option: id, name and an int applyRequired code (0 when absent), plus a choice
 * flag with a setter so the option can be marked as picked in place.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ReasonsForRefundVO implements BaseResponseBean {
    private int applyRequired;
    private String id;
    private boolean choice;
    private String name;

    public int getApplyRequired() {
        return applyRequired;
    }

    public String getId() {
        return id;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public String getName() {
        return name;
    }
}
