// Stand-in for the Album library (served only as an old support-library build without the app's changes): the look of the album screens (bar colours, title).
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the status bar colour, tool bar colour and title exist and are parcelled. The library's
 * Widget also carries a UI style, a navigation bar colour, and check and button styles that this
 * stub has no place for.
 */
public class Widget implements Parcelable {

    private final int mStatusBarColor;
    private final int mToolBarColor;
    private final String mTitle;

    private Widget(Builder builder) {
        mStatusBarColor = builder.mStatusBarColor;
        mToolBarColor = builder.mToolBarColor;
        mTitle = builder.mTitle;
    }

    protected Widget(Parcel in) {
        mStatusBarColor = in.readInt();
        mToolBarColor = in.readInt();
        mTitle = in.readString();
    }

    /**
     * The context is ignored here, while the library's builder keeps it. Every builder starts with
     * dark grey bars and an empty title, whatever screen is asking.
     */
    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static Widget getDefaultWidget(Context context) {
        return newDarkBuilder(context).title("相册").build();
    }

    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    public int getToolBarColor() {
        return mToolBarColor;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatusBarColor);
        dest.writeInt(mToolBarColor);
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public static final class Builder {
        private int mStatusBarColor = Color.parseColor("#3F3F3F");
        private int mToolBarColor = Color.parseColor("#3F3F3F");
        private String mTitle = "";

        private Builder() {
        }

        public Builder statusBarColor(int color) {
            mStatusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            mToolBarColor = color;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
