/*
 * Edits or creates one quick-reply text and hands the save or delete to QuickReplyManagePresenter,
 * which answers through the QuickReplyManageView callbacks below. Which mode runs depends on
 * whether the launching intent carries a JSON-encoded reply under "REPLY_ITEM". With that extra,
 * initData fills replyItem, so save updates by id and the delete button is visible. Without it,
 * replyItem stays null, the delete button is hidden, and save adds a new reply. Each success
 * callback hides the loading indicator, posts an EventHelper event carrying the reply, and
 * finishes. Each failure callback only hides the indicator and shows the server message.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.QuickReplyManagePresenter;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.QuickReplyManageView;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.UserSigVO;

/**
 * 编辑快捷回复
 */
public class AddReplyAct extends BaseMvpActivity<QuickReplyManageView, QuickReplyManagePresenter> implements QuickReplyManageView {

    @BindView(R.id.title_AddReplyAct)
    View titleBar;

    @BindView(R.id.et_content)
    BaseEt contentEt;

    @BindView(R.id.tv_count)
    TextView countTv;

    /**
     * Null in add mode and set only by initData in edit mode; save, the delete flow and the change
     * and delete callbacks all branch on it or use it.
     */
    private UserSigVO.UserRepliesBean replyItem;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_add_reply;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(titleBar, R.string.edit_content, true);
        TitleBarHelper.setRightText(titleBar, R.string.delete, view -> deleteReplyItem());
        TitleBarHelper.getRightTv(titleBar).setTextColor(getResources().getColor(R.color.red_fc576b));

        // The watcher is attached before the setText(null) call so that clearing the field also
        // fires it, and the counter starts at "0/200" instead of its layout text.
        contentEt.addTextChangedListener(new EtInputListener());
        contentEt.setText(null);
        contentEt.setMaxLength(200, getString(R.string.max_input_length_200));
    }

    @Override
    protected void initData() {
        // The key must match the one written by openActivity(Activity, UserRepliesBean).
        String replyItemStr = getIntent().getStringExtra("REPLY_ITEM");
        if (!TextUtils.isEmpty(replyItemStr)) {
            replyItem = new Gson().fromJson(replyItemStr, UserSigVO.UserRepliesBean.class);
            contentEt.setText(replyItem.content);
            TitleBarHelper.getRightTv(titleBar).setVisibility(View.VISIBLE);
        } else {
            TitleBarHelper.getRightTv(titleBar).setVisibility(View.GONE);
        }
    }

    /**
     * The delete button is visible only when initData parsed a reply, so replyItem is non-null
     * whenever this dialog can be confirmed.
     */
    private void deleteReplyItem() {
        TitleHintDialog.showNoTitleDialog(this, getString(R.string.confirm_delete_this_reply), dialog -> {
            dialog.dismiss();
            presenter.deleteReply(replyItem);
            showLoading(R.string.deleting_reply);
        });
    }

    @Override
    public QuickReplyManagePresenter createPresenter() {
        return new QuickReplyManagePresenter();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // Surrounding whitespace is trimmed before the empty check, so a field holding only spaces
        // counts as empty and nothing is sent.
        String content = contentEt.getTrimText();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToastCenter(R.string.please_input_effective_content);
            return;
        }
        content = StringUtils.replaceLineBlanks(content);
        showLoading(R.string.loading);
        if (replyItem == null) {
            presenter.addReply(content);
        } else {
            presenter.changeReply(replyItem.id, content);
        }
    }

    @Override
    public void addReplySuccess(UserSigVO.UserRepliesBean reply) {
        hideLoading();
        ToastUtil.showShortToastCenter(R.string.reply_has_add);
        EventHelper.sendReplyAdd(reply);
        finish();
    }

    @Override
    public void addReplyFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToastCenter(msg);
    }

    @Override
    public void changeReplySuccess(Object data) {
        hideLoading();
        ToastUtil.showShortToastCenter(R.string.reply_has_changed);
        // The callback receives no content back, so the saved text is rebuilt from the field with
        // the same trim and replaceLineBlanks steps used in save. This relies on the field being
        // unchanged since save was pressed.
        replyItem.content = StringUtils.replaceLineBlanks(contentEt.getTrimText());
        EventHelper.sendReplyChanged(replyItem);
        finish();
    }

    @Override
    public void changeReplyFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToastCenter(msg);
    }

    @Override
    public void deleteReplySuccess(Object data) {
        hideLoading();
        EventHelper.sendReplyDeleted(replyItem);
        finish();
    }

    @Override
    public void deleteReplyFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToastCenter(msg);
    }

    @Override
    public QuickReplyManageView createView() {
        return this;
    }

    private class EtInputListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the untrimmed length of the whole field, so leading and trailing spaces count
            // toward the 200 shown.
            countTv.setText(contentEt.getText().length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Opens in edit mode: the reply travels as Gson JSON and the activity starts for result with
     * request code 11016.
     */
    public static void openActivity(Activity activity, UserSigVO.UserRepliesBean item) {
        Intent intent = new Intent(activity, AddReplyAct.class);
        intent.putExtra("REPLY_ITEM", new Gson().toJson(item));
        activity.startActivityForResult(intent, 11016);
    }

    /**
     * Opens in add mode. There is no extra, so initData hides the delete button, and no result is
     * requested.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, AddReplyAct.class);
        activity.startActivity(intent);
    }
}
