/*
 * Searches the chat conversations held by ChatMsgHelper by title, and keeps a search history that
 * is stored through SPUtils under SP_KEY and shown as tappable chips. initData resets the destroy
 * flag and calls initTim, which loads data at once if TimUtils reports a login, or else asks the
 * presenter for a user sig; that leads to loginTim and then LoginCallback, which loads the data.
 * initMsgData registers msgListener and filters the current list, onResume repeats it, and onPause
 * and onDestroy remove the listener. A search starts from the search button, the keyboard search
 * action or a history chip, and every path ends in onSearchClick and searchText.
 */
package com.lemon.apairofdoctors.ui.activity.consultation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ChatHistoryListAdapter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.login.BaseLoginAct;
import com.lemon.apairofdoctors.ui.presenter.chat.ChatListPresenter;
import com.lemon.apairofdoctors.ui.view.chat.ChatListView;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.vo.DoctorChatInfo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史聊天记录的界面
 */
public class ImSearchAct extends BaseLoginAct<ChatListView, ChatListPresenter> {
    /**
     * Shows only the conversations whose titles matched the last query, through adapter.
     */
    @BindView(R.id.rv_searchResult_ImSearchAct)
    RecyclerView rv;
    @BindView(R.id.et_search_ImSearchAct)
    BaseEt searchEt;
    private ChatHistoryListAdapter adapter;
    private EmptyLayout msgEly;
    /**
     * Holds the last query read by searchText; while it is null or empty, setSearchResultData
     * yields no results, so the empty view shows until a search runs.
     */
    String searchText;
    /**
     * History panel; onSearchClick hides it the first time a search runs.
     */
    @BindView(R.id.lly_searchHistory) View shLLy;
    @BindView(R.id.fl_label) FlowLayout mFlLabel;
    /**
     * History entries with the newest first; every change is written back to SP_KEY as the string
     * from GsonUtils.listtoStr.
     */
    private List<String> list;
    @BindView(R.id.tv_history) TextView mTvHistory;
    @BindView(R.id.iv_delete) ImageView mIvDelete;
    /**
     * deleteHistory writes an empty string here, which initHistory reads as having no history.
     */
    private static final String SP_KEY = "imHistorySearch";

    public static void openActivity(Activity fromAct){
        Intent i = new Intent(fromAct, ImSearchAct.class);
        fromAct.startActivity(i);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_im_search;
    }

    @Override
    protected void initData() {
        //重置销毁标识
        isDestroy = false;
        initTim();
        initHistory();
    }

