/*
 * Pairs a group id with an ordered list of ids; the package-private fields have no getters.
 */
package com.lemon.apairofdoctors.bean;

import java.util.List;

public class CommitSortBean {
    String groupId;
    List<String> ids;

    public CommitSortBean(String groupId, List<String> ids) {
        this.groupId = groupId;
        this.ids = ids;
    }
}
