/*
 * Binds the answers to a question into a load-more list: convert fills each row with the
 * answerer's avatar, name, title, department, answer text, counts, like and collect states and
 * bounty labels, and attaches click listeners that forward to an ItemOnClickInterface. After a
 * like or collect action, setZan and setCollect patch the views of an already-shown row in place,
 * and setComment does the same for the comment count, instead of rebinding the row. setUser stores
 * bounty flags that convert reads, so it only affects rows bound after the call.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.ExpandLayout;
import com.lemon.apairofdoctors.vo.AnswerListVO;

import java.util.List;

/**
 * @description: 问答详情的adapter
 */
public class QADetailsAdapter extends BaseQuickAdapter<AnswerListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    /**
     * Must be set before any row is tapped, since the listeners in convert call it directly.
     */
    private ItemOnClickInterface itemOnClickInterface;

    private List<AnswerListVO.RecordsDTO> mList;
    private boolean user = false;//是否有用户信息 有的话就显示分享赏金
    private Integer yesOrNo;//0为分享赏金
    /**
     * Compared with 1 in convert, together with user and yesOrNo, to decide whether the bounty
     * label shows.
     */
    private Integer freeEnd;


    /**
     * The list is handed to the base adapter as its data, and the same reference is kept in mList.
     */
    public QADetailsAdapter(List<AnswerListVO.RecordsDTO> mList) {
        super(R.layout.item_qa_details, mList);
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerListVO.RecordsDTO item) {
        CircleImageView mIvHead = helper.getView(R.id.civ_head_portrait);
        ImageUtils.loadDoctorProfession(helper.getView(R.id.iv_badge),item.professionId);
        ExpandLayout answerAndAnalyze = (ExpandLayout) helper.findView(R.id.tv_content);


        //收藏的点击
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the tap happens, not captured at bind
                // time, so a recycled or moved row reports its current position; the icon view is
                // passed along with the tapped layout.
                itemOnClickInterface.onItemCollectionClick(helper.getPosition(),v,helper.getView(R.id.iv_collection));
            }
        });
        //点赞的点击
        helper.getView(R.id.ll_fabulous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClickInterface.onItemFabulousClick(helper.getPosition(),v,helper.getView(R.id.iv_fabulous));
            }
        });

        //右上角3个点的点击
        helper.getView(R.id.iv_function).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClickInterface.onItemMenuClick(helper.getPosition(),v);
            }
        });

        //头像
        ImageUtils.loadCircularImg(getContext(), item.getPhoneUrl(), mIvHead, 1);

        //姓名
        if (item.getName() != null) {
            helper.setText(R.id.tv_name, item.getName());
        }

        //是否需要隐藏医生职业
        if (item.professionId != null && item.professionId == 1000) {
            // Rows whose professionId equals 1000 hide the title view entirely; any other value,
            // including null, shows it.
            helper.getView(R.id.tv_post).setVisibility(View.GONE);
        } else {
            //职业
            helper.getView(R.id.tv_post).setVisibility(View.VISIBLE);
            if (item.getDoctorTitle() != null) {
                helper.setText(R.id.tv_post, item.getDoctorTitle());
            }
        }
        //科室+医院名称
        if (item.getOfficeTitle() != null && !item.getOfficeTitle().equals("") && item.getHospitalName() != null && !item.getHospitalName().equals("")) {
            // Office and hospital are joined with " | " only when both are non-empty; otherwise
            // whichever one is non-empty is shown, and the text is cleared when neither is, so a
            // recycled row keeps no old department. For example an office of Cardiology with an
            // empty hospital shows just Cardiology.
            helper.setText(R.id.tv_department, item.getOfficeTitle() + " | " + item.getHospitalName());
        } else if (item.getOfficeTitle() != null && !item.getOfficeTitle().equals("")) {
            helper.setText(R.id.tv_department, item.getOfficeTitle());
        } else if (item.getHospitalName() != null && !item.getHospitalName().equals("")) {
            helper.setText(R.id.tv_department, item.getHospitalName());
        } else {
            helper.setText(R.id.tv_department, "");
        }

        if (item.getContent() != null) {
            // item.getContent() 添加换行符 "\n\n"
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringUtils.twoLineBreaks(item.getContent()));
            answerAndAnalyze.setContent(spannableStringBuilder);
        }

        //医生赞同数量
        if (item.getDoctorZanNum() != null && item.getDoctorZanNum() > 0) {
            // Doctor agreement counts use three ranges: below 10000 the plain number is followed
            // by the doctor_agree_with text, so 8500 shows as 8500 and that text; from 10000 up to
            // 999999 the count goes through getOneDecimalPlace and the ten_thousand format; from
            // 1000000 up it goes through getRounding and the same format. A zero or null count
            // hides the view.
            helper.getView(R.id.tv_agree_with).setVisibility(View.VISIBLE);
            if (item.getDoctorZanNum() < 10000) {
                helper.setText(R.id.tv_agree_with, item.getDoctorZanNum() + getContext().getString(R.string.doctor_agree_with));
            } else if (item.getDoctorZanNum() < 1000000) {
                String weiDouble = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with, String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_agree_with));
            } else {
                String weiDouble = DecimalFormatUtils.getRounding(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with, String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_agree_with));
            }
        } else {
            helper.getView(R.id.tv_agree_with).setVisibility(View.GONE);
        }

        //时间
        if (item.getEditTime() != null&&!item.getEditTime().equals("")) {
            helper.setText(R.id.tv_time, TimeUtils.parserTimeText(item.getEditTime()));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        //收藏数量
        if (item.getCollectNum() != null) {
            if (item.getCollectNum() > 0) {
                helper.setText(R.id.tv_collection, DecimalFormatUtils.setDigitalIntegration(item.getCollectNum(),getContext()));
            } else {
                helper.setText(R.id.tv_collection, "收藏");
            }
        } else {
            helper.setText(R.id.tv_collection, "收藏");
        }

        //点赞数量
        if (item.getZanNum() != null) {
            if (item.getZanNum() > 0) {
                helper.setText(R.id.tv_fabulous, DecimalFormatUtils.setDigitalIntegration(item.getZanNum(),getContext()));
            } else {
                helper.setText(R.id.tv_fabulous, "点赞");
            }
        } else {
            helper.setText(R.id.tv_fabulous, "点赞");
        }
        // Only the exact string "0" means not liked; any other status value selects the icon.
        if (item.getZanStatus().equals("0")) {
            helper.getView(R.id.iv_fabulous).setSelected(false);
        } else {
            helper.getView(R.id.iv_fabulous).setSelected(true);
        }

        //评论数量
        if (item.getCommentNum() != null) {
            if (item.getCommentNum() > 0) {
                helper.setText(R.id.tv_comment, DecimalFormatUtils.setDigitalIntegration(item.getCommentNum(),getContext()));
            } else {
                helper.setText(R.id.tv_comment, "评论");
            }
        } else {
            helper.setText(R.id.tv_comment, "评论");
        }
        // As with likes, only "0" leaves the collect icon unselected.
        if (item.getCollectStatus().equals("0")) {
            helper.getView(R.id.iv_collection).setSelected(false);
        } else {
            helper.getView(R.id.iv_collection).setSelected(true);
        }
        //是否在赏金中
        if (yesOrNo != null && yesOrNo == 0) {
            if (user && freeEnd == 1) {
                helper.getView(R.id.tv_distribution_money).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_distribution_money).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_distribution_money).setVisibility(View.GONE);
        }

        // Money values are appended as Java doubles, so a participation amount of 5 shows as
        // 参与奖￥5.0; zero or less hides the label.
        if(item.participationMoney>0.00) {
            helper.setText(R.id.tv_participate_money, "参与奖￥" + item.participationMoney);
            helper.getView(R.id.tv_participate_money).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_participate_money).setVisibility(View.GONE);
        }

        if(item.rewardMoney>0.00){
            helper.setText(R.id.tv_money_reward,"赏金得主￥"+item.rewardMoney);
            helper.getView(R.id.tv_money_reward).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_money_reward).setVisibility(View.GONE);

        }


    }

    //点赞之后 选中状态和点赞数量变化
    public void setZan(int position, Integer zanNum, String zanStatus, Integer doctorZanNum) {
        // Updates the like text, like icon and doctor agreement label of an already-shown row
        // directly through getViewByPosition, without touching the item in the list; the next
        // convert for that row reads the item again, so the item's own counts have to be kept in
        // step by the caller.
        TextView viewByPosition = (TextView) getViewByPosition(position, R.id.tv_fabulous);
        ImageView viewByPosition1 = (ImageView) getViewByPosition(position, R.id.iv_fabulous);
        TextView agreeWith = (TextView) getViewByPosition(position, R.id.tv_agree_with);

        if (zanNum != null) {
            if (zanNum > 0) {
                // Like counts here are formatted by DataUtils.parseCount, not by the
                // setDigitalIntegration used in convert.
                viewByPosition.setText(DataUtils.parseCount(zanNum));
            } else {
                viewByPosition.setText("点赞");
            }
        } else {
            viewByPosition.setText("点赞");
        }
        if (zanStatus.equals("0")) {
            viewByPosition1.setSelected(false);
        } else {
            viewByPosition1.setSelected(true);
        }
        // Uses the same three ranges as convert; here the view is made visible after its text is
        // set, and a zero or null count hides it.
        if (doctorZanNum == null||doctorZanNum == 0) {
            agreeWith.setVisibility(View.GONE);
        } else {
            if (doctorZanNum < 10000) {
                agreeWith.setText(doctorZanNum + getContext().getString(R.string.doctor_agree_with));
            } else if (doctorZanNum < 1000000) {
                String weiDouble = DecimalFormatUtils.getOneDecimalPlace(doctorZanNum);
                agreeWith.setText(String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_agree_with));
            } else {
                String weiDouble = DecimalFormatUtils.getRounding(doctorZanNum);
                agreeWith.setText(String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_agree_with));
            }
            agreeWith.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same in-place update as setZan for the collect count and icon, with the same "0" rule for
     * the status and the plain label for zero or null.
     */
    public void setCollect(int position, Integer collectNum, String collectStatus) {
        TextView collectionNum = (TextView) getViewByPosition(position, R.id.tv_collection);
        ImageView collectionIv = (ImageView) getViewByPosition(position, R.id.iv_collection);

        if (collectNum != null) {
            if (collectNum > 0) {
                collectionNum.setText(DataUtils.parseCount(collectNum));
            } else {
                collectionNum.setText("收藏");
            }
        } else {
            collectionNum.setText("收藏");
        }
        if (collectStatus.equals("0")) {
            collectionIv.setSelected(false);
        } else {
            collectionIv.setSelected(true);
        }
    }


    /**
     * Writes the comment count as a bare number, showing "0" for null, unlike the label convert
     * shows for zero.
     */
    public void setComment(int position, Integer commentNum) {
        TextView viewByPosition = (TextView) getViewByPosition(position, R.id.tv_comment);
        if (commentNum != null) {
            viewByPosition.setText(String.valueOf(commentNum));
        } else {
            viewByPosition.setText("0");
        }
    }

    /**
     * Only stores the three bounty flags; views already bound are not refreshed, so the change
     * shows on rows bound afterwards.
     */
    public void setUser(boolean bollean, Integer yesOrNo,Integer freeEnd) {
        this.user = bollean;
        this.yesOrNo = yesOrNo;
        this.freeEnd = freeEnd;
    }

    /**
     * Callbacks for the three tappable areas of a row; each receives the adapter position read at
     * tap time.
     */
    public interface ItemOnClickInterface {
        void onItemCollectionClick(int position,View itemview,View collectionView);//点击收藏
        void onItemFabulousClick(int position,View itemview,View fabulousView);//点击点赞
        void onItemMenuClick(int position,View itemview);//点击三个点的点击
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

}
