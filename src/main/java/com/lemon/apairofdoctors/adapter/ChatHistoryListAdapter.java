/*
 * Shows the chat conversation list. TimUtils fills each row's avatar, name, last message, time,
 * unread count, send-failure icon and do-not-disturb icons. A profession icon is added for a
 * nonzero doctorId, and the divider under the final row is hidden. setDataIcons copies a number
 * from each friend's "Jobid" custom profile field into the matching conversation's doctorId and
 * refreshes only that row. The ViewHolder looks up the row's views once when it is built, and
 * convert reuses them.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.views.CountTv;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

import java.util.HashMap;
import java.util.List;

public class ChatHistoryListAdapter extends BaseQuickAdapter<ConversationInfo, ChatHistoryListAdapter.ViewHolder> {
    public ChatHistoryListAdapter() {
        super(R.layout.item_chat_history_list);
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(ViewHolder holder, ConversationInfo item) {
        TimUtils.showChatListItemData(item, holder.iv, holder.nameTv, holder.msgTv, holder.timeTv, holder.countTv, holder.sendFailedIv, holder.disturbMsgIv, holder.disturbNewMsgIv);
        // A doctorId of 0 means no profession is known, either because setDataIcons has not
        // matched this conversation yet or because its value could not be parsed.
        if (item.doctorId == 0) {
            holder.iconIv.setVisibility(View.GONE);
        } else {
            holder.iconIv.setVisibility(View.VISIBLE);
            ImageUtils.loadDoctorProfession(holder.iconIv, item.doctorId);
        }
        // The bound row's position is compared with the last index, so the bottom line is hidden
        // only on the final row. Every other row shows it.
        if (holder.getBindingAdapterPosition() == getItemCount() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps references to the row's views, found once per inflated row. Most fields are
     * package-visible so convert can hand them straight to TimUtils.
     */
    public class ViewHolder extends BaseViewHolder {

        private ConversationIconView iv;
        TextView nameTv;
        TextView timeTv;
        TextView msgTv;
        CountTv countTv;
        ImageView sendFailedIv;
        ImageView iconIv;
        ImageView disturbMsgIv;
        ImageView disturbNewMsgIv;
        View bottomLine;

        public ViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_avatar_ChatHistoryListItem);
            nameTv = view.findViewById(R.id.tv_name_ChatHistoryListItem);
            timeTv = view.findViewById(R.id.tv_time_ChatHistoryListItem);
            msgTv = view.findViewById(R.id.tv_msg_ChatHistoryListItem);
            countTv = view.findViewById(R.id.ctv_count_ChatHistoryListItem);
            sendFailedIv = view.findViewById(R.id.iv_msgFailed_ChatHistoryListItem);
            iconIv = view.findViewById(R.id.iv_doctorIcon);
            disturbMsgIv = view.findViewById(R.id.iv_disturbMsg);
            disturbNewMsgIv = view.findViewById(R.id.iv_disturbNewMsg);
            bottomLine = view.findViewById(R.id.view_bottomLine);
        }
    }

    /**
     * Each result updates at most one conversation, the first one whose id equals the friend's
     * user id. A result is skipped when it has no friend info, no custom info or no "Jobid" entry.
     */
    public void setDataIcons(List<V2TIMFriendInfoResult> results) {
        for (V2TIMFriendInfoResult result : results) {
            V2TIMFriendInfo info = result.getFriendInfo();
            if (info == null) {
                continue;
            }
            String userId = info.getUserID();
            HashMap<String, byte[]> customInfo = info.getUserProfile().getCustomInfo();
            if (customInfo == null) {
                continue;
            }
            byte[] bytes = customInfo.get("Jobid");
            if (bytes == null) {
                continue;
            }
            // The bytes are read as text and parsed with a fallback of 0. For example, "12" gives
            // 12, and non-numeric text gives 0, which convert treats as no icon.
            int doctorId = StringUtils.parseInt(new String(bytes), 0);
            for (int i = 0; i < getData().size(); i++) {
                ConversationInfo conversationInfo = getData().get(i);
                if (TextUtils.equals(conversationInfo.getId(), userId)) {
                    conversationInfo.doctorId = doctorId;
                    // Only the matched row is rebound, so its icon appears without redrawing the
                    // whole list.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
