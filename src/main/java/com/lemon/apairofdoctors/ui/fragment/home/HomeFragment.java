/*
 * Builds the home screen as a RecyclerView fed by one list of HomeVO slots, first from local
 * caches and then from network results. Presenter callbacks form a chain: the banner, note and
 * question cache callbacks each append slots and start the next load. The banner, note, news and
 * question requests then each replace a slot by index and start the next request. In the chain
 * started here, the final layout is the banner at 0, notes at 1, an ad placeholder at 2, news at 3
 * and questions at 4. Every replace therefore depends on the appends that came before it.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomeFragmentAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.HistorySearchActivity;
import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.home.disease.DiseaseClassificationActivity;
import com.lemon.apairofdoctors.ui.activity.home.drugs.DrugsClassificationActivity;
import com.lemon.apairofdoctors.ui.activity.home.healthy.HealthySearchActivity;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalInquiryActivity;
import com.lemon.apairofdoctors.ui.activity.home.journalism.JournalismConsultingActivity;
import com.lemon.apairofdoctors.ui.activity.home.journalism.JournalismDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.home.scan.ScanTypeActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.goldcoin.GoldCoinCoreActivity;
import com.lemon.apairofdoctors.ui.activity.my.profile.MyFollowAct;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video1.VideoNoteAct;
import com.lemon.apairofdoctors.ui.activity.square.qa.AnswerDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.qa.PutQuestionsActivity;
import com.lemon.apairofdoctors.ui.presenter.home.HomePresenter;
import com.lemon.apairofdoctors.ui.view.home.HomeView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.HomeBannerVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.HomeQuestionSelectListVO;
import com.lemon.apairofdoctors.vo.HomeVO;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own HomeView, as createView shows, so each presenter result lands in one of the
 * callback methods below.
 */
