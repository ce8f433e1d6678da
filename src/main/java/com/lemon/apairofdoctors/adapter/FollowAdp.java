/*
 * Binds user rows for two list modes selected by `type`: mode 0 always shows the follow button and
 * profession icon, while any other mode shows them only for doctor, hospital and popularization
 * accounts. Border colour and width for the avatar are resolved once on the first bind and reused
 * for all rows. Counts go through `setInfoCount`, which replaces a zero with a "暂无" placeholder.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.UserListVo;

public class FollowAdp extends BaseQuickAdapter<UserListVo.RecordsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * 0 selects the follow-list layout; any other value selects the second layout. Set through
     * `setType` before binding.
     */
    private int type;
    /**
     * Zero doubles as "not yet resolved", so the resource lookup in the bind method runs only
     * until a colour is stored.
     */
    private int borderColor;
    private int borderWidth;

    public FollowAdp() {
        super(R.layout.item_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserListVo.RecordsBean item) {
        // Resolves the gray border colour and a 2 dp width from the first holder's context and
        // caches both for every later row.
        if (borderColor == 0) {
            borderColor = holder.itemView.getContext().getResources().getColor(R.color.gray_f2f3f7);
            borderWidth = DensityUtil.dp2px2(2);
        }
        ImageUtils.loadImgWithCenterBorder(item.photoUrl, holder.getView(R.id.iv_avatar_FollowItem), borderColor, borderWidth);
        holder.setText(R.id.tv_name_FollowItem, item.name);
        setInfoCount(R.id.tv_chatCount_FollowItem,holder,item.receiveNum,"咨询");
        setInfoCount(R.id.tv_score_FollowItem,holder,item.score,"评分");
        setInfoCount(R.id.tv_fansCount_FollowItem,holder,item.fansNum,"粉丝");
        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) holder.getView(R.id.tv_name_FollowItem).getLayoutParams();
        final ImageView doctorIcon = holder.getView(R.id.iv_doctorIcon_followItem);
        if (type == 0) {
            // Selected when the user is not followed, so the button's selector can style the
            // follow action differently from the followed state.
            holder.getView(R.id.tv_action_FollowItem).setSelected(!item.isFollowed());
            holder.setText(R.id.tv_action_FollowItem, DataUtils.getFollowStatusText(item));
            ImageUtils.loadDoctorProfession(doctorIcon, item.professionId);
            // Clearing the bottom constraint lets the name sit at the top, leaving room for the
            // count lines below it.
            nameParams.bottomToBottom = ConstraintSet.UNSET;
        } else {
            holder.setText(R.id.tv_action_FollowItem, DataUtils.getFansStatusText(item.fallowStatus));
            if (DataUtils.isDoctor(item.type)||DataUtils.isHospitalr(item.type)|| DataUtils.isPopularization(item.type)) {
                //医生、医院或科普号
                holder.setGone(R.id.tv_action_FollowItem,false);
                ImageUtils.loadDoctorProfession(doctorIcon, item.professionId);
                holder.setGone(R.id.iv_doctorIcon_followItem, false);
                nameParams.bottomToBottom = ConstraintSet.UNSET;
                // The button is selected only when `fallowStatus` equals the string "1".
                holder.getView(R.id.tv_action_FollowItem).setSelected(TextUtils.equals("1",item.fallowStatus));
            } else {
                holder.setGone(R.id.iv_doctorIcon_followItem, true);
                holder.setGone(R.id.tv_action_FollowItem,true);
                // The three count lines were filled above and are cleared here, since these rows
                // do not show counts.
                holder.setText(R.id.tv_chatCount_FollowItem,null);
                holder.setText(R.id.tv_score_FollowItem,null);
                holder.setText(R.id.tv_fansCount_FollowItem,null);
                // Anchoring the name's bottom to the avatar's bottom moves it down in place of the
                // cleared count lines.
                nameParams.bottomToBottom = R.id.iv_avatar_FollowItem;
            }
        }

    }
    /**
     * Integer counts are formatted by `DataUtils.parseCount` before the label is appended; zero
     * shows "暂无" plus the label instead. The overload used for each field follows that field's
     * declared type.
     */
    private void setInfoCount(int id, BaseViewHolder holder,int count,String type) {
        if (count == 0) {
            holder.setText(id, "暂无" + type);
        } else {
            holder.setText(id, DataUtils.parseCount(count) + type);
        }

    }
    /**
     * Doubles are appended unformatted, so 4.5 gives "4.5评分"; exactly 0 gives "暂无评分".
     */
    private void setInfoCount(int id, BaseViewHolder holder,double count,String type) {
        if (count == 0) {
            holder.setText(id, "暂无" + type);
        } else {
            holder.setText(id, count + type);
        }

    }
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }


    public void setType(int type) {
        this.type = type;
    }
}
