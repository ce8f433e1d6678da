package com.lemon.apairofdoctors.vo;

/**
 * Adds checkCode to the String-typed data response; ChangeBindPhoneVO builds on it.
 */
public class CheckCodeResponseBean extends StringDataResponseBean<String> {
    public String checkCode;
}
