/*
 * Drives a two-tab square screen: the outer ViewPager's page 0 holds note categories, each a tab
 * of an inner pager with its own note list, and page 1 holds a paged question-and-answer list with
 * pull-to-refresh and load-more. initView builds both pages first, since every later step reaches
 * them through getOuterLayout by index. Requests go to SquarePresenter and come back through the
 * SquareView callbacks, which fill the adapters, write caches and switch loading, empty and
 * failure states. Results from launched activities (request codes 11006 to 11009) and sticky
 * EventBus events refresh categories, question rows, likes and note-upload progress, while a Timer
 * rebinds the question list every five minutes.
 */
package com.lemon.apairofdoctors.ui.fragment.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.NoteVpAdp2;
import com.lemon.apairofdoctors.adapter.PostInfoAdp;
import com.lemon.apairofdoctors.adapter.QuestionsAnswersSearchesAdapter;
import com.lemon.apairofdoctors.adapter.VpViewAdp;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.service.NotePostBean;
import com.lemon.apairofdoctors.service.NotePostService;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.home.HistorySearchActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.profile.UserProfileAct;
import com.lemon.apairofdoctors.ui.activity.square.NoteClassifyManageAct;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.activity.square.qa.PutQuestionsActivity;
import com.lemon.apairofdoctors.ui.activity.square.qa.QADetailsActivity;
import com.lemon.apairofdoctors.ui.presenter.square.SquarePresenter;
import com.lemon.apairofdoctors.ui.view.square.SquareView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.MagicIndicatorHelper;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.TPNSUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.answeredVOUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.indicator.ScaleTransitionPagerTitleView;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.NoteListVo;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.SearchProblemVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareFragment extends BaseMvpFragment<SquareView, SquarePresenter> implements SquareView {

    @BindView(R.id.vp_SquareFrg)                ViewPager      vp;
    @BindView(R.id.iv_add_SquareFrg)             ImageView      addIv;
    @BindView(R.id.magic_SquareFrg)             MagicIndicator magicIndicator;
    @BindView(R.id.lly_title_SquareFrg)         View           title;
    /**
     * Holds the two outer pages in the order built by initVp, so index 0 is the notes page and
     * index 1 the question page for getOuterLayout.
     */
    private VpViewAdp vpAdp;


    /**
     * Next question page to request. It starts at 1, and setQuestionFind sets it to the page just
     * shown plus one, so after page 2 arrives a load-more asks for page 3.
     */
    private int pageNoQuestion = 1;

    /**
     * Pending tab request: 1 selects the notes page, 2 the question page, and 0 means nothing is
     * pending.
     */
    private int target = 0;
    /**
     * Before the view exists vp is null, so the value is only stored and initView applies it
     * later. Once the pager exists the tab switches at once and the request is cleared. Any other
     * value leaves the current tab as it is.
     */
    public void setShowQuestion(int target) {
        this.target = target;
        if (null!=vp){
            if (target==1){
                vp.setCurrentItem(0);
            }else if (target==2){
                vp.setCurrentItem(1);
            }
            this.target = 0;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView(View view) {
        // Only touches the add button, so it can run before the pagers exist; page 0 is the tab
        // the pager starts on.
        setAddIcon(0);
        // Must come before initInterLocution, which reads the question page out of vpAdp.
        initVp();
        initInterLocution();
        // Applies a tab chosen through setShowQuestion before the view existed, then clears it so
        // it is not applied again.
        if (target==1){
            vp.setCurrentItem(0);
        }else if (target==2){
            vp.setCurrentItem(1);
        }
        this.target = 0;


        // Pushes the title bar below the status bar by padding its top with the status bar height.
        title.setPadding(0,StatusBarUtils.getStatusBarHeight(getBaseActivity()),0,0);

    }

    private QuestionsAnswersSearchesAdapter mQuestionsAdapter;
    /**
     * Backing list of mQuestionsAdapter; rows are changed here directly and then announced with
     * notify calls.
     */
    List<SearchProblemVO.RecordsDTO> testData;

    /**
     * Wires the question page: the initial load, retry, pull-to-refresh, row clicks, load-more and
     * the periodic rebind.
     */
    private void initInterLocution() {

        ListLoadLayout loadLayout = getOuterLayout(1);
        loadLayout.showLoading(null);
        // Posted so that turning on the spinner and requesting the first page run after the
        // current UI pass rather than during setup.
        loadLayout.getSrl().post(new Runnable() {
            @Override
            public void run() {
                loadLayout.getSrl().setRefreshing(true);
                refreshInterLocutionData();
            }
        });
        int padding = DensityUtil.dp2px(10);
        loadLayout.setPadding(padding,0,padding,0);
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                loadLayout.showLoading(null);
                loadLayout.getSrl().setRefreshing(true);
                refreshInterLocutionData();
            }
        });
        testData = new ArrayList<>();
        mQuestionsAdapter = new QuestionsAnswersSearchesAdapter(testData);
        loadLayout.setAdapter(mQuestionsAdapter);

        // Shows the cached first page, if any, through loadQuestionCacheCategorySuccess, so cached
        // rows can appear before fresh ones arrive.
        presenter.loadQuestionCategoryCache();

        loadLayout.getSrl().setOnRefreshListener(this::refreshInterLocutionData);

        mQuestionsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }

                    // Opens the detail with request code 11008 and the row position;
                    // onActivityResult uses that position to update or remove exactly this row.
                    QADetailsActivity.intoQADetails(getBaseActivity(), testData.get(position).getId(), 11008,position,testData.get(position).getAnswerId());


            }
        });


        mQuestionsAdapter
                .getLoadMoreModule();
        // Tapping the end-of-list footer does nothing.
        mQuestionsAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mQuestionsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNoQuestion is still 1 only when no page has been shown yet, so the pull
                // spinner also appears for this first load.
                if (pageNoQuestion == 1) {
                    loadLayout.getSrl().setRefreshing(true);
                }
                getQuestion();
            }
        });
        // Starts the periodic rebind once; later calls find task already set and do nothing.
        newTask();
    }

    private TimerTask task;
    private Timer timer = new Timer();
    /**
     * Delay and period of the rebind: 5 × 60 × 1000 = 300000 ms, which is five minutes.
     */
    private long questionTime = 5 * 60 * 1000;

    private void newTask() {
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {

                    // The task runs on the timer thread, so the adapter update is posted to the
                    // question page's view to run on the UI thread.
                    getOuterLayout(1).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mQuestionsAdapter != null) {
                                mQuestionsAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                }
            };
            // The first run comes after five minutes, then one every five minutes until onDestroy
            // cancels the timer.
            timer.schedule(task, questionTime, questionTime);
        }
    }


    /**
     * Requests pageNoQuestion with a page size of 10; setQuestionFind treats fewer than 10 rows as
     * the end of the list.
     */
    private void getQuestion() {
        presenter.getQuestionFind(pageNoQuestion, 10, null);
    }

    /**
     * Always asks for page 1. Load-more is switched off so it cannot fire during the refresh, and
     * setQuestionFind or onErr switches it back on.
     */
    private void refreshInterLocutionData() {
        mQuestionsAdapter
                .getLoadMoreModule().setEnableLoadMore(false);
        presenter.getQuestionFind(1, 10, null);
    }

    /**
     * Unchecked cast to whatever type the caller assigns, so callers must use LoadLayout for index
     * 0 and ListLoadLayout for index 1, as built in initVp.
     */
    private <T extends View> T getOuterLayout(int position) {
        return (T) vpAdp.getItemView(position);
    }

    private void initVp() {
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        List<View> viewList = new ArrayList<>();

        // Inflated with vp as parent only for layout params; attaching the view is left to the
        // pager adapter.
        LoadLayout loadLayoutNote = (LoadLayout) inflater.inflate(R.layout.item_note_vp_square_frg, vp, false);
        postInfoRv = loadLayoutNote.findViewById(R.id.rv_postInfo_NoteItem);

        // Retry on the notes page reloads the category list.
        loadLayoutNote.setOnRefreshClickListener(() -> initNoteCategory());
        viewList.add(loadLayoutNote);

        ListLoadLayout loadLayoutQuestion = (ListLoadLayout) inflater.inflate(R.layout.item_question_vp_square_frg, vp, false);
        // The cast assumes the refresh layout sits in a FrameLayout; its top margin is set to 1 dp
        // and requestLayout applies the change.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadLayoutQuestion.getSrl().getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px2(1);
        loadLayoutQuestion.getSrl().requestLayout();

        viewList.add(loadLayoutQuestion);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.note));
        titles.add(getString(R.string.interlocution));

        // Views and titles share index order: notes first, questions second.
        vpAdp = new VpViewAdp(viewList, titles);
        vp.setAdapter(vpAdp);
        vp.addOnPageChangeListener(new VpChangeListener());

        initIndicator();
    }

    /**
     * Builds the tab strip above the outer pager from vpAdp's titles.
     */
    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getBaseActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // No titles means an empty strip.
                return vpAdp.getTitles() == null ? 0 : vpAdp.getTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(vpAdp.getTitles().get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black_333));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab selects its page and also feeds twoClick, so a quick
                        // second tap on a tab scrolls that page's list to the top.
                        vp.setCurrentItem(index);
                        twoClick();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.blue_5c9eff));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the strip in step with swipes on the outer pager.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    public SquarePresenter createPresenter() {
        return new SquarePresenter();
    }

    @Override
    protected void initData(Context context) {
        // Cached categories are requested before the network fetch, so the note tabs can appear
        // without waiting for it.
        presenter.loadNoteCategoryCache();
        initNoteCategory();
    }


    /**
     * 笔记功能标记
     */


    private NoteVpAdp2 noteAdp;

    /**
     * Categories currently bound to the inner note pager, indexed like its tabs;
     * getNoteListUrlByPosition reads it to build category URLs.
     */
    private List<MyNoteCategoryVO.CategoryBean> addCategory;



    private class VpChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The add button's icon and visibility depend on which outer page is showing.
            setAddIcon(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @OnClick(R.id.iv_add_SquareFrg)
    public void add() {
        // Page 0 opens the note editor. Page 1 opens the question form with request code 11007,
        // and a successful return reloads the questions.
        if (vp.getCurrentItem() == 0) {
            NoteEditAct.openActivity(getBaseActivity());
        } else {
            PutQuestionsActivity.intoPutQuestions(getBaseActivity(), 11007);
        }
    }

    long mLastTime = 0;
    long mCurTime = 0;
    // A second tap on a tab within 300 ms scrolls the current list back to the top
    private void twoClick() {
        // Moves the previous tap time down before recording the new one, so the check compares the
        // last two taps.
        mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mLastTime < 300) {
            // Both times are reset after a hit so a third quick tap does not count again. Taps at
            // 1000 and 1200 ms give 200 < 300 and scroll; a tap at 1400 then compares 1400 with 0.
            mLastTime = 0;
            mCurTime = 0;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the notes page the list of the inner pager's current tab is scrolled,
                    // otherwise the question list is. On the notes page nothing happens until
                    // showNoteCategoryData has created noteAdp.
                    if (vp.getCurrentItem() == 0) {
                        if (noteAdp != null) {
                            int pagPosition = noteVp.getCurrentItem();
                            if (noteAdp.getRView(pagPosition) != null) {
                                noteAdp.getRView(pagPosition).scrollToPosition(0);
                            }
                        }
                    } else {
                        ((ListLoadLayout) getOuterLayout(1)).getRv().scrollToPosition(0);
                    }
                }
            });


        }
    }

    /**
     * The notes page shows the note icon only when the saved note status is 1 and hides the button
     * otherwise; the question page always shows the question icon.
     */
    private void setAddIcon(int position) {
        if (position == 0) {
            addIv.setImageResource(R.mipmap.ic_note_blue_2);
            if (SPUtils.getInstance().getNoteStatus() == 1) {
                addIv.setVisibility(View.VISIBLE);
            } else {
                addIv.setVisibility(View.GONE);
            }
        } else {
            addIv.setVisibility(View.VISIBLE);
            addIv.setImageResource(R.mipmap.ic_question_blue_2);
        }
    }


    MagicIndicator noteMagic;
    ViewPager noteVp;

    /**
     * Looks up the inner pager afresh because refreshNoteClassify may have replaced it.
     */
    private void initNoteCategory() {
        LoadLayout loadLayout = getOuterLayout(0);
        ViewPager noteVp = loadLayout.findViewById(R.id.vp_NoteItem);
        // The loading view covers the page only when no tabs are bound yet, either on first load
        // or after refreshNoteClassify put in an empty pager. Otherwise the current tabs stay
        // visible while the categories reload.
        if (null == noteVp || (null == noteVp.getAdapter())) {
            loadLayout.showLoading(getString(R.string.loading_user_note_category_info));
        }
        // Logged-in users get their own category list and others the full list; the presenter
        // answers through the category callbacks below.
        if (SPUtils.getInstance().isLogined()) {
            presenter.getMyNoteCategory();
        } else {
            presenter.getAllNoteCategory();
        }
    }

    @Override
    public void loadNoteCacheCategorySuccess(String cache) {
        // The cache is a JSON array of categories. A null parse result becomes an empty list
        // before the standard categories are added.
        List<MyNoteCategoryVO.CategoryBean> data = new Gson().fromJson(cache, new TypeToken<List<MyNoteCategoryVO.CategoryBean>>() {
        }.getType());
        if (data == null) {
            data = new ArrayList<>();
        }
        DataUtils.addNormalNoteCategory(data);
        // Unlike the network callbacks this does not call refreshNoteClassify, so the existing
        // inner pager receives the new adapter.
        showNoteCategoryData(data);
        LoadLayout loadLayout = getOuterLayout(0);
        loadLayout.showLoadSuccess();
    }

    private RecyclerView postInfoRv;
    private PostInfoAdp postInfoAdp;

    private String oldShowingNoteClassifyName;

    @Override
    public void getAllNoteCategoryFailed(int code, String error) {
        getNoteCategoryFailed(code, error);
    }

    @Override
    public void getAllNoteCategorySuccess(StringDataResponseBean<List<MyNoteCategoryVO.CategoryBean>> data) {


        LoadLayout loadLayout = getOuterLayout(0);
        // A missing list becomes empty so the standard categories can still be added and shown.
        if (data.data == null) {
            data.data = new ArrayList<>();
        }
        DataUtils.addNormalNoteCategory(data.data);
        // The pager is replaced before showNoteCategoryData binds a new adapter, so it starts with
        // no old pages. The cached list already includes the standard categories added on the
        // previous line.
        refreshNoteClassify();
        presenter.saveNoteCategoryCache(data.data);
        showNoteCategoryData(data.data);
        loadLayout.showLoadSuccess();
    }

    @Override
    public void getNoteCategorySuccess(StringDataResponseBean<MyNoteCategoryVO> restResponse) {
        LoadLayout loadLayout = getOuterLayout(0);
        // addNormalItem runs on the response first; its addCategory list is then cached and shown.
        restResponse.data.addNormalItem();
        presenter.saveNoteCategoryCache(restResponse.data.addCategory);
        refreshNoteClassify();
        showNoteCategoryData(restResponse.data.addCategory);
        loadLayout.showLoadSuccess();
    }

    @Override
    public void getNoteCategoryFailed(int code, String info) {
        // A 401 means the session is no longer valid. The push binding for the old user id is
        // removed, local login state is cleared, FOLLOW and sticky LOGOUT events are posted, step
        // tracking is ended, and the login screen opens with request code 11009.
        if (code == 401) {
            ToastUtil.showShortToast("登录状态已失效，请重新登录");
            String oldUserId = SPUtils.getInstance().getUserId();
            if (oldUserId != null) {
                TPNSUtils.unUser(oldUserId);
            }
            SPUtils.getInstance().logout();
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
            EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.LOGOUT, null));
            EventHelper.sendStepNumEnd();
            LoginActivity.openActivity(getBaseActivity(), 11009);
        } else {
            // Any other failure just drops the loading view and leaves whatever tabs were there.
            LoadLayout loadLayout = getOuterLayout(0);
            loadLayout.showLoadSuccess();
        }
    }

    /**
     * Binds the inner pager to a new NoteVpAdp2 for data, wires its tab strip and more button, and
     * reopens the tab whose name was remembered before a reload.
     */
    private void showNoteCategoryData(List<MyNoteCategoryVO.CategoryBean> data) {
        LoadLayout loadLayout = getOuterLayout(0);
        // The fields are re-read from the page because refreshNoteClassify may have swapped in a
        // new pager.
        noteVp = loadLayout.findViewById(R.id.vp_NoteItem);
        noteMagic = loadLayout.findViewById(R.id.magic_NoteItem);

        noteAdp = new NoteVpAdp2(data, new NoteVpDataCallback());
        // Selecting a tab triggers that tab's first load through NoteVpPageListener.
        noteVp.addOnPageChangeListener(new NoteVpPageListener());
        noteVp.setAdapter(noteAdp);

        addCategory = data;

        loadLayout.setOnRefreshClickListener(() -> initNoteCategory());


        MagicIndicatorHelper.init1(getBaseActivity(), noteMagic, data, noteVp, true);

        loadLayout.findViewById(R.id.iv_more_NoteItem).setOnClickListener(v -> toNoteClassifyManage());

        LogUtil.getInstance().e("showNoteCategoryData--oldId：" + oldShowingNoteClassifyName);
        // Restores the previous tab by name, since positions can shift after categories are
        // edited. With tabs [A, B, C] and a remembered name C the loop gives 2; an unknown or
        // empty name falls back to 0.
        int position = 0;
        if (!TextUtils.isEmpty(oldShowingNoteClassifyName)) {
            for (int i = 0; i < data.size(); i++) {
                MyNoteCategoryVO.CategoryBean c = data.get(i);
                if (TextUtils.equals(oldShowingNoteClassifyName, c.name)) {
                    position = i;
                    break;
                }
            }
        }
        LogUtil.getInstance().e("showNoteCategoryData--position：" + position);


        // The chosen tab is loaded directly rather than relying only on the page listener that
        // setCurrentItem may trigger.
        loadNotePageData(position);
        noteVp.setCurrentItem(position);
    }

    private void toNoteClassifyManage() {
        if (SPUtils.getInstance().isLogined()) {
            NoteClassifyManageAct.openActivity(getBaseActivity());
        } else {
            LoginActivity.openActivity(getBaseActivity(), 11009);
        }
    }


    /**
     * RvHelper.getPage combines the requested load kind with the tab's current page to give the
     * page number to send.
     */
    private int getNoteLoadPage(int position, int loadPage) {
        return RvHelper.getPage(loadPage, getNoteCurrentPage(position));
    }


    private int getNoteCurrentPage(int position) {
        return noteAdp.getItemVo(position).loadPage;
    }

    /**
     * Tab 0 uses the select list and tab 1 the follow list. Any other tab filters by its category,
     * preferring noteCategoryId and falling back to id. Each URL ends in ? or & so pageNo can be
     * appended: for category id 7 and page 2 the request becomes
     * /note/find?noteCategoryId=7&auditState=1&pageNo=2.
     */
    private String getNoteListUrlByPosition(int position) {
        String listUrl;
        if (position == 0) {
            listUrl = "/api/note/select_list?";
        } else if (position == 1) {
            listUrl = "/note/get/follow?";
        } else {
            MyNoteCategoryVO.CategoryBean category = addCategory.get(position);
            String id = TextUtils.isEmpty(category.noteCategoryId) ? category.id : category.noteCategoryId;
            listUrl = "/note/find?noteCategoryId=" + id + "&auditState=1&";
        }
        return listUrl;
    }

    private static int  noteposition = -1;
    private void loadNoteData(int position, int loadPage) {
        // Only an initial load of tab 0 reads the saved first page, which loadNoteCacheSuccess
        // shows alongside the network request.
        if (position == 0 && loadPage == 0) {
            //加载缓存
            presenter.loadCacheData();
        }



        String listUrl = getNoteListUrlByPosition(position);
        int page = getNoteLoadPage(position, loadPage);
        String urlParams = listUrl + "pageNo=" + page;
        // Position, computed page and load kind travel with the request so the callbacks can route
        // the result to the right tab.
        presenter.getNoteList(urlParams, position, page, loadPage);
    }

    @Override
    public void loadNoteCacheFailed(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void loadNoteCacheSuccess(String json) {
        // With no saved notes there is nothing to show; the network result fills the tab.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        SearchNoteVO cacheData = new Gson().fromJson(json, SearchNoteVO.class);
        // Cached notes always go to tab 0.
        noteAdp.setNoteListData(cacheData, 0, 0, 1);
    }

    @Override
    public void getNoteListSuccess(StringDataResponseBean<SearchNoteVO> data, int position, int loadPage, int firstLoad) {
        noteAdp.setNoteListData(data.data, position, firstLoad, loadPage);
        // Only tab 0's result is saved, and only when the presenter reports loadPage 1 and
        // firstLoad 0, so other loads leave the cached first page as it is.
        if (position == 0 && loadPage == 1 && firstLoad == 0) {
            String dataJson = new Gson().toJson(data.data);
            presenter.saveNoteCache(dataJson);
        }
    }

    //笔记加载失败
    @Override
    public void getNoteListFailed(int code, String info, int position, int loadType, int loadPage) {
        LogUtil.getInstance().e("加载笔记失败：" + code + "   " + info);
        // The adapter shows the error in the affected tab; a 401 also opens the login screen with
        // request code 11009.
        noteAdp.setNoteListError(code, info, position, loadPage, loadType);
        if (code == 401) {
            LoginActivity.openActivity(getBaseActivity(), 11009);
        }

    }

    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // When the connection returns, the question list retries through load-more, which calls
        // onLoadMore and so getQuestion, and the note adapter is told the network is back.
        if (netWorkState == true) {
            mQuestionsAdapter
                    .getLoadMoreModule().setEnableLoadMore(true);
            mQuestionsAdapter
                    .getLoadMoreModule().loadMoreToLoading();
            if (null != noteAdp) {
                noteAdp.setOnNetTrue();
            }
        }
    }

    @Override
    public void getQuestionFindSucc(BaseHttpResponse<SearchProblemVO> data, Integer page) {

        // A response without data is handled like a failure with code 0.
        if (null == data.getData()) {
            onErr(0, getOuterLayout(1));
            return;
        }
        setQuestionFind(data.getData(), page);

        // Only page 1 is cached, matching what loadQuestionCacheCategorySuccess shows as page 1.
        if (null != page && page == 1) {
// 保存缓存
            presenter.saveQuestionCategoryCache(data.getData());

        }

    }

    /**
     * Shared by network and cache results. Page 1 replaces the rows, any other page appends them,
     * and pageNoQuestion ends as page plus one.
     */
    private void setQuestionFind(SearchProblemVO data, int page) {
        ListLoadLayout outerLayout = getOuterLayout(1);
        // Pull-to-refresh and load-more are enabled again here after refreshInterLocutionData
        // turned load-more off.
        outerLayout.getSrl().setEnabled(true);
        mQuestionsAdapter
                .getLoadMoreModule().setEnableLoadMore(true);

        pageNoQuestion = page;
        if (page == 1) {
            testData.clear();

            testData.addAll(data.getRecords());
            mQuestionsAdapter.notifyDataSetChanged();

        } else {
            testData.addAll(data.getRecords());
            mQuestionsAdapter.notifyDataSetChanged();
        }

        // An empty list shows the no-questions view instead of a blank list.
        if (testData.size() == 0) {
            outerLayout.showNullData(R.string.no_question_answer);
        } else {

            outerLayout.showLoadSuccess();
        }


        SwipeRefreshLayout swipeRefreshLayout = outerLayout.getSrl();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // A short page marks the end: page 3 with 7 rows ends loading, while page 3 with 10 rows
        // leaves load-more open for page 4.
        if (data.getRecords().size() < 10) {
            mQuestionsAdapter
                    .getLoadMoreModule().loadMoreEnd();
        } else {
            mQuestionsAdapter
                    .getLoadMoreModule().loadMoreComplete();
        }

        pageNoQuestion++;
    }

    @Override
    public void getQuestionFindErr(int code, String message) {

        // onErr resets the refresh spinner and load-more. A code of -2 shows the server's message;
        // any other code shows a generic failure text.
        ListLoadLayout outerLayout = getOuterLayout(1);
        outerLayout.getSrl().setEnabled(true);
        onErr(code,  outerLayout);

        LogUtil.getInstance().e("getQuestionFindErr：" +code+"    "+message);
        if (code == -2) {
            ToastUtil.showShortToast(message);
        } else {
            ToastUtil.showShortToast(getString(R.string.question_answer_fail));
        }
    }

    @Override
    public void loadQuestionCacheCategorySuccess(String cache) {

        // A null or empty cache is ignored. Otherwise the cached data is shown as page 1, which
        // also sets pageNoQuestion to 2.
        if (null!=cache&&!cache.equals("")){
            SearchProblemVO myNoteCategoryVO = GsonUtils.gsonToBean(cache, SearchProblemVO.class);
            setQuestionFind(myNoteCategoryVO,1);
        }


    }

    /**
     * Ends any refresh and re-enables load-more. With no rows yet the whole page shows the failure
     * view with its retry; otherwise only the load-more footer shows the failure.
     */
    private void onErr(int t , ListLoadLayout loadLayout) {
        SwipeRefreshLayout swipeRefreshLayout = loadLayout.getSrl();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        mQuestionsAdapter
                .getLoadMoreModule().setEnableLoadMore(true);

        if (null == testData || testData.size() == 0) {
            loadLayout.showLoadFailed(null);
        } else {
            mQuestionsAdapter
                    .getLoadMoreModule().loadMoreFail();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a category change the open tab's name is remembered before the pager is replaced and
        // the categories reloaded, so showNoteCategoryData can reopen the same tab.
        if (requestCode == 11006 && resultCode == Activity.RESULT_OK) {
            //更新分类
            oldShowingNoteClassifyName = getShowingNoteClassify();
            refreshNoteClassify();


            initNoteCategory();
        }
        // A posted question or a detail screen closed with RESULT_OK reloads the questions from
        // page 1 with the spinner showing.
        if (requestCode == 11007 && resultCode == Activity.RESULT_OK) {
            //发布问题弹出
            ListLoadLayout outerLayout = getOuterLayout(1);
            outerLayout.getSrl().setRefreshing(true);
            pageNoQuestion = 1;
            getQuestion();


        }
        if (requestCode == 11008 && resultCode == Activity.RESULT_OK) {
            ListLoadLayout outerLayout = getOuterLayout(1);
            outerLayout.getSrl().setRefreshing(true);
            pageNoQuestion = 1;
            getQuestion();

        }
        // After login the category list is rebuilt for the user, and the add button is updated to
        // the new note status.
        if (requestCode == 11009 && resultCode == Activity.RESULT_OK) {
            //登陆成功
            refreshNoteClassify();


            initNoteCategory();
            setAddIcon(vp.getCurrentItem());

        }
        // The detail screen reports changes to one row by its position; a position of -1 means
        // none was sent, and then nothing is done. Result 11011 fills in an answer only for a row
        // with no answer content yet, using the serialized answer extra.
        if (requestCode == 11008 && resultCode == 11011) {
            //获取详情回调
            Integer curposition = data.getIntExtra("position", -1);
            if (null==curposition||curposition==-1){

            }else {
                //更新答案
                if (testData.get(curposition).getAnswerContent()==null||testData.get(curposition).getAnswerContent().equals("")){

                    IDoAnsweredVO iDoAnsweredVO = (IDoAnsweredVO) data.getSerializableExtra("answer");


                    if (null==iDoAnsweredVO){

                    }else {

                        SearchProblemVO.RecordsDTO answeredDTO = answeredVOUtils.getAnsweredDTO(testData.get(curposition), iDoAnsweredVO);

                        if (null!=answeredDTO){
                            testData.set(curposition,answeredDTO);

                            mQuestionsAdapter.notifyItemChanged(curposition);
                        }
                    }

                }
            }

        }

        // Result 11012 replaces the row's doctor like count with the doctorzannum extra, which
        // defaults to 0.
        if (requestCode == 11008 && resultCode == 11012) {
            //获取详情回调

            Integer curposition = data.getIntExtra("position", -1);

            int  zanNum = data.getIntExtra("doctorzannum", 0);
// 修改点赞数
            if (null==curposition||curposition==-1){

            }else {
                testData.get(curposition).setDoctorZanNum(zanNum);
                mQuestionsAdapter.notifyItemChanged(curposition);

            }

        }


        // Result 11013 removes the row; the whole list is rebound because later positions shift
        // down by one.
        if (requestCode == 11008 && resultCode == 11013) {
            //获取详情回调

            Integer curposition = data.getIntExtra("position", -1);
            // 删除问题
            if (null==curposition||curposition==-1){

            }else {
                testData.remove(((int)curposition));
                mQuestionsAdapter.notifyDataSetChanged();
            }

        }




    }

    /**
     * Name of the category behind the inner pager's current tab. noteAdp and noteVp must already
     * have been set by showNoteCategoryData.
     */
    private String getShowingNoteClassify() {
        int item = noteVp.getCurrentItem();
        MyNoteCategoryVO.CategoryBean shownClassify = noteAdp.getItemVo(item).noteType;
        return shownClassify.name;
    }

    /**
     * Replaces the first child of the inner pager's container with a new, empty ViewPager under
     * the same id, so findViewById returns the new one and the next showNoteCategoryData starts
     * without old pages or listeners. The new pager is added last and fills the container.
     */
    private void refreshNoteClassify() {
        LoadLayout loadLayout = getOuterLayout(0);
        ViewGroup frameLayout = loadLayout.findViewById(R.id.fly_vpGroup_NoteItem);
        frameLayout.removeViewAt(0);

        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setId(R.id.vp_NoteItem);
        frameLayout.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Requests a tab's first page only if it has never been loaded, then marks it as loading.
     */
    private void loadNotePageData(int position) {
        NoteListVo itemVo = noteAdp.getItemVo(position);
        boolean isUnreadNoteOfCurrentClassify = itemVo.isUnLoadedData();

        //未加载之前自动加载一次
        if (isUnreadNoteOfCurrentClassify) {
            loadNoteData(position, 0);
            itemVo.setLoading();
        }
    }


    /**
     * Lets NoteVpAdp2 ask the fragment for page loads, doctor pages, like changes and login.
     */
    private class NoteVpDataCallback implements NoteVpAdp2.Callback {
        @Override
        public void loadData(int position, int page) {

            loadNoteData(position, page);
        }

        @Override
        public void toDoctorPage(String userId, String photo, String name, String hospital) {
            CustomerHomePageActivity.intoHomepage(getBaseActivity(), userId, photo, name, hospital, null, null, null, null);
        }

        @Override
        public void likeChange(String id, String authId, int position) {
            noteLikeChange(id, authId, position);
        }

        @Override
        public void toLogin() {
            LoginActivity.openActivity(getBaseActivity(), 11009);
        }
    }

    /**
     * Changing a like needs a login; without one the login screen opens with request code 11009.
     */
    private void noteLikeChange(String noteId, String authId, int position) {
        if (!SPUtils.getInstance().isLogined()) {
            LoginActivity.openActivity(getBaseActivity(), 11009);
        } else {
            presenter.likeChange(noteId, authId, position);
        }
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> data, int position, String msg, String noteId, int like) {
        // The adapter applies the new like state to the note at position.
        noteAdp.setNoteLikeChanged(position, noteId, like);
    }

    //笔记点赞/取消失败
    @Override
    public void likeChangedFailed(int code, String info, int position, String noteId, String extra) {
        ToastUtil.showShortToast(info);
    }


    @OnClick(R.id.iv_search_SquareFrg)
    public void toSearch() {
        HistorySearchActivity.intoHistorySearch(getBaseActivity(), vp.getCurrentItem());
    }

    @OnClick(R.id.iv_head_SquareFrg)
    public void toMine() {
        if (SPUtils.getInstance().isLogined()) {
            UserProfileAct.openActivity(getBaseActivity());
        } else {
            LoginActivity.openActivity(getBaseActivity(), 11009);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again the add button is checked again, since note status may
        // have changed while it was hidden.
        if (!hidden && vp != null) {
            setAddIcon(vp.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Called on each resume, but registerEvent skips the work when already registered;
        // registration lasts until onDestroy.
        registerEvent();
        if (!isHidden() && vp != null) {
            setAddIcon(vp.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the five-minute question rebind.
        timer.cancel();
        unRegisterEvent();
    }

    private void unRegisterEvent() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * Registering delivers any sticky BaseEvent to onProgressChange, and the upload progress list
     * is drawn once right away.
     */
    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            refreshProgressLayout();
        }
    }

    /**
     * Runs on the main thread. Upload progress redraws the post list, a like change that carries
     * data is passed to the note adapter, and a user status change updates the add button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProgressChange(BaseEvent baseEvent) {
        if (baseEvent.getEvent() == BaseEvent.Event.NOTE_POST_PROGRESS) {
            refreshProgressLayout();
        } else if (baseEvent.getEvent() == BaseEvent.Event.NOTE_LIKE_CHANGE) {
            EventHelper.NoteLikeChangeEvent likeChangeEvent = (EventHelper.NoteLikeChangeEvent) baseEvent.getData();
            if (likeChangeEvent != null) {
                noteAdp.onLikeNoteEvent(likeChangeEvent.noteId,likeChangeEvent.isLiked);
            }
        } else if (baseEvent.getEvent() == BaseEvent.Event.USER_STATUS_CHANGED) {
            setAddIcon(vp.getCurrentItem());
        }
    }

    private void refreshProgressLayout() {
        // A missing layout manager is taken to mean the list has not been set up yet, so
        // initPostInfoRv runs on first use.
        if (postInfoRv.getLayoutManager() == null) {
            initPostInfoRv();
        }
        List<NotePostBean> p = NotePostService.getPostInfoList();
        if (!DataUtils.isEmpty(p)){
            NotePostBean notePostBean = p.get(0);
            LogUtil.getInstance().e("界面进度刷新："+notePostBean.progress);
        }
        // Shows NotePostService's current posts and hides the list entirely when there are none.
        postInfoAdp.setNewInstance(p);
        postInfoAdp.notifyDataSetChanged();

        if (DataUtils.isEmpty(postInfoAdp.getData())) {
            postInfoRv.setVisibility(View.GONE);
        } else {
            postInfoRv.setVisibility(View.VISIBLE);
        }
    }

    private void initPostInfoRv() {
        RvHelper.initNormalList(getBaseActivity(), postInfoRv);
        postInfoAdp = new PostInfoAdp();
        postInfoRv.setAdapter(postInfoAdp);

        // Row buttons: delete removes the post and re-post sends it again, both through
        // NotePostService with that row's bean.
        postInfoAdp.setOnItemChildClickListener((adapter, view, pos) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    deleteDraft(pos);
                    break;
                case R.id.iv_re_post:
                    rePost(pos);
                    break;
            }
        });
    }

    private void rePost(int pos) {
        List<NotePostBean> data = postInfoAdp.getData();
        NotePostBean bean = data.get(pos);
        NotePostService.rePost(getBaseActivity(), bean);
    }

    private void deleteDraft(int pos) {
        List<NotePostBean> data = postInfoAdp.getData();
        NotePostBean bean = data.get(pos);
        NotePostService.deletePost(getBaseActivity(), bean);
    }

    private class NoteVpPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            noteposition = position;
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting a tab loads its first page if that page has not been loaded yet.
            loadNotePageData(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public SquareView createView() {
        return this;
    }
}
