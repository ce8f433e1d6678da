/*
 * Response bean for one reply group, where id and content describe the group and list holds
 * ReplyItem id/content pairs.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class ImListReplyGroupVO implements BaseResponseBean {

    /**
     * id : 1333797659100299265
     * content : 话术分组一
     * list : [{"id":"1333807278667403265","content":"答复标语一"},{"id":"1333811326343553026","content":"咯撒了加封"},{"id":"1333811334432993281","content":"加固有感氧化柑"},{"id":"1333811341459009537","content":"怪我告发勾股定理告诉过我个"},{"id":"1333811346029436930","content":"个纠纷电功发表过额徒弟礼物圈套"},{"id":"1333811350102634497","content":"个蛋糕电功过个"}]
     */

    public String         id;
    public String         content;
    public List<ReplyItem> list;

    /**
     * This is the only constructor, so an instance always starts with id and content supplied and
     * list null until assigned.
     */
    public ImListReplyGroupVO(String id, String content) {
        this.id = id;
        this.content = content;
    }

    /**
     * A single id/content entry; like the outer class it declares only a two-argument constructor.
     */
    public static class ReplyItem {
        /**
         * id : 1333807278667403265
         * content : 答复标语一
         */

        public String id;
        public String content;


        public ReplyItem(String id, String content) {
            this.id = id;
            this.content = content;
        }
    }
}
