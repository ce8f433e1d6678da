/*
 * Expandable tree node for the chad adapter library's node API, holding a title and its child
 * nodes.
 */
package com.lemon.apairofdoctors.vo;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class RootDirectiryNote extends BaseExpandNode {

    private String title;
    private List<BaseNode> childNode;

    /**
     * Starts collapsed; the child list is stored as given, and getChildNode returns that same list
     * to the adapter.
     */
    public RootDirectiryNote(String title,List<BaseNode> childNode) {
        this.title = title;
        this.childNode = childNode;
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
