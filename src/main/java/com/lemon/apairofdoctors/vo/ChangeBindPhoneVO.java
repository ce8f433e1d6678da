/*
 * Extends CheckCodeResponseBean with username, nickname, portrait, userId and a nested user that
 * holds portrait and name.
 */
package com.lemon.apairofdoctors.vo;

public class ChangeBindPhoneVO extends CheckCodeResponseBean {

    public String username;
    public String nickname;
    public String portrait;
    public UserBean user;
    public String userId;

    public static class UserBean {
        public String portrait;
        public String name;
    }
}
