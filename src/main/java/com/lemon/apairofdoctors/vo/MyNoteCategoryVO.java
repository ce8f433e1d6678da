/*
 * Splits note categories into addCategory and notAddCategory lists, can append entries through
 * DataUtils, and lets each CategoryBean report whether its id is one of two fixed marker values.
 */
package com.lemon.apairofdoctors.vo;

import android.text.TextUtils;

import com.lemon.apairofdoctors.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNoteCategoryVO {

    public List<CategoryBean> addCategory;
    public List<CategoryBean> notAddCategory;

    /**
     * Creates addCategory when it is null so DataUtils.addNormalNoteCategory always receives a
     * list; repeated calls pass the same list each time.
     */
    public void addNormalItem() {
        if (addCategory == null) {
            addCategory = new ArrayList<>();
        }
        //已添加  添加分类
        DataUtils.addNormalNoteCategory(addCategory);
    }

    public static class CategoryBean {
        /**
         * TextUtils.equals compares string content and tolerates null, so only an id of exactly
         * "-1" or "-2" counts, and a null id returns false.
         */
        public boolean isNormalItem() {
            return TextUtils.equals(id, "-1") || TextUtils.equals(id, "-2");
        }

        public String createBy;
        public String createTime;
        public int delFlag;
        public String id;
        public String name;
        public String noteCategoryId;
        public int pageNo;
        public int pageSize;
        public String remark;
        public int sort;
        /**
         * state and userId are Object, while the counters are primitive ints that read 0 when
         * absent.
         */
        public Object state;
        public int type;
        public String updateBy;
        public String updateName;
        public String updateTime;
        public Object userId;
        public int version;
    }
}
