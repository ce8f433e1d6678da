/*
 * Carries a generated user signature, a list of display entries with int flags, and a list of
 * automatic replies. All fields are public and filled directly.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.util.List;

public class UserSigVO {
    public String genUserSig;
    public List<ListBean> list;
    public List<UserRepliesBean> userReplies;//自动回复

    public static class ListBean {
        public String pathUrl;//路径
        public String styleType;//样式类型
        public int ifShow;//是否显示
        public int ifDisturb;//是否扰民
        public String imName;//权限名称
    }

    public static class UserRepliesBean {
        public UserRepliesBean(String id, String content) {
            this.id = id;
            this.content = content;
        }

        /**
         * The no-argument constructor leaves id and content null and sort at zero.
         */
        public UserRepliesBean() {

        }

        public String id;//机器人要发送的文本消息对应的 ID
        public String content;//内容
        public int sort;

        @Override
        public String toString() {
            // Only id and content are printed, so sort is not included.
            return "UserRepliesBean{" +
                    "id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
