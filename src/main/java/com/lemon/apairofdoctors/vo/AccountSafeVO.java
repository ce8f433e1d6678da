/*
 * Plain public-field holder for account details, with int status flags for id, wx and password.
 */
package com.lemon.apairofdoctors.vo;

public class AccountSafeVO {

    public String phone;
    public String name;
    public String portrait;
    public int idStatus;
    public int wxStatus;
    public String wxName;
    public int passwordStatus;
    public String idSuf;
}
