/*
 * Lets the user enter a whole number of yuan on an in-dialog number pad and shows how many beans
 * it buys. Each text change and the final confirmation are reported to OnNewItemAddedListener. A
 * text watcher recomputes bean from the input and the proportion given at construction. The
 * KeyBoardUtil callback passes the current text and that bean count on confirm. onStart stops the
 * system keyboard by setting the field's input type to none and shows the custom pad instead.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

/**
 * 充值医豆
 */
public class RechargeMedicalBeanDialog extends Dialog{
    private View contentView;
    private TextView tv_yidou_num;
    private OnNewItemAddedListener onNewItemAddedListener;
    private BeanKeyboardView virtural_keyboard_view;
    private KeyBoardUtil keyBoardUtil;
    private BaseEt et_quantity;
    /**
     * Beans per yuan, fixed at construction; it multiplies the typed amount.
     */
    private int proportion;//1元,几豆
    /**
     * Latest computed bean count. The watcher keeps it in step with the text, and it is read when
     * the pad confirms.
     */
    private int bean;//数目

    public RechargeMedicalBeanDialog(Context context, int proportion,OnNewItemAddedListener onNewItemAddedListener) {

        super(context, R.style.KeyboardDialog);
        this.proportion=proportion;
        this.onNewItemAddedListener=onNewItemAddedListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge_medical_bean, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        initView();
    }


    /**
     * 初始化view
     */
    private void initView() {
       //数量
        et_quantity = contentView.findViewById(R.id.et_quantity);
        tv_yidou_num = contentView.findViewById(R.id.tv_yidou_num);
        virtural_keyboard_view = contentView.findViewById(R.id.virtural_keyboard_view);

        // Four digits cap the amount at 9999, so with proportion 10 bean reaches at most 99990.
        et_quantity.setMaxLength(4, "最多输入4位");
        et_quantity.addTextChangedListener(textWatcher);
        // The pad writes into et_quantity and calls back on its confirm key; bean is widened from
        // int to the listener's long.
        keyBoardUtil = new KeyBoardUtil(virtural_keyboard_view, et_quantity, new KeyBoardUtil.OnNewItemAddedListener() {

            @Override
            public void onNewItemAdded() {
                onNewItemAddedListener.onNewItemAdded(et_quantity.getText().toString(),bean);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.2f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
        // Re-applies full width and content height after the window attributes have been updated.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Posted so the change runs after the current pass. TYPE_NULL keeps the system keyboard
        // from opening, and the custom pad is shown in its place.
        et_quantity.post(new Runnable() {
            @Override
            public void run() {
                et_quantity.setInputType(InputType.TYPE_NULL);
                keyBoardUtil.showKeyboard();
            }
        });

        et_quantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the focused field brings the pad back after it was hidden. Returning
                // false lets the field still handle the touch itself.
                if (et_quantity.hasFocus()){
                    keyBoardUtil.showKeyboard();
                }
                return false;
            }
        });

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
            String text = s.toString();
            // Empty text resets bean to 0. A non-zero number gives bean = quantity × proportion,
            // so 25 with proportion 10 gives 250.
            if (text!=null && !text.equals("")){
                Long quantity = Long.valueOf(text);
                // A typed zero is wiped and the user is warned; the return skips the listener call
                // below for this text.
                if (quantity == 0){
                    s.clear();
                    ToastUtil.showShortToastCenter("输入值不能为0");
                    return;
                }else {
                    bean= (int) (quantity*proportion);
                    tv_yidou_num.setText(String.format(getContext().getString(R.string.coin),String.valueOf(bean)));
                }
            }else{
                bean=0;
                tv_yidou_num.setText(String.format(getContext().getString(R.string.coin),String.valueOf(bean)));
            }
            // Empty text is reported as "0", so the listener always receives a number string along
            // with bean.
            onNewItemAddedListener.onInputTextChanged(s.toString().equals("")?"0":s.toString(),bean);
        }
    };
    public interface OnNewItemAddedListener {
        void onInputTextChanged(String index, int bean);
        void onNewItemAdded(String index, long bean);

    }
}
