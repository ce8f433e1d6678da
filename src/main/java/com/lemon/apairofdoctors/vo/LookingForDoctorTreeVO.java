/*
 * Models a department tree for an expandable list built on BaseRecyclerViewAdapterHelper's node
 * classes. The outer object is an expandable parent whose getChildNode returns the childNode list
 * given to the long constructor. childOfficeList separately holds ChildOfficeListDTO leaves, whose
 * getChildNode returns null. The two lists are not linked, so replacing childOfficeList does not
 * change what the node tree sees as children. The selection and expansion flags have setters and
 * sit alongside the data fields.
 */
package com.lemon.apairofdoctors.vo;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class LookingForDoctorTreeVO extends BaseExpandNode implements BaseResponseBean {
    private String pageNo;
    private String pageSize;
    private String id;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String delFlag;
    private String remark;
    private String version;
    private String title;
    private String sort;
    private String status;
    private String parentId;
    private String userId;
    public String serveCost;
    /**
     * Kept apart from childNode; setChildOfficeList swaps this list only, and the children
     * reported by getChildNode stay as they were.
     */
    private List<LookingForDoctorTreeVO.ChildOfficeListDTO> childOfficeList;
    public Integer speedConsulting;
    private boolean neutronSelections;
    private boolean expandedNot;
    private boolean openNot;
    public boolean isSelector;
    /**
     * Marked transient, so serialization skips it; the children come only from the long
     * constructor.
     */
    private transient List<BaseNode> childNode;

    /**
     * Leaves childNode null, so an instance built this way returns null from getChildNode, and all
     * strings are null.
     */
    public LookingForDoctorTreeVO() {
    }

    /**
     * Stores each argument as given, keeping the caller's list references rather than copying
     * them. Later changes to those lists therefore show through this object.
     */
    public LookingForDoctorTreeVO(String pageNo, String pageSize, String id, String createBy, String createTime, String updateBy, String updateTime, String delFlag, String remark, String version, String title, String sort, String status, String parentId, String userId,
            List<LookingForDoctorTreeVO.ChildOfficeListDTO> childOfficeList, List<BaseNode> childNode,
            Integer speedConsulting, String serveCost) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.id = id;
        this.createBy = createBy;
        this.createTime = createTime;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.delFlag = delFlag;
        this.remark = remark;
        this.version = version;
        this.title = title;
        this.sort = sort;
        this.status = status;
        this.parentId = parentId;
        this.userId = userId;
        this.childOfficeList = childOfficeList;
        this.childNode = childNode;
        this.speedConsulting = speedConsulting;
        this.serveCost = serveCost;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getId() {
        return id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public List<LookingForDoctorTreeVO.ChildOfficeListDTO> getChildOfficeList() {
        return childOfficeList;
    }

    public void setChildOfficeList(List<LookingForDoctorTreeVO.ChildOfficeListDTO> childOfficeList) {
        this.childOfficeList = childOfficeList;
    }

    public boolean isNeutronSelections() {
        return neutronSelections;
    }

    public void setNeutronSelections(boolean neutronSelections) {
        this.neutronSelections = neutronSelections;
    }

    public boolean isExpandedNot() {
        return expandedNot;
    }

    public void setExpandedNot(boolean expandedNot) {
        this.expandedNot = expandedNot;
    }

    public void setOpenNot(boolean openNot) {
        this.openNot = openNot;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the no-argument constructor was
     * used.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    /**
     * Leaf entry under a department. getChildNode returns null, so it never has children of its
     * own. id, title and the selection flag can be set; parentId can only be read.
     */
    public static class ChildOfficeListDTO extends BaseNode {
        public Integer speedConsulting;
        public String serveCost;
        private String id;
        private String title;
        private String parentId;
        private boolean neutronSelection;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getParentId() {
            return parentId;
        }

        public boolean isNeutronSelection() {
            return neutronSelection;
        }

        public void setNeutronSelection(boolean neutronSelection) {
            this.neutronSelection = neutronSelection;
        }

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}
