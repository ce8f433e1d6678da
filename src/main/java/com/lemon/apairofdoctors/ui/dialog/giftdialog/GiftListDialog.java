/*
 * A bottom-anchored gift picker dialog. It splits the gift list into pages of eight for a
 * ViewPager2 and lets the user choose a give count, either from preset entries in a pop-up panel
 * or through an input dialog the listener opens. It shows the bean balance read from SPUtils.
 * Giving, recharging and count input are handed to a GiftDialogListener, which reads the choice
 * back through getChooseGift, getGiftCount and getNoteData. setGiftData and setNote must come
 * before the first show, because onCreate reads the gift list only once, and the getters that
 * touch views only work after onCreate.
 */
package com.lemon.apairofdoctors.ui.dialog.giftdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.MagicIndicatorHelper;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.NoteDetailVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The selected gift lives in the adapter; the selected count is kept only as the text of
 * giveCountTv.
 */
public class GiftListDialog extends AppCompatDialog {

    /**
     * 数据
     */
    private List<GiftVo> data;


    private MagicIndicator magic;
    private ViewPager2 vp;
    private GiftRvAdp adp;
    private BaseTv countTv;
    private GiftDialogListener onGiftDialogListener;
    private View chooseCountBgView;
    private LinearLayout giftCountChooseLly;
    private ImageView arrowIv;
    private TextView peasTv;
    private TextView giveCountTv;
    /**
     * The dialog never reads this itself; it only holds it so a listener can fetch it through
     * getNoteData.
     */
    private NoteDetailVO detailData;

    public void setNote(NoteDetailVO detailData) {
        this.detailData = detailData;
    }

