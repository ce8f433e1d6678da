/*
 * Response with a genUserSig string, a list of entries with path, style and IM name plus show and
 * disturb flags, and a list of user replies.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class UserSigVO {

    public String genUserSig;
    public List<ListBean> list;
    public List<UserRepliesBean> userReplies;

    public static class ListBean {
        public String pathUrl;
        public String styleType;
        public String imName;
        public int ifShow;
        public int ifDisturb;
    }

    public static class UserRepliesBean {
        public String id;
        public String content;
        public int sort;

        /**
         * The two-argument constructor sets only id and content, leaving sort at 0.
         */
        public UserRepliesBean() {}

        public UserRepliesBean(String id, String content) {
            this.id = id;
            this.content = content;
        }

        @Override
        public String toString() {
            // Shows id and content only, not sort.
            return "UserRepliesBean{" + "id='" + id + '\'' + ", content='" + content + '\'' + '}';
        }
    }
}
