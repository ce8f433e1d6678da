/*
 * Builds and shows a two-level department tree. getUsedData turns each LookingForDoctorTreeVO into
 * a new root node that carries its ChildOfficeListDTO entries as child nodes. The two providers
 * registered in the constructor draw roots and children, and getItemType sends each node to the
 * provider whose getItemViewType returns the same number. The root provider reports its clicks to
 * this adapter through the listener interface the constructor wires up. isGroupHead and
 * getGroupName read the adapter's current data by position, for callers that need a row's header
 * state or its title.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

import java.util.ArrayList;
import java.util.List;

public class LooKingForDoctorMenuAdapter extends BaseNodeAdapter implements LooKingForDoctorRootDirectoryProvider.OnCheckClickListener {
    /**
     * 根目录
     */
    private LooKingForDoctorRootDirectoryProvider looKingForDoctorRootDirectoryProvider = new LooKingForDoctorRootDirectoryProvider();
    /**
     * 子目录
     */
    private LooKingForDoctorSubdirectoryProvider looKingForDoctorSubdirectoryProvider;
    private OnCheckClickListener mListener;

    /**
     * The listener is set on the root provider before it is registered, so its clicks reach
     * onItemClick from the first bind. The root provider is added first and the subdirectory
     * provider second.
     */
    public LooKingForDoctorMenuAdapter() {
        looKingForDoctorRootDirectoryProvider.setOnCheckClickListener(this);
        looKingForDoctorSubdirectoryProvider = new LooKingForDoctorSubdirectoryProvider();
        addNodeProvider(looKingForDoctorRootDirectoryProvider);
        addNodeProvider(looKingForDoctorSubdirectoryProvider);
    }

    /**
     * Returns a new list with one rebuilt root for each input element, in input order, and an
     * empty input gives an empty list. Each element's getChildOfficeList() must be non-null
     * because its size is read. For example, a source with two sub-offices gives a root with those
     * two DTOs as children, and a source with none gives a root with one empty DTO.
     */
    public List<BaseNode> getUsedData(List<LookingForDoctorTreeVO> lookingForDoctorTreeVO) {
        ArrayList<BaseNode> data = new ArrayList<>();
        for (int i = 0; i < lookingForDoctorTreeVO.size(); i++) {
            List<BaseNode> childOfficeList = new ArrayList<>();
            // An empty placeholder child keeps offices without sub-offices expandable
            if (lookingForDoctorTreeVO.get(i).getChildOfficeList().size() == 0) {
                childOfficeList.add(new LookingForDoctorTreeVO.ChildOfficeListDTO());
            } else {
                // Adds the same DTO objects to a new list typed as BaseNode, and leaves the
                // source's own child list unchanged.
                for (int i1 = 0; i1 < lookingForDoctorTreeVO.get(i).getChildOfficeList().size(); i1++) {
                    childOfficeList.add(lookingForDoctorTreeVO.get(i).getChildOfficeList().get(i1));
                }
            }
            // The constructor receives the source's original child list and the BaseNode list
            // built above as separate arguments, followed by the public speedConsulting and
            // serveCost fields.
            LookingForDoctorTreeVO lookingForDoctorTreeVO1 = new LookingForDoctorTreeVO(
                    lookingForDoctorTreeVO.get(i).getPageNo(),
                    lookingForDoctorTreeVO.get(i).getPageSize(),
                    lookingForDoctorTreeVO.get(i).getId(),
                    lookingForDoctorTreeVO.get(i).getCreateBy(),
                    lookingForDoctorTreeVO.get(i).getCreateTime(),
                    lookingForDoctorTreeVO.get(i).getUpdateBy(),
                    lookingForDoctorTreeVO.get(i).getUpdateTime(),
                    lookingForDoctorTreeVO.get(i).getDelFlag(),
                    lookingForDoctorTreeVO.get(i).getRemark(),
                    lookingForDoctorTreeVO.get(i).getVersion(),
                    lookingForDoctorTreeVO.get(i).getTitle(),
                    lookingForDoctorTreeVO.get(i).getSort(),
                    lookingForDoctorTreeVO.get(i).getStatus(),
                    lookingForDoctorTreeVO.get(i).getParentId(),
                    lookingForDoctorTreeVO.get(i).getUserId(),
                    lookingForDoctorTreeVO.get(i).getChildOfficeList(),
                    childOfficeList,
                    lookingForDoctorTreeVO.get(i).speedConsulting,
                    lookingForDoctorTreeVO.get(i).serveCost);
            data.add(lookingForDoctorTreeVO1);
        }
        return data;
    }

    /**
     * Roots map to 0 and children map to 1, matching the getItemViewType of the root and
     * subdirectory providers. Any other node type gets -1, which no provider handles.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof LookingForDoctorTreeVO) {
            return 0;
        } else if (node instanceof LookingForDoctorTreeVO.ChildOfficeListDTO) {
            return 1;
        }
        return -1;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onItemClick(int position, String id) {
    }

    /**
     * Returns true only for a root whose isExpandedNot flag is false. A flagged root returns
     * false, and so does a child, whose failed cast is caught. The position must be within
     * getData() because get runs outside the try.
     */
    public boolean isGroupHead(int groupPositionId) {
        BaseNode item = getData().get(groupPositionId);
        try {
            LookingForDoctorTreeVO entity = (LookingForDoctorTreeVO) item;
            if (entity.isExpandedNot()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns the root's title at that position. For a child position the first cast fails, the
     * catch casts to the child type, and the method returns null.
     */
    public String getGroupName(int groupPosition) {
        BaseNode item = getData().get(groupPosition);
        try {
            LookingForDoctorTreeVO entity = (LookingForDoctorTreeVO) item;
            return entity.getTitle();
        } catch (Exception e) {
            LookingForDoctorTreeVO.ChildOfficeListDTO newClass = (LookingForDoctorTreeVO.ChildOfficeListDTO) item;
        }
        return null;
    }

    /**
     * Has the same shape as the root provider's listener: the clicked adapter position and the
     * node's id.
     */
    public interface OnCheckClickListener {
        void onItemClick(int position, String id);
    }
}
