/*
 * Holds an id and a name plus a mutable choice flag, false by default, that a caller can set to
 * mark the entry as selected.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class DescribeIntentionVO implements BaseResponseBean {
    private boolean choice;
    private String name;
    private String id;

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
