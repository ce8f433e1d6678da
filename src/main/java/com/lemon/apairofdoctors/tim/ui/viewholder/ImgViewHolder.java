/*
 * Shows an image message sized within a 200dp box and forwards taps and long presses to the
 * ChatMsgAdp adapter. Each bind reads the TimImgBean, sizes the ImageView from its height and
 * width strings, stores the bean in the view tag and loads its url with ImageUtils. The tap
 * listener is set once in initVariableViews and reads that tag. The long-press listener is
 * replaced on every bind, so it captures the current position and message.
 */
package com.lemon.apairofdoctors.tim.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAdp;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.TimImgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

public class ImgViewHolder extends MessageContentHolder {

    private ImageView imgHolder;

    public ImgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Recreated on each bind because the listener must carry this bind's position and msg; one
        // set only once would keep reporting the first message this recycled holder showed.
        imgHolder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onBtnLongClick(position, msg, v);
                return true;
            }
        });
        msgContentFrame.setBackground(null);
        TimImgBean imgBean = msg.getTimImgBean();
        // Target length in pixels for the image's longer side.
        int wh = DensityUtil.dp2px(200.0F);
        if (!TextUtils.isEmpty(imgBean.height) && !TextUtils.isEmpty(imgBean.width)) {
            // Aspect ratio as height over width; strings that are not numbers make Double.valueOf
            // throw NumberFormatException.
            double mHW = Double.valueOf(imgBean.height) / Double.valueOf(imgBean.width);
            double realHeight;
            double realWidth;
            // Tall or square images take the full box height and wide ones the full width, keeping
            // the ratio. Example with wh = 600 px: an image 400 high and 200 wide gives ratio 2,
            // so it is 600 high and 300 wide. One 300 high and 600 wide gives 0.5, so it is 600
            // wide and 300 high.
            if (mHW >= 1) {
                realHeight = wh;
                realWidth = (int) (realHeight / mHW);
            } else {
                realWidth = wh;
                realHeight = mHW * realWidth;
            }

            ViewGroup.LayoutParams layoutParams = imgHolder.getLayoutParams();
            layoutParams.height = (int) Math.round(realHeight);
            layoutParams.width = (int) Math.round(realWidth);
            LogUtil.getInstance().e("url:" + imgBean.url + "--w:" + realWidth + "--h:" + realHeight);
            imgHolder.setLayoutParams(layoutParams);
        } else {
            // Without both sizes the view falls back to WRAP_CONTENT, which also clears any fixed
            // size left on this recycled holder by an earlier image.
            ViewGroup.LayoutParams layoutParams = imgHolder.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imgHolder.setLayoutParams(layoutParams);
        }
        // Set on every bind so the tap handler in onBtnClick receives the bean for the image
        // currently shown.
        imgHolder.setTag(imgBean);
        ImageUtils.loadImage(imgHolder.getContext(), imgBean.url, imgHolder, 8, R.color.gray_f2f3f7);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.img_holder_item;
    }

    @Override
    public void initVariableViews() {
        imgHolder = itemView.findViewById(R.id.img_holder);
        imgHolder.setOnClickListener(v -> onBtnClick(v));
    }

    private void onBtnClick(View view) {
        ((ChatMsgAdp) mAdapter).onImgHolderClick(view, (TimImgBean) view.getTag());
    }

    private void onBtnLongClick(int position, TUIMessageBean msg, View view) {
        ((ChatMsgAdp) mAdapter).onImgHolderLongClick(position, msg, view);
    }
}
