/*
 * Callback contract through which follow-list loading and follow/unfollow results reach a screen;
 * every method has an empty default, so an implementer overrides only the outcomes it handles.
 */
package com.lemon.apairofdoctors.ui.view.my.profile;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.UserListVo;

public interface FollowView extends VIew {
    default void loadFollowSuccess(UserListVo vo, int position, int state) {

    }

    /**
     * Carries the same position and state as the success callback, so both outcomes can be matched
     * to one request.
     */
    default void loadFollowFailed(int code, String message, int position, int state) {

    }

    default void unFollowSuccess(BaseHttpStringResponse response, int position) {

    }

    default void unFollowFailed(int code, String message) {

    }

    default void addFollowSuccess(BaseHttpStringResponse response, int position) {

    }

    default void addFollowFailed(int code, String message) {

    }


    @Override
    default void showVIew(String message) {

    }
}
