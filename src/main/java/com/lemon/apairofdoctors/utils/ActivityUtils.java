/*
 * Opens a user's page from an author id. If someone is logged in and the id is their own, their
 * profile screen opens; any other id opens the customer home page with the name, portrait and
 * title. A null id does nothing.
 */
package com.lemon.apairofdoctors.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.my.profile.UserProfileAct;

public class ActivityUtils {

    public static void toUserInfoAct(Activity mActivity, String authorId, String mNickName, String portrait, String positionalTitles, boolean isCertification) {
        if (authorId != null) {
            if (SPUtils.getInstance().isLogined() && TextUtils.equals(SPUtils.getInstance().getUserId(), authorId)) {
                UserProfileAct.openActivity(mActivity);
            } else {
                CustomerHomePageActivity.intoHomepage(mActivity, authorId, mNickName, portrait, positionalTitles,null,null,null,null);
            }
        }
    }
}
