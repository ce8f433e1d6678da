/*
 * Offers a choice between image-text and video consultation in a full-width dialog at the bottom
 * of the screen. Each option card shows a title, a price line built from the amount passed in, and
 * description text. Tapping an option reports its type through UIBtnInterface and then dismisses
 * the dialog. The close icon and taps outside only dismiss it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

public class BottonConsultTypeDialog extends Dialog {
     Context context;
     ImageView mIvBreak;
     View mImgText;
     View mVideo;
     private View contentView;
     /**
      * Price strings used as given: "30" is shown as "￥30/次".
      */
     private String imgMoney,videoMoney;


    public interface UIBtnInterface{
        void OnButtonEvent(int type);
    }


    /**
     * consultClick calls this without a null check, so it has to be supplied.
     */
    public UIBtnInterface uiBtnInterface;


    public BottonConsultTypeDialog(@NonNull Context context, UIBtnInterface uiBtnInterface,String img,String video) {

        super(context, R.style.BottomDialog);

        this.context = context;
        this.uiBtnInterface = uiBtnInterface;
        this.imgMoney = img;
        this.videoMoney = video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_botton_consult, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        //点击外部区域是否可关闭Dialog
        setCanceledOnTouchOutside(true);
        //获得window窗口的属性
        Window window = getWindow();

        //设置窗口的对齐方式  居中为 Gravity.CENTER
        window.setGravity(Gravity.BOTTOM);

        //获得窗口属性
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(params);
        initView();

    }

    private void initView() {

        mIvBreak = contentView.findViewById(R.id.iv_break);
        mImgText = contentView.findViewById(R.id.img_text);
        mVideo = contentView.findViewById(R.id.video);

        // The image-text card passes null for the fourth text slot, while the video card fills it
        // with a consultation rule string.
        ViewHelper.setText(mImgText, context.getString(R.string.img_text_consult), "￥" + imgMoney + "/次",
                context.getString(R.string.hour_img_text_infinite), null, R.mipmap.ic_img_text_consult);

        ViewHelper.setText(mVideo, context.getString(R.string.video_consult), "￥" + videoMoney + "/次",
                context.getString(R.string.video_img_text), context.getString(R.string.video_consult_rule), R.mipmap.ic_video_consult);

        mIvBreak.setOnClickListener(v -> breakClick());
        // Type codes reported to the callback: 0 for image-text, 1 for video.
        mImgText.setOnClickListener(v -> consultClick(0));
        mVideo.setOnClickListener(v -> consultClick(1));
    }

    private void consultClick(int type) {
        // The callback runs before dismiss, so the caller acts while the dialog is still showing.
        uiBtnInterface.OnButtonEvent(type);
        dismiss();
    }

    private void breakClick() {
        dismiss();
    }
}
