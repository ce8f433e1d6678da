/*
 * An order record's int user type and user name, both set once in the constructor.
 */
package com.lemon.apairofdoctors.bean;

public class OrderRecordsBean {
    private int userType;
    private String userName;

    public OrderRecordsBean(int userType, String userName) {
        this.userType = userType;
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }
}
