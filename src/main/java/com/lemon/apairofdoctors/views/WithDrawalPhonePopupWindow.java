/*
 * A verification-code entry panel that shows the masked phone number a code was sent to, takes up
 * to six digits from an on-screen keypad grid into a VerifyInterLayout, and runs a resend
 * countdown. Keypad taps move currentIndex from -1 up to 5 while adding text, and backspace walks
 * it back down, blanking the matching box in the code's view group. setPhone starts a
 * java.util.Timer whose task posts a message each second to a main-looper Handler, which
 * decrements the shared time field and updates the resend label. The timer is cancelled and
 * dropped on detach, so a later setPhone builds a fresh one.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.KeyBoardAdapter;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WithDrawalPhonePopupWindow extends ConstraintLayout implements View.OnClickListener {
    private VerifyInterLayout mVerifyInterLayout;
    private TextView mTvShortMessagePhone;
    private VirtualKeyboardView virtualKeyboardView;
    private GridView gridView;
    private ArrayList<Map<String, String>> valueList;
    private EditText et;
    private ViewGroup viewGroup;
    /**
     * Ranges from -1 (nothing entered) to 5 (six digits entered) and is the index of the last
     * filled code box.
     */
    private int currentIndex = -1;//用于记录当前的位置
    private ImageView imgCancel;
    private TextView mTvTipsTime;
    private Timer timer = new Timer();
    /**
     * Seconds left in the resend countdown; after a reset to 60 the first tick shows 59.
     */
    private int time = 60;
    private TimerTask task;
    Context mContext;
    private String[] tvList;

    public WithDrawalPhonePopupWindow(Context context) {
        this(context,null);
    }

    public WithDrawalPhonePopupWindow(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated with no root and added as this layout's child at the end of the constructor.
        View view = View.inflate(context, R.layout.layout_popup_withdrawal_short_message, null);
        virtualKeyboardView = (VirtualKeyboardView) view.findViewById(R.id.virtural_keyboard_view);
        imgCancel = (ImageView) view.findViewById(R.id.iv_close);
        mVerifyInterLayout=view.findViewById(R.id.verify_inter_layout);
        mTvShortMessagePhone=view.findViewById(R.id.tv_short_message_phone);
        mTvTipsTime=view.findViewById(R.id.tv_tips_time);
        mTvTipsTime.setOnClickListener(this);
        mVerifyInterLayout.setOnCodeChangeListener(new VerifyListener());
        gridView = virtualKeyboardView.getGridView();
        et = mVerifyInterLayout.getEt();
        viewGroup = mVerifyInterLayout.getTvGroup();
        et.clearFocus();
        // Keeps the field from taking focus on touch; the keypad grid feeds it instead.
        et.setFocusableInTouchMode(false);
        // Must run before setupView, which builds the keypad adapter from valueList.
        initValueList();
        initView(view);
        setupView();
        addView(view);
    }
    /**
     * 填充验证码GridView的值
     */
    private void initValueList() {
        // Builds twelve keys in grid order: positions 0–8 hold "1"–"9", 9 holds ".", 10 holds "0",
        // and 11 holds an empty label that acts as backspace.
        valueList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            valueList.add(map);
        }
    }

    private void initView(View contentView) {
        tvList = new String[6];

    }

    public void setPhone(String phone) {
        mTvShortMessagePhone.setText("验证码已发送至"+ PhoneTextUtil.phoneEncryption(phone));
        // The timer is null after onDetachedFromWindow, and a cancelled java.util.Timer cannot
        // schedule again.
        if (timer == null) {
            timer = new Timer();
        }
        // A TimerTask can be scheduled only once, so the old one is cancelled and TimeTask()
        // builds a new one.
        if (task!=null){
            task.cancel();
        }
        TimeTask();

        // First tick after one second, then one every second.
        timer.schedule(task,1000,1000);
    }

    /**
     * Set in the constructor; setOnFinishInput replaces it with a listener that reports a full
     * code.
     */
    private class VerifyListener implements VerifyInterLayout.OnCodeChangeListener {
        @Override
        public void onCodeChanged() {
            mVerifyInterLayout.getVerifyCode().length();
            mVerifyInterLayout.getTextCount();
        }
    }

    /**
     * Calls deleteText once per step from currentIndex down to -1 inclusive, so currentIndex 2
     * gives four calls, then leaves the index at -1.
     */
    public void ClearInput(){
        while (currentIndex>=-1){
            mVerifyInterLayout.deleteText();
            currentIndex--;
        }
        currentIndex = -1;
    }

    private void setupView() {
        KeyBoardAdapter keyNumAdapter = new KeyBoardAdapter(mContext, valueList);
        gridView.setAdapter(keyNumAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0–8 and 10 are digits; 9 (".") is ignored and 11 is backspace.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    // From -1 the first digit moves the index to 0; the branch for 4 takes the
                    // sixth digit to 5, and any later digit is dropped.
                    if (currentIndex >= -1 && currentIndex < 4) {   //判断输入位置————要小心数组越界
                        currentIndex++;
                        mVerifyInterLayout.addText(valueList.get(position).get("name"));
                    }else if (currentIndex==4){
                        currentIndex++;
                        mVerifyInterLayout.addText(valueList.get(position).get("name"));
                    }
                } else {
                    if (position == 11) {      //点击退格键
                        // Deletes only while a digit is entered; at index 2 the index becomes 1
                        // and box 2 is blanked.
                        if (currentIndex - 1 >= -1) {   //判断是否删除完毕————要小心数组越界
                            currentIndex--;
                            TextView tvCode = (TextView) viewGroup.getChildAt(currentIndex + 1);
                            tvCode.setText("");
                        }
                    }
                }
            }
        });
    }

    private MessageOnClickInterface messageOnClickInterface;

    public void setMessageOnClickInterface(MessageOnClickInterface messageOnClickInterface) {
        this.messageOnClickInterface = messageOnClickInterface;
    }

    @Override
    public void onClick(View v) {
        time=60;
        if (task==null){
            TimeTask();
        }
        if (timer==null){
            timer=new Timer();
        }
        // The callback is invoked without a null check, so setMessageOnClickInterface must be
        // called before the label can be tapped.
        messageOnClickInterface.onMessageClick();

    }

    /**
     * The Timer runs tasks on its own background thread, so the task only posts message 1 and the
     * label is updated in the main-looper handler.
     */
    public void TimeTask(){
      task= new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // At zero the label switches to the resend text and becomes clickable; otherwise it
            // counts down and stays disabled.
            if (time == 0) {
                mTvTipsTime.setText(mContext.getString(R.string.resend));
                mTvTipsTime.setTextColor(mContext.getResources().getColor(R.color.main_color));
                mTvTipsTime.setEnabled(true);
            } else {
                time--;
                mTvTipsTime.setText(time + "s后可重新发送");
                mTvTipsTime.setTextColor(mContext.getResources().getColor(R.color.text_brief_introduction));
                mTvTipsTime.setEnabled(false);
            }
        }
    };

    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        mVerifyInterLayout.setOnCodeChangeListener(new VerifyInterLayout.OnCodeChangeListener() {
            @Override
            public void onCodeChanged() {
                    // Fires once the code reaches six characters, the same count the keypad
                    // allows.
                    if (mVerifyInterLayout.getVerifyCode().length()==6){
                        pass.inputFinish(mVerifyInterLayout.getVerifyCode());
                    }
                }
            });
        }


    public interface MessageOnClickInterface{

        void onMessageClick();

    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks once the view leaves the window and drops any queued tick so the handler no
        // longer touches the label.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        task = null;
        handler.removeMessages(1);
    }

    public ImageView getImgCancel() {
        return imgCancel;
    }
}
