/*
 * A price-editing dialog with a text field, an on/off switch, and cancel and save buttons. Setters
 * called before the dialog is shown only store values in fields; onCreate then inflates the layout
 * and initView applies them. Setters called afterwards also update the live views. The switch
 * starts from the value given to setSB, or else from the stored video on/off flag, where nonzero
 * means on. Save hands the trimmed text, the switch state and the dialog itself to the
 * OnSaveListener, and the dialog stays open unless the listener closes it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.BaseEt;

public class VideoPriceDialog extends Dialog {

    private Context context;

    private BaseEt et;
    private TextView tv_cancel_ChangePriceDialog;
    private TextView tv_save_ChangePriceDialog;
    private SwitchButton sb_doctorStatus_ConsultationFrg;


    //设置新价格
    private String content;
    //设置提示信息
    private String hint;
    //设置编辑框为只能输入数字
    private boolean inputNumber;
    /**
     * Digits-only mode. When both this and inputNumber are set, initView applies this one, because
     * it is checked first.
     */
    private boolean inputNum;
    private EtChangeListener watcher;
    /**
     * Text as it was just before the latest edit, recorded by EtChangeListener when the price
     * filter is on.
     */
    private CharSequence beforeText;
    /**
     * Switch state given to setSB. It is used only when noOffSet is true, so the default false is
     * not mistaken for an explicit off.
     */
    private boolean NoOff;
    private boolean noOffSet;

    private OnSaveListener onSaveListener;

    private boolean priceFilter = false;
    /**
     * -1 means no limit has been set, so initView leaves the field's own maximum length alone.
     */
    private int maxLength = -1;

    private View contentView;

    public VideoPriceDialog(Context context) {
        super(context,R.style.BackgroundDialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_price, null);

        ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(margin);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        initView();
    }
    private void initView() {
        sb_doctorStatus_ConsultationFrg = contentView.findViewById(R.id.sb_doctorStatus_ConsultationFrg);
        et = contentView.findViewById(R.id.et_ChangePriceDialog);
        tv_cancel_ChangePriceDialog = contentView.findViewById(R.id.tv_cancel_ChangePriceDialog);
        tv_save_ChangePriceDialog = contentView.findViewById(R.id.tv_save_ChangePriceDialog);
        et = contentView.findViewById(R.id.et_ChangePriceDialog);
        // Applies content stored by setContent before creation; content that was never set is
        // null, which shows an empty field.
        et.setText(content);
        // The watcher is attached only here, so setPriceFilter has an effect only when it is
        // called before the dialog is first shown.
        if(priceFilter){
            watcher=new EtChangeListener();
            et.addTextChangedListener(watcher);
        }
        if(inputNum){ //是否只输入数字
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(inputNumber){  //是否只输入数字+小数点
            et.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if(maxLength!=-1){
            et.setMaxLength(maxLength);
        }


        //判断在线或离线


        sb_doctorStatus_ConsultationFrg.setChecked(noOffSet ? NoOff : SPUtils.getInstance().getVideoOnOff()!=0);


        BtnListener btnListener = new BtnListener();
        tv_save_ChangePriceDialog.setOnClickListener(btnListener);
        tv_cancel_ChangePriceDialog.setOnClickListener(btnListener);
        // The switch shares the button listener, but its id matches no case in onClick, so a tap
        // only toggles it. Its state is read when save is pressed.
        sb_doctorStatus_ConsultationFrg.setOnClickListener(btnListener);
    }


    /**
     * 设置请输入新价格
     */
    public void setContent(String content){
        this.content=content;
        // Before onCreate et is null and only the field is kept. Afterwards the text is set and
        // the cursor moves to the end of the new text.
        if(et!=null) {
            et.setText(content);
            resetEtSelection();
        }
    }



    private void resetEtSelection() {
        et.setSelection(et.getText().length());
    }

    public void setMaxLength(int length){
        this.maxLength=length;
        if(et!=null)
            et.setMaxLength(length);
    }


    public void setBeforeText(CharSequence beforeText) {
        LogUtil.getInstance().e("setBeforeText:"+beforeText);
        this.beforeText = beforeText;
    }

    public void setInputNumber(boolean inputNumber){
        this.inputNumber=inputNumber;
        // Passing false only records the flag. It does not switch an already created field back
        // from numeric input.
        if(inputNumber){
            if(et!=null){
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
    }

    public void setInputNum(boolean inputNum){
        this.inputNum=inputNum;
        if(inputNum){
            if(et!=null){
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    public void setSB(boolean onoff){
        // Before onCreate only the field changes. initView sets the switch from this field once it
        // has been set, otherwise from the stored value.
        this.NoOff=onoff;
        this.noOffSet=true;
        if(sb_doctorStatus_ConsultationFrg!=null)
        sb_doctorStatus_ConsultationFrg.setChecked(onoff);
    }

    /**
     * 开启价格输入监听
     *
     * */
    public void setPriceFilter(){
        this.priceFilter=true;
    }

    /**
     * Text watcher attached by initView when setPriceFilter was called. Only beforeTextChanged
     * acts: it stores the pre-edit text through setBeforeText, which also logs it.
     */
    private class EtChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            setBeforeText(s);
            LogUtil.getInstance().e("beforeTextChanged:"+s+"    "+beforeText);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }



    }



    /**
     * 按钮们的事件监听
     */
    private class BtnListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_cancel_ChangePriceDialog:
                    dismiss();
                    break;
                case R.id.tv_save_ChangePriceDialog:
                    // Save does not dismiss. The listener receives the dialog so it can close it,
                    // and with no listener set the tap does nothing.
                    if(onSaveListener!=null){
                        onSaveListener.onSave(et.getTrimText(),sb_doctorStatus_ConsultationFrg.isChecked(),VideoPriceDialog.this);
                    }
                    break;
            }
        }
    }


    /**
     * content is the trimmed field text and isCheck is the switch state at the moment save is
     * tapped.
     */
    public interface OnSaveListener{
        void onSave(String content,boolean isCheck,VideoPriceDialog dialog);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }
}
