/*
 * Pairs a row's view type, as read by NoteCategoryAdp, with its category; rows built with the
 * one-argument constructor leave itemBean null.
 */
package com.lemon.apairofdoctors.views.flexboxanditemtouch;

import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;

public class NoteCategoryItemBean {
    public int type; //类型
    public MyNoteCategoryVO.CategoryBean itemBean;
    public NoteCategoryItemBean(int type) {
        this.type = type;
    }

    public NoteCategoryItemBean(int type, MyNoteCategoryVO.CategoryBean itemBean) {
        this.type = type;
        this.itemBean = itemBean;
    }
}
