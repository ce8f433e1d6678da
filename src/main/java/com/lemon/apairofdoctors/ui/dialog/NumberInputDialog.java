/*
 * Bottom-anchored dialog for typing a quantity on the custom BeanKeyboardView, driven by
 * KeyBoardUtil, instead of the system input method. Every edit goes through textWatcher, which
 * rejects zero, recomputes bean as proportion times the input and reports both through
 * onInputTextChanged. The keyboard's confirm key reports through onNewItemAdded. onCreate builds
 * the views and keyBoardUtil, and onStart depends on them: it dims the background, turns off the
 * system input type and shows the custom keyboard.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.KeyBoardUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BeanKeyboardView;

import java.util.List;

/**
 * 输入数量弹框
 */
public class NumberInputDialog extends Dialog {
    private View contentView;
    private BeanKeyboardView virtural_keyboard_view;
    private KeyBoardUtil keyBoardUtil;
    private BaseEt et_quantity;
    /**
     * Multiplier from the typed quantity to bean; with proportion 10, an input of 25 gives bean
     * 250.
     */
    private int proportion;//兑换比例
    private OnNewItemAddedListener onNewItemAddedListener;
    private TextView tv_yidou_num;
    /**
     * Last value computed by textWatcher; 0 while the field is empty, and passed unchanged to both
     * listener methods.
     */
    private int bean;//医豆个数
    private View countTitleTv;//医豆文字

    public NumberInputDialog(Context context, int proportion, OnNewItemAddedListener onNewItemAddedListener) {
        super(context, R.style.KeyboardDialog);
        this.proportion = proportion;
        this.onNewItemAddedListener = onNewItemAddedListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge_medical_bean, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); //宽高充满
        setContentView(contentView);
        setCanceledOnTouchOutside(true); // 外部点击取消
        setCanceledOnTouchOutside(true); // 外部点击取消
        // 对话框大小
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM); // 底部
        WindowManager.LayoutParams lp = w.getAttributes();
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the window spans the width
        // and fits its content's height.
        lp.width = -1; //宽高可设置具体大小
        lp.height = -2;
        w.setAttributes(lp);
        initView();
    }

    private void initView() {
        et_quantity = (BaseEt) contentView.findViewById(R.id.et_quantity);
        et_quantity.setHint(R.string.hint_input_count);
        tv_yidou_num = (TextView) contentView.findViewById(R.id.tv_yidou_num);
        countTitleTv = contentView.findViewById(R.id.tv_yidou);
        countTitleTv.setVisibility(View.GONE);//去掉数量显示
        // Both views are only hidden: textWatcher still writes the computed value into
        // tv_yidou_num.
        tv_yidou_num.setVisibility(View.GONE);//去掉数量显示
        virtural_keyboard_view = (BeanKeyboardView) contentView.findViewById(R.id.virtural_keyboard_view);
        et_quantity.setMaxLength(4, "最多输入4位");
        et_quantity.addTextChangedListener(textWatcher);

        // On confirm, an empty field only shows the hint toast. Otherwise the raw text and the
        // current bean, widened to long, go to the caller.
        keyBoardUtil = new KeyBoardUtil(virtural_keyboard_view, et_quantity, new KeyBoardUtil.OnNewItemAddedListener() {
            @Override
            public void onNewItemAdded() {
                if (TextUtils.isEmpty(et_quantity.getText())) {
                    ToastUtil.showShortToast(R.string.hint_input_count);
                    return;
                }
                onNewItemAddedListener.onNewItemAdded(et_quantity.getText().toString(), bean);
            }
        });
        // Relabels the first key labelled "充值" with the confirm string and stops there; if no key
        // has that label, the keyboard is left as is.
        List<Keyboard.Key> keys = virtural_keyboard_view.getKeyboard().getKeys();
        for (int i = 0; i <keys.size() ; i++) {//修改键盘 充值改成确定
            if(TextUtils.equals("充值",keys.get(i).label)){
                keys.get(i).label=getContext().getResources().getString(R.string.confirm);
                break;
            }
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            final String content = s.toString();
            // toString() never returns null, so in practice this tests only for empty text, which
            // falls to the else branch and resets bean to 0.
            if (content != null && !content.equals("")) {
                Long money = Long.valueOf(content);
                // Clearing the Editable inside afterTextChanged calls this watcher again with
                // empty text, which sets bean to 0 and reports "0". The return then skips a second
                // report for the zero input.
                if (money == 0) {
                    s.clear();
                    ToastUtil.showShortToastCenter("输入值不能为0");
                    return;
                }
                // Example: proportion 10 and input "25" give money 25 and bean 250.
                bean = (int) (proportion * money);
                tv_yidou_num.setText(String.format(getContext().getString(R.string.coin), String.valueOf(bean)));
            } else {
                bean = 0;
                tv_yidou_num.setText(String.format(getContext().getString(R.string.coin), String.valueOf(bean)));
            }
            // Empty text is reported as "0", so the listener always receives a number string.
            onNewItemAddedListener.onInputTextChanged(s.toString().equals("") ? "0" : s.toString(), bean);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.2f;//黑暗值
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;//设置窗口管理器的属性
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置窗口的大小，宽充满
        // Deferred to the view's message queue, so it runs after onStart returns. TYPE_NULL stops
        // the system keyboard from opening, leaving only the custom keyboard.
        et_quantity.post(new Runnable() {
            @Override
            public void run() {
                et_quantity.setInputType(InputType.TYPE_NULL);
                keyBoardUtil.showKeyboard();
            }
        });
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        // The custom keyboard is shown again only when the field already has focus.
        et_quantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (et_quantity.hasFocus()) {
                    keyBoardUtil.showKeyboard();
                }
                return false;
            }
        });
    }


    public interface OnNewItemAddedListener {

        /**
         * Receives the same bean value as onInputTextChanged, but as a long.
         */
        void onNewItemAdded(String input, long needMoney);

        void onInputTextChanged(String input, int needMoney);
    }
}
