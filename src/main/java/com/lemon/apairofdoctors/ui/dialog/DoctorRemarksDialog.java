/*
 * A bottom-docked dialog for entering a doctor's remark of up to 300 characters, with a live
 * "n/300" counter. onCreate inflates the layout, sizes the window and then calls initView, which
 * wires the field, the counter and the save button. A non-empty msg from the constructor pre-fills
 * the field. Tapping the save button passes the current text to the onListener set through
 * setListener. The dialog does not dismiss itself, so the caller closes it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;

public class DoctorRemarksDialog extends Dialog {
    private Context context;
    private View contentView;
    private onListener listener;
    private TextView tv_set_up,tv_number;
    private String msg;
    private BaseEt et_remarks;
    /**
     * Uses the BottomDialog style. A null or empty msg leaves the field blank.
     */
    public DoctorRemarksDialog(Context context,String msg) {
        super(context, R.style.BottomDialog);
        this.msg=msg;
    }

    /**
     * This constructor leaves msg null, so the field starts empty.
     */
    public DoctorRemarksDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DoctorRemarksDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_doctor_remarks, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half of the whole screen height from the system display metrics, not from the activity
        // window. For example, a 2400 px tall display gives 1200 px.
        wl.height = (int) Math.round(Resources.getSystem().getDisplayMetrics().heightPixels * 0.5);
        window.setAttributes(wl);

        initView();
    }

    private void initView() {
        tv_set_up = contentView.findViewById(R.id.tv_set_up);
        et_remarks = contentView.findViewById(R.id.et_remarks);
        tv_number = contentView.findViewById(R.id.tv_number);

        // The watcher is attached before the setText below, so pre-filling msg already fires
        // onTextChanged and the counter starts at the right value, such as "12/300", instead of
        // its layout default.
        et_remarks.addTextChangedListener(new EtInputListener()); //输入框监听器

        et_remarks.setMaxLength(300, "最多输入300字"); // 设置最大字数

        if(!TextUtils.isEmpty(msg)){
            et_remarks.setText(msg);
        }

        tv_set_up.setOnClickListener(v->{
            SetUp(v);
        });

    }

    private void SetUp(View v){

        // Empty input shows a short toast and stops here, so the listener only ever receives
        // non-empty text.
        if(TextUtils.isEmpty(et_remarks.getText())){
            ToastUtil.showShortToast("请输入备注后保存");
            return;
        }

        // setListener must have been called before the button is tapped.
        listener.OnListener(et_remarks.getText().toString());
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * 确定事件的回调接口
     */
    public interface onListener {
        void OnListener(String remarks);
    }

    private class EtInputListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The count is read from et_remarks rather than from s. For example, 45 characters
            // shows "45/300".
            tv_number.setText(et_remarks.getText().length()+"/300");

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
