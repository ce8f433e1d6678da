package com.lemon.apairofdoctors.tim;

/**
 * The IM account of this session: its user id and token, and whether the app logs into IM by
 * itself when it starts.
 */
public class ChatUserInfo {

    private static final ChatUserInfo INSTANCE = new ChatUserInfo();

    private String userId;
    private String token;
    private boolean autoLogin;

    public static ChatUserInfo getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