    //初始化搜索历史
    private void initHistory(){
        // Starts empty so the list exists even when nothing has been stored; it is replaced only
        // when the stored string is non-empty.
        list = new ArrayList<>();
        String historyStr = SPUtils.getInstance().getString(SP_KEY);
        if (historyStr != null && !historyStr.equals("")){
            list = GsonUtils.strtoList(historyStr);
        }
        // With no entries, the heading and the delete icon are hidden; the chip layout is still
        // rebuilt, and ends up empty.
        if (list.size() == 0){
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        mFLayoutAdd();
    }

    //添加搜索历史数据
    private void mFLayoutAdd(){
        // Clears old chips first so that calling this again does not duplicate them.
        mFlLabel.removeAllViews();
        for (String s:list){
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(s);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the chip text into the box first, because search and searchText read
                    // the box, not the chip.
                    searchEt.setText(textView.getText().toString());
                    // Spaces are stripped only to test for emptiness: the chip "Dr Li" gives
                    // "DrLi", which is not empty, so the search runs; a chip of only spaces shows
                    // the toast instead.
                    String mes = textView.getText().toString().replaceAll(" ","");
                    if (mes != null && !mes.equals("")){
                        search(mes);
                    }else {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    }
                }
            });
            mFlLabel.addView(textView);
        }

    }

    /**
     * Skips the call when DoubleClickUtils reports a fast repeat click. Otherwise it moves the box
     * text to the front of the history, saves the history and runs onSearchClick; for example,
     * with ["a","b"] and "b" in the box, "b" is removed and reinserted, giving ["b","a"].
     */
    private void search(String s){
        if (DoubleClickUtils.isFastClick()){
            return;
        }

        if (s != null && !s.equals("")){
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).equals(searchEt.getText().toString())){
                    list.remove(i);
                }
            }
            // Stores the box text exactly as entered, not trimmed.
            list.add(0,searchEt.getText().toString());
            String str = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put(SP_KEY, str);
            onSearchClick();
        }

    }
    @Override
    protected void initView() {
        //设置软键盘搜索按钮为搜索文字样式
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // An action id of IME_ACTION_SEARCH or IME_ACTION_UNSPECIFIED starts a search here. The action
        // is reported as handled when there is no key event or the key event is Enter.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                onSearchClick();
                return event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
            return false;
        });
        //显示软键盘
        KeyboardUtils.showSoftInput(this, searchEt);
        // The adapter and the empty view must exist before any listener or login callback calls
        // setSearchResultData.
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatHistoryListAdapter();
        rv.setAdapter(adapter);
        msgEly = new EmptyLayout(this);
        msgEly.setErrorType(5);
        msgEly.setErrorMessage(getString(R.string.no_chat_record_click_to_refresh));
        // Tapping the empty view runs initTim again, retrying the login and the load.
        msgEly.setOnLayoutClickListener(new RefreshChatListener());
        adapter.setEmptyView(msgEly);
        adapter.setOnItemClickListener(new ItemClickListener());
    }

    @OnClick(R.id.iv_delete)
    public void deleteHistory(){
        // Clears the stored string, the in-memory list and the chips together so that all three
        // stay in step; shLLy keeps its current visibility.
        SPUtils.getInstance().put(SP_KEY, "");
        list.clear();
        mFlLabel.removeAllViews();
        mIvDelete.setVisibility(View.GONE);
        mTvHistory.setVisibility(View.GONE);
    }

    @Override
    public ChatListView createView() {
        // Only the two user sig callbacks act here; the other callbacks are left empty on this
        // screen.
        return new ChatListView() {
            @Override
            public void getUserSigSuccess(UserSigVO userSigVO) {
                // The generated signature is passed to loginTim, which continues the chain to
                // LoginCallback and then initMsgData.
                loginTim(userSigVO.genUserSig);
            }

            @Override
            public void getUserSigFailed(String errMsg) {
                ToastUtil.showShortToast(errMsg);
                showGetChatListFailed("获取UserSig失败，无法登录聊天服务器");
            }

            @Override
            public void changePriceSuccess(String priceLevel) {

            }

            @Override
            public void changePriceFailed(String msg) {

            }

            @Override
            public void statusChangeSuccess(String isNeedCommit) {

            }

            @Override
            public void statusChangeFailed(String msg) {

            }

            @Override
            public void startHealChatSuccess(HealChatInfoVo chatInfoVO) {

            }

            @Override
            public void startHealChatFailed(int code,String msg) {

            }

            @Override
            public void getWalletNotRecordedAmounSucscess(BaseHttpResponse<WalletNotRecordedVO> walletNotRecordedVOBaseHttpResponse) {

            }

            @Override
            public void getWalletNotRecordedAmounError(int code, String msg) {

            }

            @Override
            public void getUserUpdatePriceSucc(Integer response) {

            }

            @Override
            public void getUserUpdatePriceErr(int code, String msg) {

            }

            @Override
            public void doctorChatInfoSuccess(DoctorChatInfo doctorChatInfo) {

            }

            @Override
            public void doctorChatInfoFailed(String message) {

            }
        };
    }

    @Override
    public ChatListPresenter createPresenter() {
        return new ChatListPresenter();
    }

    private void initTim(){
        // If already logged in, the cached list is shown at once; otherwise the login chain runs
        // first.
        if (TimUtils.isLogined()){
            initMsgData();
        }else {
            presenter.getUserSig();
        }
    }

    //登录IM聊天系统
    private void loginTim(String sig){
        String userId = SPUtils.getInstance().getUserId();
        // Without a stored user id, the IM login is not attempted and a message is shown instead.
        if (TextUtils.isEmpty(userId)) {
            showGetChatListFailed("用户登录失效，请重新登录");
            return;
        }
        LogUtil.getInstance().w("登录的UserId：" + userId);
        TimUtils.login(userId, new LoginCallback(), sig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener again after onPause removed it, and re-filters the list that is
        // current now.
        initMsgData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed on pause, so list updates are applied only while the screen is in the
        // foreground.
        ChatMsgHelper.removeListener(msgListener);
    }

    private void showGetChatListFailed(String msg) {
        LogUtil.getInstance().e(msg);
        ToastUtil.showShortToast(msg);
    }

    // 界面是否已销毁
    boolean isDestroy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        ChatMsgHelper.removeListener(msgListener);
    }

    /**
     * On a refresh, the new list is filtered with the current searchText; on a failure, the
     * adapter is emptied, which brings up the empty view.
     */
    private ChatMsgHelper.OnMesRefreshListener msgListener = new ChatMsgHelper.OnMesRefreshListener() {
        @Override
        public void onMsgRefresh(int res, List<ConversationInfo> list) {
            setSearchResultData(list);
        }

        @Override
        public void onMsgLoadFailed(String error) {
            ToastUtil.showShortToast(error);
            adapter.setNewInstance(null);
        }
    };


    private void initMsgData(){
        if (!isDestroy) {
            ChatMsgHelper.addListener(msgListener);
            // Filters the list that is cached now instead of waiting for the next refresh.
            setSearchResultData(ChatMsgHelper.getMsgList());
        }
    }

    //设置数据
    private void setSearchResultData(List<ConversationInfo> list) {
        // Builds a new list on each call and keeps the titles that contain searchText, matched by
        // case-sensitive String.contains; for "Li", the titles "Dr Li" and "li" leave only "Dr
        // Li".
        List<ConversationInfo> result = new ArrayList<>();
        ConversationInfo conversationInfo;
        for (ConversationInfo info : list) {
            conversationInfo = info;
            if (TextUtils.isEmpty(searchText)) {
                //未输入关键字时不加入任何结果
            } else {
                //如果用户输入了内容，那么进行关键字匹配
                if (conversationInfo.getTitle().contains(searchText)) {
                    result.add(conversationInfo);
                }
            }
        }

        adapter.setNewInstance(result);
    }

    @OnClick(R.id.iv_back_ImSearchAct)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.tv_search_ImSearchAct)
    public void onSearchClick(){
        // Hides the history panel and the keyboard before reading the query, so the results take
        // the screen.
        shLLy.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(searchEt.getWindowToken(),this);
        searchText();
    }

    private void searchText(){
        // Reads the query through getTrimText and keeps it in searchText for later list refreshes.
        searchText = searchEt.getTrimText();
        // A non-empty query is added to the front of the history and saved only if it is not
        // already there; an entry that is already present keeps its position.
        if (!TextUtils.isEmpty(searchText) && !list.contains(searchText)) {
            list.add(0, searchText);
            String m = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put(SP_KEY, m);
        }

        //对于参数的考虑
        if (TextUtils.isEmpty(searchText)) {
          // An empty query leaves the results as they are and only shows the prompt.
          ToastUtil.showShortToast(R.string.enter_search_content);
        } else{
            //*进行动态匹配
            setSearchResultData(ChatMsgHelper.getMsgList());
        }
    }

    //点击刷新重新进行登录和拉取聊天列表的监听
    private class RefreshChatListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            //重置状态
            initTim();
        }
    }
    //列表中子Item点击的监听
    private class ItemClickListener implements OnItemClickListener{

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Reads from the activity's adapter field, not the adapter parameter; position indexes
            // the filtered results currently shown.
            ConversationInfo c = ImSearchAct.this.adapter.getData().get(position);
            String i = c.getId();
            String t = c.getTitle();
            // If toNoticeAct returns true, the item is not opened as a chat.
            boolean isNotice = TimUtils.toNoticeAct(getBaseActivity(),c);
            if (isNotice) {
                return;
            }
            TimUtils.toChatAct(i,t,true);
        }
    }

    //获取登录后的回调监听
    private class LoginCallback implements V2TIMCallback {

        @Override
        public void onSuccess() {
            initMsgData();
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            showGetChatListFailed("聊天系统登录失败，code:" + errorCode + "  msg:" + errorDesc);
        }
    }

    //获取好友列表的分组列表
    private class GetFriendGroupCallback implements V2TIMValueCallback<List<V2TIMFriendGroup>> {
        List<V2TIMConversation> resultList;
        //构造器传递会话列表
        public GetFriendGroupCallback(List<V2TIMConversation> resultList) {
            this.resultList = resultList;
        }

        @Override
        public void onError(int code, String desc) {
            showGetChatListFailed("获取好友分组信息失败,code:" + code + " desc:" + desc);
        }

        @Override
        public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {

            adapter.setNewInstance(TimUtils.getChatMsgList(v2TIMFriendGroups, resultList,searchText));
        }
    }
}
