/*
 * Plain holder for an order's id, office title, user name, income price and user id.
 */
package com.lemon.apairofdoctors.tim;

public class ChatFastInfo {
    public String orderId;
    public String officeTitle;
    public String userName;
    public String doctorIncomePrice;
    public String userId;
}