    public GiftListDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_list, null);
        setContentView(contentView);
        Window window = getWindow();
        // The transparent window background lets the layout's own background show. Full width,
        // wrapped height and bottom gravity pin the sheet to the screen bottom, and a dimAmount of
        // 0 leaves the screen behind it undarkened.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
        // initView must run first, because initData uses the adapter and the indicator that it
        // creates.
        initView();
        initData();
    }

    /**
     * Gifts are cut into pages of eight: a new page starts whenever i % 8 == 0, so 19 gifts give
     * pages of 8, 8 and 3. A null list yields one empty page so the pager still shows a blank
     * grid, while an empty non-null list yields zero pages.
     */
    private void initData() {
        //设置数据
        //按8拆分
        List<List<GiftVo>> finalData = new ArrayList<>();
        // datum is never dereferenced while null, because i = 0 always opens the first page.
        List<GiftVo> datum = null;
        if (data == null) {
            datum = new ArrayList<>();
            finalData.add(datum);
            adp.setNewInstance(finalData);
            // The indicator is set up with the same page count the adapter received.
            MagicIndicatorHelper.init3(magic, vp, finalData.size());
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (i % 8 == 0) {
                datum = new ArrayList<>();
                finalData.add(datum);
            }
            datum.add(data.get(i));
        }
        adp.setNewInstance(finalData);
        MagicIndicatorHelper.init3(magic, vp, finalData.size());
    }

    private void initView() {
        vp = contentView.findViewById(R.id.vp_gift);
        adp = new GiftRvAdp();
        vp.setAdapter(adp);
        // Giving does nothing here beyond calling the listener, which reads the choice back from
        // this dialog.
        contentView.findViewById(R.id.tv_giveGift).setOnClickListener(view -> giveGift());
        //选择数量
        contentView.findViewById(R.id.lly_chooseGiveCount).setOnClickListener(view -> showChooseCount());
        chooseCountBgView = contentView.findViewById(R.id.view_countBg);
        giftCountChooseLly = (LinearLayout) contentView.findViewById(R.id.lly_giftCountChoose);
        // This uses the dialog's findViewById, which resolves the preset entries only because
        // setContentView has already run.
        setGiftCountItemListener();
        arrowIv = (ImageView) contentView.findViewById(R.id.iv_arrow);

        arrowIv.setImageDrawable(new ArrowDrawable());
        chooseCountBgView.setOnClickListener(view -> hideChooseCount());
        countTv = contentView.findViewById(R.id.tv_giftCount);
        // Tapping the count field asks the listener to open an input dialog. The chooser panel is
        // closed only when a listener is set.
        countTv.setOnClickListener(view -> {
            if (onGiftDialogListener != null) {
                onGiftDialogListener.onShowInputDialog();
                hideChooseCount();
            }
        });

        giveCountTv = (TextView) contentView.findViewById(R.id.tv_giveCount);

        //去充值
        contentView.findViewById(R.id.tv_toRecharge).setOnClickListener(view -> toRecharge());
        contentView.findViewById(R.id.tv_peasCount).setOnClickListener(view -> toRecharge());
        contentView.findViewById(R.id.ic_peas_gift).setOnClickListener(view -> toRecharge());
        peasTv = contentView.findViewById(R.id.tv_peasCount);
        // The balance is shown once at creation; changeDoctorBean refreshes it later.
        resetBeans();
        //关闭
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        magic = contentView.findViewById(R.id.magic);
    }

    /**
     * A null or empty stored balance is shown as "0".
     */
    private void resetBeans() {
        String doctorBean = SPUtils.getInstance().getDoctorBean();
        if (TextUtils.isEmpty(doctorBean)) {
            doctorBean = "0";
        }
        peasTv.setText(doctorBean);
    }


    private void toRecharge() {
        if (onGiftDialogListener != null) {
            onGiftDialogListener.onToRecharge();
        }
    }

    private void setGiftCountItemListener() {
        findViewById(R.id.tv_999Count).setOnClickListener(view -> countItemClick(view));
        findViewById(R.id.tv_666Count).setOnClickListener(view -> countItemClick(view));
        findViewById(R.id.tv_99Count).setOnClickListener(view -> countItemClick(view));
        findViewById(R.id.tv_66Count).setOnClickListener(view -> countItemClick(view));
        findViewById(R.id.tv_10Count).setOnClickListener(view -> countItemClick(view));
    }

    /**
     * The preset entry's text is copied as is; getGiftCount parses it later.
     */
    private void countItemClick(View view) {
        TextView countView = (TextView) view;
        giveCountTv.setText(countView.getText().toString());
        hideChooseCount();
    }

    private boolean onEtAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideChooseCount();
            String countStr = countTv.getText().toString();
            giveCountTv.setText(countStr);
            return true;
        }
        return false;
    }

    /**
     * Closes the panel, its backdrop and the arrow together, and dismisses the soft keyboard using
     * the count field's window token.
     */
    private void hideChooseCount() {
        giftCountChooseLly.setVisibility(View.GONE);
        chooseCountBgView.setVisibility(View.GONE);
        arrowIv.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(countTv.getWindowToken(), getContext());
    }

    /**
     * Unlike hideChooseCount, this does not touch the keyboard.
     */
    private void showChooseCount() {
        chooseCountBgView.setVisibility(View.VISIBLE);
        giftCountChooseLly.setVisibility(View.VISIBLE);
        arrowIv.setVisibility(View.VISIBLE);
    }

    private void giveGift() {
        if (onGiftDialogListener != null) {
            onGiftDialogListener.onGiveGift(this);
        }
    }

    public GiftListDialog setOnGiftDialogListener(GiftDialogListener onGiftDialogListener) {
        this.onGiftDialogListener = onGiftDialogListener;
        return this;
    }

    /**
     * Returns 0 before onCreate, and also before the first layout pass.
     */
    public int getLayoutHeight() {
        if (contentView != null) {
            return contentView.getHeight();
        }
        return 0;
    }

    /**
     * Gives the gap between the bottom of the content and the bottom of the window: a window
     * height of 2000, a top of 1400 and a layout height of 600 give 0.
     */
    public int getDialogBottom() {
        int wHeight = WindowUtils.getWindowHeight(getContext());
        //dialog顶部到屏幕的距离
        int dialogTop = getDialogTop();
        int lyHeight = getLayoutHeight();
        return wHeight - dialogTop - lyHeight;
    }

    /**
     * Needs contentView, so it must only be called after onCreate. Index 1 of the location array
     * is the on-screen y.
     */
    public int getDialogTop() {
        int[] ints = new int[2];
        contentView.getLocationOnScreen(ints);
        LogUtil.getInstance().e("getLocationOnScreen：" + Arrays.toString(ints));
        return ints[1];
    }

    /**
     * Only takes effect if called before the dialog is first created, since initData reads it only
     * in onCreate.
     */
    public void setGiftData(List<GiftVo> data) {
        this.data = data;
    }


    public GiftVo getChooseGift() {
        return adp.getChooseGift();
    }

    /**
     * Empty or non-numeric text yields 0 through the parseInt default.
     */
    public int getGiftCount() {
        String countStr = giveCountTv.getText().toString();
        return StringUtils.parseInt(countStr, 0);
    }

    /**
     * Re-reads the balance from SPUtils; call it after the stored value changes.
     */
    public void changeDoctorBean() {
        resetBeans();
    }

    /**
     * The text is stored unchecked; getGiftCount turns anything non-numeric into 0.
     */
    public void setGiftCount(String countStr) {
        giveCountTv.setText(countStr);
    }

    public interface GiftDialogListener {
        void onShowInputDialog();

        /**
         * The dialog itself is passed so the handler can read the chosen gift, count and note.
         */
        void onGiveGift(GiftListDialog giftListDialog);

        void onToRecharge();
    }

    public NoteDetailVO getNoteData() {
        return detailData;
    }
}
