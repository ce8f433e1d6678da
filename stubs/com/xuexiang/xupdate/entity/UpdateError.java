// Stand-in for the XUpdate library (not served): a failed or fruitless update check, with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    /** The update URL could not be reached. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** Only Wi-Fi was allowed and the device is not on Wi-Fi. */
    public static final int CHECK_NO_WIFI = 2001;
    /** The device has no network. */
    public static final int CHECK_NO_NETWORK = 2002;
    /** A check is already running. */
    public static final int CHECK_UPDATING = 2003;
    /** The installed version is the latest. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The answer could not be read. */
    public static final int CHECK_PARSE = 2006;
    /** No HTTP service was set in XUpdate.get().setIUpdateHttpService. */
    public static final int CHECK_NO_HTTP_SERVICE = 2009;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
