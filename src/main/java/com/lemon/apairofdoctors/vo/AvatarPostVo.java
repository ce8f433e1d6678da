/*
 * Wraps one String field, data, with no other state or behaviour.
 */
package com.lemon.apairofdoctors.vo;

public class AvatarPostVo {

    public String data;
}
