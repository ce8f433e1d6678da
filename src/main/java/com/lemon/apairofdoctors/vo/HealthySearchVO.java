/*
 * Holds an id and a name with a choice flag, false by default, that a caller sets to mark the
 * entry selected.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HealthySearchVO implements BaseResponseBean {
    private boolean choice;
    private String id;
    private String name;

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
