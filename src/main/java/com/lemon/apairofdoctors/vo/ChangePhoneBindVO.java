/*
 * Holds a phoneCode and a nested user with names, a photo URL, a phone and an int
 * attestationState.
 */
package com.lemon.apairofdoctors.vo;

public class ChangePhoneBindVO {
    public UserVO user;
    public String phoneCode;

    public static class UserVO {

        public String name;
        public String idName;
        public String photoUrl;
        public int attestationState;
        public String phone;
    }
}
