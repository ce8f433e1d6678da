/*
 * String key constants for auto-login and logout flags, user and chat info, order info, room, send
 * permission, chat-list origin and account credentials.
 */
package com.lemon.apairofdoctors.tim.utils;

public class TimConstants {
	public static final String AUTO_LOGIN = "auto_login";
	public static final String LOGOUT = "logout";
	public static final String USERINFO = "timUserInfo";
	public static final String CHAT_INFO = "chatInfo";
	public static final String ORDER_INFO = "orderInfo";
	public static final String ICON_URL = "icon_url";
	public static final String ROOM = "room";
	public static final String ENABLE_SEND = "enableSend";
	public static final String FROM_CHAT_LIST = "fromChatList";
	public static final String ACCOUNT = "account";
	public static final String PWD = "password";
}
