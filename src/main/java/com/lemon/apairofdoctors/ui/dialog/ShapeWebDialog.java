/*
 * Shows a full-screen bottom share menu with three share options and a back button. Each option
 * tap goes to the dialogClick callback along with an optional image URL. setUrl may be called
 * before or after the dialog is created. Before, it only stores the URL and initView applies it;
 * after, it loads the image and relabels the image option at once. The callback must be set
 * through setClick before any option is tapped. setBitmap needs the views, so it works only once
 * onCreate has run.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

/**
 * 分享弹窗
 */
public class ShapeWebDialog extends Dialog{
    private View contentView;
    private ImageView iv, iv_black,iv_bitmap;
    private TextView tv_wx_MenuDialog, tv_image_MenuDialog, tv_friendCircle_MenuDialog;
    /**
     * Receives every option tap; set through setClick.
     */
    public dialogClick dialogClick;
    /**
     * A non-empty value switches the image option to save-to-album mode and makes every option
     * report isImage as 1.
     */
    private String ivUrl;
    private  Context context;
    public ShapeWebDialog(Context context) {

        super(context, R.style.BottomDialog);
        this.context=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shape_web, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView();
    }


    /**
     * 初始化view
     */
    private void initView() {
        iv=contentView.findViewById(R.id.iv);
        iv_black=contentView.findViewById(R.id.iv_black);
        tv_wx_MenuDialog=contentView.findViewById(R.id.tv_wx_MenuDialog);
        tv_friendCircle_MenuDialog=contentView.findViewById(R.id.tv_friendCircle_MenuDialog);
        tv_image_MenuDialog=contentView.findViewById(R.id.tv_image_MenuDialog);
        iv_bitmap=contentView.findViewById(R.id.iv_bitmap);
        //各种监听
        iv_black.setOnClickListener(v -> VideDialog(v));
        tv_wx_MenuDialog.setOnClickListener(v -> VideDialog(v));
        tv_friendCircle_MenuDialog.setOnClickListener(v -> VideDialog(v));
        tv_image_MenuDialog.setOnClickListener(v -> VideDialog(v));
        //数据
        if(!TextUtils.isEmpty(ivUrl)){
            if(iv!=null){
                ImageUtils.loadImage(ivUrl, iv);
            }
            if(tv_image_MenuDialog!=null){
                tv_image_MenuDialog.setText("保存到相册");
                // setBounds is required because setCompoundDrawables uses the drawable's bounds as
                // given. The icon goes in the top slot, above the label.
                Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_download);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_image_MenuDialog.setCompoundDrawables( null,drawable, null ,null);
            }
        }
    }
    public void setUrl(String url){
        ivUrl=url;
        // The null checks let this run before onCreate, in which case only the field is stored.
        if(iv!=null){
            ImageUtils.loadImage(ivUrl, iv);
        }
        if(tv_image_MenuDialog!=null){
            tv_image_MenuDialog.setText("保存到相册");
            Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_download);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_image_MenuDialog.setCompoundDrawables( null,drawable, null ,null);
        }
    }
    public void setBitmap(Bitmap bitmap){
        // iv_bitmap is assigned only in initView, so this needs the dialog to have been created.
        iv_bitmap.setImageBitmap(bitmap);
    }
    public String getUrl(){
       return ivUrl;
    }
    /**
     * Maps each view to a type code: wx, img or pyq. isImage is 1 when a URL is set and 0
     * otherwise, so with a URL the image option sends img, 1 and that URL. Option taps do not
     * dismiss; only the back image does.
     */
    private void VideDialog(View view) {
        switch (view.getId()) {
            case R.id.tv_wx_MenuDialog:
                dialogClick.OnClick("wx",TextUtils.isEmpty(ivUrl)?0:1,ivUrl);
                break;
            case R.id.tv_image_MenuDialog:
                if(TextUtils.isEmpty(ivUrl)){
                    dialogClick.OnClick("img",0,ivUrl);
                }else{
                    dialogClick.OnClick("img",1,ivUrl);
                }
                break;
            case R.id.tv_friendCircle_MenuDialog:
                dialogClick.OnClick("pyq",TextUtils.isEmpty(ivUrl)?0:1,ivUrl);
                break;
            case R.id.iv_black:
                dismiss();
                break;
        }

    }

     public interface dialogClick{
        void OnClick(String type,int isImage,String url);
    }
    public  void setClick(dialogClick d){
        this.dialogClick=d;
    }
}