public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView {


    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    @BindView(R.id.iv_gold)
    ImageView mIvGold;
    @BindView(R.id.tv_sign_in)
    BaseTv mTvSignIn;
    @BindView(R.id.view_titleLine)
    View mViewTitleLine;
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Ordered slots rendered by the adapter. Position matters because callbacks swap entries with
     * remove and add at fixed indexes.
     */
    private List<HomeVO> homeVOS;
    /**
     * Side copy holding the latest fetched note page and news list. It is created in initView and
     * filled by setNoteData and postNewSearchSucc.
     */
    private HomeVO homeVO;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Context context) {

        LogUtil.getInstance().e("HomeFragment");
        homeVOS = new ArrayList<>();

        // Starts the cache chain. The list must be empty at this point because each cache callback
        // appends its slot in order.
        presenter.loadBannerCategoryCache();


    }

    @Override
    public void showVIew(String info) {

    }

    @Override
    public void setBanner(BaseHttpListResponse<HomeBannerVO> baseHttpListResponse) {
        List<HomeBannerVO> data = baseHttpListResponse.getData();
        HomeVO bannerHomeVO = new HomeVO();
        bannerHomeVO.setHomeBannerBean(data);

        // Swaps slot 0 in place. This relies on the banner cache callback having filled the list;
        // on an empty list, remove(0) throws IndexOutOfBoundsException.
        homeVOS.remove(0);
        homeVOS.add(0, bannerHomeVO);


        // A null banner list still replaces slot 0 but is never written to the cache.
        if (data!=null){
            String json = JSONObject.toJSONString(data);
            presenter.saveBannerCache(json);
        }

        SPUtils.getInstance().getUserId();

        if (SPUtils.getInstance().isLogined()) {

            // Either way the next request is page 1 of notes at 9 per page, which matches the
            // 9-record trim applied to the cached notes.
            presenter.getNoteData(1, 9);

        } else {
            presenter.getNoteData(1, 9);
        }


    }

    @Override
    public void onBannerError(int code, String info) {


    }

    @Override
    public void onFollowError(int code, String info) {
        // A failed follow request still moves the chain on to the note request.
        presenter.getNoteData(1, 9);
    }

    @Override
    public void setFollowSuccess(BaseHttpResponse<HomeFollowVO> baseHttpResponse) {

    }

    @Override
    public void onQuestionError(int code, String info) {
        // Shows the failure view only when slot 3 has no news list and either fewer than four
        // entries exist or slots 0, 1, 2 and 4 all lack the field checked for them. Otherwise the
        // cached or partly loaded content stays on screen.
        if ((homeVOS == null || homeVOS.size() < 4
                || (homeVOS.get(0) == null || homeVOS.get(0).getHomeBannerBean() == null)
                && (homeVOS.get(1) == null || homeVOS.get(1).getHomeFollowVO() == null)
                && (homeVOS.get(2) == null || homeVOS.get(2).getHomeNoteSelectedVO() == null)
                && (homeVOS.get(4) == null || homeVOS.get(4).getHomeQuestionSelectListVO() == null))
                && (homeVOS.get(3) == null || homeVOS.get(3).getJournalismConsultingVOList() == null)) {
            mEmptyLayout.showLoadFailed(null);
            homeFragmentAdapter.setNewInstance(homeVOS);
            homeFragmentAdapter.notifyDataSetChanged();
            ToastUtil.showShortToast(info);

        }


    }

    @Override
    public void postNewSearchSucc(BaseHttpListResponse<JournalismConsultingVO> journalismConsultingVOBaseHttpListResponse) {


        // The question request starts before this slot update. Its success replaces slot 4, which
        // setNoteData or onNoteoError appended earlier.
        presenter.getQuestionSelect(1, 5);


        List<JournalismConsultingVO> data = journalismConsultingVOBaseHttpListResponse.getData();
        HomeVO homeVO = new HomeVO();
        homeVO.setJournalismConsultingVOList(data);

        // News overwrites slot 3, which held the cached question block until now. The fresh
        // questions end up at slot 4 instead.
        homeVOS.remove(3);
        homeVOS.add(3, homeVO);


        this.homeVO.setJournalismConsultingVOList(data);

    }

    @Override
    public void postNewSearchErr(int code, String info) {
        // A news failure leaves the cached questions at slot 3 and still moves on to the question
        // request.
        presenter.getQuestionSelect(1, 5);

    }

    @Override
    public void onNoteoError(int code, String info) {
        // Appends the slot 4 entry just as setNoteData does, so setQuestionSelect still has an
        // entry to replace. Slot 1 keeps the cached notes.
        HomeVO homeVO1 = new HomeVO();
        homeVO1.nativeUnifiedADData = new ArrayList<>();
        homeVOS.add(homeVO1);
        presenter.getNews(1, 5);
    }

    @Override
    public void setNoteData(BaseHttpResponse<SearchNoteVO> searchNoteVOBaseHttpResponse) {

        presenter.getNews(1, 5);

        SearchNoteVO searchNoteVO = searchNoteVOBaseHttpResponse.getData();
        // The fetched page is tagged item type 1, unlike the type 2 that the note cache path uses.
        searchNoteVO.setItemtype(1);


        HomeVO homeVO = new HomeVO();
        homeVO.setHomeNoteSelectedVO(searchNoteVO);

        // Replaces the cached notes at slot 1 with the fetched page.
        homeVOS.remove(1);
        homeVOS.add(1, homeVO);


        this.homeVO.setHomeNoteSelectedVO(searchNoteVOBaseHttpResponse.getData());


        String s = JSONObject.toJSONString(searchNoteVO);


        // Only a page with at least one record is written to the note cache, so an empty response
        // never replaces stored notes.
        if (!(homeVOS.get(1).getHomeNoteSelectedVO() == null ||
                homeVOS.get(1).getHomeNoteSelectedVO().getRecords() == null ||
                homeVOS.get(1).getHomeNoteSelectedVO().getRecords().size() == 0

        )) {
            presenter.saveNoteCache(s);
        }


        // This appended entry becomes index 4, the slot setQuestionSelect replaces, so this method
        // or onNoteoError must run first. Each call appends one more entry.
        HomeVO homeVO1 = new HomeVO();
        homeVO1.nativeUnifiedADData = new ArrayList<>();
        homeVOS.add(homeVO1);


    }

    @Override
    public void setQuestionSelect(BaseHttpResponse<HomeQuestionSelectListVO> homeQuestionSelectListVOBaseHttpResponse) {

        HomeQuestionSelectListVO data = homeQuestionSelectListVOBaseHttpResponse.getData();
        // The response data is dereferenced without a check, so this path expects a non-null body.
        data.setItemtype(4);

        HomeVO homeVO = new HomeVO();
        homeVO.setHomeQuestionSelectListVO(data);

        // Slot 4 exists only because setNoteData or onNoteoError appended it.
        homeVOS.remove(4);
        homeVOS.add(4, homeVO);


        // Publishes the whole list at once and hides the loading state. The ad arrives later into
        // slot 2.
        homeFragmentAdapter.setNewInstance(homeVOS);
        homeFragmentAdapter.notifyDataSetChanged();

        mEmptyLayout.showLoadSuccess();


        // Load the native ad a little later and put it into slot 2
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 2000 ms pause runs on the new thread, so the list is already shown
                    // before the ad request starts.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }


                NativeUnifiedAD adManager = new NativeUnifiedAD(getContext(), "YOUR_AD_POSITION_ID", new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> adList) {
                        HomeVO homeVO = new HomeVO();
                        homeVO.nativeUnifiedADData = adList;

                        // Replaces the empty slot 2 entry with the loaded ads. onNoAD leaves that
                        // entry unchanged.
                        homeVOS.remove(2);
                        homeVOS.add(2, homeVO);

                        homeFragmentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoAD(AdError error) {

                    }
                });
                // Requests a single ad.
                adManager.loadData(1);

            }
        }).start();


    }

    @Override
    protected void initView(View view) {
        // Sizes the title spacer to the status bar height so the header content sits below the
        // status bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = mViewTitleLine.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mViewTitleLine.setLayoutParams(layoutParams);

        // Must exist before setNoteData or postNewSearchSucc write into it.
        homeVO = new HomeVO();


        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        mRvHome.setLayoutManager(llm);
        // The adapter receives the same homeVOS object. Later callbacks mutate that list and hand
        // it back through setList or setNewInstance.
        homeFragmentAdapter = new HomeFragmentAdapter(homeVOS);
        mRvHome.setAdapter(homeFragmentAdapter);


        // Cast once and captured by the click handler below, which calls into it for codes 8, 9,
        // 101 and 102.
        MainActivity mainActivity = (MainActivity) getActivity();

        homeFragmentAdapter.setItemOnClickInterface(new HomeFragmentAdapter.ItemOnClickInterface() {


            @Override
            public void onItemClick(int pos) {
                // Codes 101, 102 and 103 repeat the actions of 8, 9 and 4. Any code not listed
                // does nothing.
                switch (pos) {
                    case 0:
                        Intent intent = new Intent(context, LookingForDoctorActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        PutQuestionsActivity.intoPutQuestions(getBaseActivity());
                        break;
                    case 2:
                        HealthySearchActivity.intoHealthySearch(getContext());
                        break;
                    case 3:
                        ScanTypeActivity.intoScanType(getContext());
                        break;
                    case 4:
                        JournalismConsultingActivity.intoJournalismConsulting(getContext());
                        break;
                    case 5:
                        DrugsClassificationActivity.intoDrugsClassification(getContext());
                        break;
                    case 6:
                        DiseaseClassificationActivity.intoDiseaseClassification(getContext());
                        break;
                    case 7:
                        HospitalInquiryActivity.intoHospitalInquiry(getContext());
                        break;
                    case 8:
                        mainActivity.showSquareNote();
                        break;
                    case 9:
                        mainActivity.showSquareQuestion();
                        break;
                    case 101:
                        mainActivity.showSquareNote();
                        break;
                    case 102:
                        mainActivity.showSquareQuestion();
                        break;
                    case 103:
                        JournalismConsultingActivity.intoJournalismConsulting(getContext());
                        break;

                }
            }

            @Override
            public void onBannerClick(int pos) {

                // Ignores positions outside the slot 0 banner list, including when that slot has
                // no banner list.
                if (homeVOS.get(0) == null || homeVOS.get(0).getHomeBannerBean() == null || homeVOS.get(0).getHomeBannerBean().size() <= pos) {
                } else {


                    // skipType 1 opens the banner link in the web screen. skipType 2 starts the
                    // Activity class named by androidUrl and passes its activityId. Null or any
                    // other value does nothing.
                    Integer skipType = homeVOS.get(0).getHomeBannerBean().get(pos).skipType;

                    if (skipType != null && skipType == 1) {

                        WebActivity.intoWeb(getContext(), "医册", homeVOS.get(0).getHomeBannerBean().get(pos).getLink());

                    } else if (skipType != null && skipType == 2) {


                        try {
                            // Class.forName throws when this build has no class by that name. The
                            // catch then shows a prompt to update the app instead of crashing.
                            Class<?> aClass = Class.forName(homeVOS.get(0).getHomeBannerBean().get(pos).androidUrl);
                            Intent intent2 = new Intent(getContext(), aClass);
                            intent2.putExtra("activityId", homeVOS.get(0).getHomeBannerBean().get(pos).activityId);
                            startActivity(intent2);
                        } catch (Exception e) {
                            ToastUtil.showShortToast("请安装最新版医册后查看");
                            e.printStackTrace();
                        }

                    }

                }


            }

            @Override
            public void onQuestionItemClick(String questionId, String year) {
                AnswerDetailsActivity.intoAnswerDetails(getContext(), questionId, year);
            }

            @Override
            public void onNoteItemClick(String contentInfoId, int type, String bucket, String path, Integer width, Integer height, Integer duration) {


                // Type 1 opens an image note, and type 2 opens a video note with its bucket, path,
                // size and duration. Other types are ignored.
                if (type == 1) {
                    ImageNoteAct2.openActivity(context, contentInfoId);
                } else if (type == 2) {
                    VideoNoteAct.openActivity2(context, contentInfoId, bucket, path, width, height, duration);

                }

            }

            @Override
            public void onFollowItemClick() {
                MyFollowAct.openActivity(getBaseActivity(), 0);

            }

            @Override
            public void onNewsItemClick(String itemId) {
                JournalismDetailsActivity.intoJournalismDetails(getContext(), itemId);
            }


        });


        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Empties every slot before the reload starts again from the banner cache.
                homeVOS.clear();
                // The loading state stays up until setQuestionSelect calls showLoadSuccess, or
                // until onQuestionError shows the failure view.
                mEmptyLayout.showLoading(null);
                presenter.loadBannerCategoryCache();
            }


        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }


    @OnClick(R.id.tv_search)
    public void onClick() {
        Intent intent = new Intent(getContext(), HistorySearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check stops repeated resumes from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {


            EventBus.getDefault().register(this);

        }

    }


    @Override
    public void loadBannerCacheCategorySuccess(String homeListBeans) {
        // With no banner cache, a one-item list holding HomeBannerVO(0) fills slot 0 so that
        // setBanner has an entry to replace.
        if (homeListBeans == null || homeListBeans.equals("")) {
            List<HomeBannerVO> homeBannerVOS = new ArrayList<>();
            homeBannerVOS.add(new HomeBannerVO(0));
            HomeVO bannerHomeVO = new HomeVO();
            bannerHomeVO.setHomeBannerBean(homeBannerVOS);
            homeVOS.add(bannerHomeVO);
        } else {
            List<HomeBannerVO> homeBannerVOS = GsonUtils.jsonToList(homeListBeans, HomeBannerVO.class);
            HomeVO bannerHomeVO = new HomeVO();
            bannerHomeVO.setHomeBannerBean(homeBannerVOS);
            homeVOS.add(bannerHomeVO);
        }


        // Moves on to the note cache. The follow cache is not requested here.
        presenter.loadNoteCategoryCache();
    }

    @Override
    public void loadFollowCacheCategorySuccess(String homeListBeans) {
        // A logged-out user, or an empty cache, gets an empty HomeFollowVO. Whenever this callback
        // runs, it appends one more slot, shifting the indexes that later callbacks replace.
        if (SPUtils.getInstance().isLogined()) {
            if (homeListBeans == null || homeListBeans.equals("")) {
                HomeFollowVO homeFollowVO = new HomeFollowVO();
                homeFollowVO.setItemtype(1);
                HomeVO homeVO = new HomeVO();
                homeVO.setHomeFollowVO(homeFollowVO);
                homeVOS.add(homeVO);
            } else {
                HomeFollowVO homeFollowVO = GsonUtils.gsonToBean(homeListBeans, HomeFollowVO.class);
                homeFollowVO.setItemtype(1);
                HomeVO homeVO = new HomeVO();
                homeVO.setHomeFollowVO(homeFollowVO);
                homeVOS.add(homeVO);
            }
        } else {
            HomeFollowVO homeFollowVO = new HomeFollowVO();
            homeFollowVO.setItemtype(1);
            HomeVO homeVO = new HomeVO();
            homeVO.setHomeFollowVO(homeFollowVO);
            homeVOS.add(homeVO);
        }


        presenter.loadNoteCategoryCache();
    }

    @Override
    public void loadNoteCacheCategorySuccess(String homeListBeans) {
        if (homeListBeans == null || homeListBeans.equals("")) {
            SearchNoteVO searchNoteVO = new SearchNoteVO();
            searchNoteVO.setItemtype(2);
            HomeVO homeVO = new HomeVO();
            homeVO.setHomeNoteSelectedVO(searchNoteVO);
            homeVOS.add(homeVO);


        } else {
            SearchNoteVO homeNoteSelectedVO = GsonUtils.gsonToBean(homeListBeans, SearchNoteVO.class);

            // Keeps at most 9 cached notes. A 12-record cache is cut to its first 9, while 9 or
            // fewer records stay as they are.
            if (

                            homeNoteSelectedVO.getRecords()!=null&&
                            homeNoteSelectedVO.getRecords().size() >= 10

            ) {

                homeNoteSelectedVO.setRecords(homeNoteSelectedVO.getRecords().subList(0, 9));
            }


            homeNoteSelectedVO.setItemtype(2);


            HomeVO homeVO = new HomeVO();
            homeVO.setHomeNoteSelectedVO(homeNoteSelectedVO);
            homeVOS.add(homeVO);
        }

        // Moves on to the question cache, the last cache step.
        presenter.loadQuestionCategoryCache();
    }

    @Override
    public void loadQuestionCacheCategorySuccess(String homeListBeans) {

        // This empty entry reserves slot 2 for the native ad, so the cached question block lands
        // at slot 3.
        homeVOS.add(new HomeVO());


        if (homeListBeans == null || homeListBeans.equals("")) {
            HomeQuestionSelectListVO homeQuestionSelectListVO = new HomeQuestionSelectListVO();
            homeQuestionSelectListVO.setItemtype(4);
            HomeVO homeVO3 = new HomeVO();
            homeVO3.setHomeQuestionSelectListVO(homeQuestionSelectListVO);
            homeVOS.add(homeVO3);
        } else {
            HomeQuestionSelectListVO homeQuestionSelectListVO = GsonUtils.gsonToBean(homeListBeans, HomeQuestionSelectListVO.class);
            homeQuestionSelectListVO.setItemtype(4);
            HomeVO homeVO3 = new HomeVO();
            homeVO3.setHomeQuestionSelectListVO(homeQuestionSelectListVO);
            homeVOS.add(homeVO3);
        }






        // Shows the cached content right away, before any network result arrives.
        homeFragmentAdapter.setList(homeVOS);
        homeFragmentAdapter.notifyDataSetChanged();


        int versionCode = APKVersionCodeUtils.getVersionCode(getContext());
        // Starts the network chain with the homepage-head banner request, sending the installed
        // version code.
        presenter.getBanner("homepage-head", "1", versionCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for request 11015 refreshes the question block.
        if (requestCode == 11015 && resultCode == Activity.RESULT_OK) {
            presenter.getQuestionSelect(1, 5);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onResume.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_gold, R.id.tv_sign_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gold:
            case R.id.tv_sign_in:
                // The gold icon and the sign-in text share this path. A false result from
                // checkLogin with request code 19587 stops here, and the gold coin screen opens
                // otherwise.
                if (!LoginActivity.checkLogin(getBaseActivity(), 19587)) {
                    return;
                }
                GoldCoinCoreActivity.intoGoldCoinCore(getContext());
                break;
        }
    }
}
