/*
 * Shows a paged, filterable list of hospitals by building a JSON search body from filter fields
 * (province, city, district, category, level, name) and passing it to the presenter. Filters are
 * set from saved preferences at start, from three pop-up pickers under the filter bar, from the
 * search box or the search screen's result, and from a location fix whose names are posted to the
 * server, which answers with area IDs. Each filter change shows the refresh spinner and calls
 * onRefresh, which disables load-more and asks for page 1. The success callback replaces or
 * appends rows and advances pageNo, which the load-more listener uses for the next page. Location
 * comes either from a geocoder on a worker thread (vivo below Android 8.0) or from a location
 * service started after a permission request.
 */
package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HospitalInquiryAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.service.LocationService;
import com.lemon.apairofdoctors.tim.utils.BrandUtil;
import com.lemon.apairofdoctors.ui.dialog.TitleNoticeDialog;
import com.lemon.apairofdoctors.ui.presenter.home.HospitalInquiryPresent;
import com.lemon.apairofdoctors.ui.view.home.HospitalInquiryView;
import com.lemon.apairofdoctors.utils.AddressUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.PopConditionMultipleChoice;
import com.lemon.apairofdoctors.views.PopHospitalTypeChoice;
import com.lemon.apairofdoctors.views.PopRegionChoice;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.HospitalSearchVO;
import com.lemon.apairofdoctors.vo.PopHospitalTypeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 医院查询页面
 */
public class HospitalInquiryActivity extends BaseMvpActivity<HospitalInquiryView, HospitalInquiryPresent> implements HospitalInquiryView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    /**
     * 返回键
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * 搜索条
     */
    @BindView(R.id.et_multiple_search)
    TextView mEtMultipleSearch;

    /**
     * 弹窗背景
     */
    @BindView(R.id.view_back)
    View mViewBack;

    /**
     * 标题搜索
     */
    @BindView(R.id.cl_title_search)
    ConstraintLayout mClTitleSearch;

    /**
     * 地址筛选
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * 类型筛选
     */
    @BindView(R.id.tv_type)
    TextView mTvType;

    /**
     * 综合筛选
     */
    @BindView(R.id.tv_screen)
    TextView mTvScreen;

    /**
     * 筛选条lay
     */
    @BindView(R.id.cl_condition)
    ConstraintLayout mClCondition;

    /**
     * 下啦刷新
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 重试布局
     */
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * 列表
     */
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;


    /**
     * Built over mList itself, so clearing or adding to mList and then calling
     * notifyDataSetChanged is how the list on screen changes.
     */
    private HospitalInquiryAdapter mAdapter;


    /**
     * 选择城市
     */
    private PopRegionChoice popRegionChoice;

    /**
     * Province tree, where each province's list holds its cities and each city's list holds its
     * districts. It stays null until the first address tap; onClick uses that null to decide
     * whether to fetch.
     */
    private List<AreaVo> mProvinceoList;

    /**
     * 条件筛选多选
     */
    private PopConditionMultipleChoice popConditionMultipleChoice;

    /**
     * 类型筛选
     */
    private PopHospitalTypeChoice popHospitalTypeChoice;

    /**
     * Starts empty, and onClick fetches categories whenever it is still empty. The server list
     * replaces it in getHospitalCategorySucc.
     */
    private List<PopHospitalTypeVO> mTypeList;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and not
     * reassigned.
     */
    private List<HospitalSearchVO.RecordsDTO> mList;


    /**
     * Province filter as a string; when null or empty, postHospital leaves it out of the request.
     */
    private String provinceId;
    /**
     * District filter; "-" and empty both mean no district, and postHospital omits it in either
     * case.
     */
    private String districtId;
    /**
     * Next page to request. postHospitalSearchSucc sets it to the page just loaded and then adds
     * one, so after page 1 arrives it holds 2.
     */
    private int pageNo = 1;
    /**
     * City filter; -1 means no city and keeps cityId out of the request.
     */
    private int cityId = -1;

    /**
     * Set only when the region picker returns a city without a district, and cleared each time the
     * picker opens.
     */
    private String cityName;
    /**
     * Name filter from the search box or search screen; null is sent as "" and spaces are stripped
     * before sending.
     */
    private String hosName;
    /**
     * Category id from the type picker; -1 means any category and leaves categoryId out of the
     * request.
     */
    private int mType = -1;
    /**
     * Level text from the condition picker; it is put into the request as is, even when null.
     */
    private String mLevel;

    /**
     * Starts this screen from any context with no extras.
     */
    public static void intoHospitalInquiry(Context context) {
        Intent intent = new Intent(context, HospitalInquiryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hospital_inquiry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Restores the filters saved by the last location lookup. Empty preference values fall
        // back to defaults: province "110000", city 110100, district "-" (no district).
        provinceId = SPUtils.getInstance().getString("provinceId").equals("") ? "110000" : SPUtils.getInstance().getString("provinceId");
        String cityIds = SPUtils.getInstance().getString("cityId");
        if (cityIds != null && !cityIds.equals("")) {
            // The saved city id is stored as a string and parsed back into the int field.
            cityId = Integer.valueOf(cityIds);
        } else {
            cityId = 110100;
        }

        districtId = SPUtils.getInstance().getString("districtId").equals("") ? "-" : SPUtils.getInstance().getString("districtId");
        String provinceName = SPUtils.getInstance().getString("provinceName").equals("") ? "" : SPUtils.getInstance().getString("provinceName");
        String cityName = SPUtils.getInstance().getString("cityName").equals("") ? "北京市" : SPUtils.getInstance().getString("cityName");
        String districtName = SPUtils.getInstance().getString("districtName").equals("") ? "" : SPUtils.getInstance().getString("districtName");
        // The address label shows the most specific saved name: the district if present, else the
        // city name (with its own default).
        if (!TextUtils.isEmpty(districtName)) {
            mTvAddress.setText(districtName);
        } else {
            mTvAddress.setText(cityName);
        }
        // provinceId always has a value here because of the default above, so the address label
        // starts highlighted.
        if (!provinceId.equals("")) {
            mTvAddress.setTextColor(getResources().getColor(R.color.main_color));
        }

        // Posting runs the first load from the view's message queue, after the current setup pass,
        // and shows both the full-screen loading state and the spinner.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

    }

    @Override
    public HospitalInquiryPresent createPresenter() {
        return new HospitalInquiryPresent();
    }

    @Override
    public HospitalInquiryView createView() {
        return this;
    }

    @Override
    protected void initView() {
        // Both lists are created before the adapter so it can take mList, and mTypeList starts
        // empty so the first type tap triggers a fetch.
        mList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new HospitalInquiryAdapter(mList);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule();
        // Tapping the "no more data" footer does not start another load.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        //上拉加载
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a page loads so it cannot start a page-1
                // request at the same time; both the success and error callbacks turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                // pageNo already points at the next page, as set by the last successful load.
                postHospital(pageNo);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);

        /**
         * 搜索框按键监听
         */
        mEtMultipleSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtMultipleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean flag = false;
                // IME_NULL comes from a hardware Enter key, IME_ACTION_SEARCH from the soft
                // keyboard's search key.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text only shows a toast; hosName keeps its previous value and no
                    // request is sent.
                    if (mEtMultipleSearch.getText().toString() != null
                            && !mEtMultipleSearch.getText().toString().equals("")) {
                        hosName = mEtMultipleSearch.getText().toString();
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    } else {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    }
                    // The event is consumed for the Enter key and for the keyboard's search key, which
                    // comes without a key event. Otherwise the default handling still runs.
                    if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        flag = true;
                    }
                }
                return flag;
            }
        });

        /**
         * 错误刷新
         */
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry from the full-screen error view shows loading again and reloads page 1
                // with the current filters.
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the location lookup at most once per activity instance, and only when
        // isPositionTime() allows it. Clearing the flag first means later resumes, such as
        // returning from the location settings screen, do not start it again.
        if (SPUtils.getInstance().isPositionTime() && location) {
            location = false;
            getLocation();
        }
    }


    /**
     * Closes the pop-up look: hides the dim background, deselects all three tabs and colors each
     * one by whether its filter is active.
     */
    public void disPop() {
        mViewBack.setVisibility(View.GONE);
        mTvType.setSelected(false);
        mTvAddress.setSelected(false);
        mTvScreen.setSelected(false);
        // A district id of "-" is non-empty, so after a city-only choice the address tab stays
        // highlighted.
        if (districtId != null && !districtId.equals("")) {
            mTvAddress.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            mTvAddress.setTextColor(getResources().getColor(R.color.main_text_unchecked));
        }

        if (mType == -1) {
            mTvType.setTextColor(getResources().getColor(R.color.main_text_unchecked));
        } else {
            mTvType.setTextColor(getResources().getColor(R.color.main_color));
        }

        if (mLevel != null && !mLevel.equals("")) {
            mTvScreen.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            mTvScreen.setTextColor(getResources().getColor(R.color.main_text_unchecked));
        }

    }

    /**
     * Fix budget for the location listener: each callback takes one off, and the listener stops
     * once the value drops below zero. From 3 that is the fourth counted callback (3→2→1→0→-1) if
     * no GPS or network fix came first.
     */
    private int locationNumber = 3;
    /**
     * Created only when permissions are granted, so it may be null; onDestroy checks that before
     * stopping it.
     */
    private LocationService locationService;

    /**
     * 避免开启定位项目回退重新调重定位
     */
    private boolean location = true;

    /**
     * 获取定位
     */
    private void getLocation() {
        //是否是vivo且系统低于8.0
        if (BrandUtil.isBrandVivo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // On these devices the permission request and location service are skipped; the last
            // known location is turned into addresses on a new thread, off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> address = AddressUtils.getAddress(AddressUtils.getLastLocation());
                    if (address != null && address.size() > 0) {
                        // Every usable address result posts its own location request, so several
                        // results lead to several responses, each of which triggers a refresh.
                        for (int i = 0; i < address.size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            // Saves the most specific names present. With a sub-locality, all
                            // three names are stored; with only a locality, province and city are
                            // stored and the district is removed; with only an admin area, the
                            // city and district are removed. A coarser fix never leaves older,
                            // finer names behind.
                            if (address.get(i).getSubLocality() != null && !address.get(i).getSubLocality().equals("")) {
                                map.put("provinceName", address.get(i).getAdminArea());
                                map.put("cityName", address.get(i).getLocality());
                                map.put("districtName", address.get(i).getSubLocality());
                                SPUtils.getInstance().put("provinceName", address.get(i).getAdminArea());
                                SPUtils.getInstance().put("cityName", address.get(i).getLocality());
                                SPUtils.getInstance().put("districtName", address.get(i).getSubLocality());
                            } else if (address.get(i).getLocality() != null && !address.get(i).getLocality().equals("")) {
                                map.put("provinceName", address.get(i).getAdminArea());
                                map.put("cityName", address.get(i).getLocality());
                                SPUtils.getInstance().put("provinceName", address.get(i).getAdminArea());
                                SPUtils.getInstance().put("cityName", address.get(i).getLocality());
                                SPUtils.getInstance().remove("districtName");
                            } else if (address.get(i).getAdminArea() != null && !address.get(i).getAdminArea().equals("")) {
                                map.put("provinceName", address.get(i).getAdminArea());
                                SPUtils.getInstance().put("provinceName", address.get(i).getAdminArea());
                                SPUtils.getInstance().remove("districtName");
                                SPUtils.getInstance().remove("cityName");
                            }
                            // With no names found the map stays empty and nothing is sent.
                            if (map.size() != 0) {
                                RequestBody requestBody = JsonUtil.toJSON(map);
                                presenter.postHospitalLocation(requestBody);
                            }
                        }
                    }

                }
            }).start();

        } else {
            // Both fine and coarse location are requested; onGranted goes on only when all are
            // granted and AddressUtils.isAddress also passes.
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // 检查权限是否全部获取成功
                            if (allGranted && AddressUtils.isAddress(HospitalInquiryActivity.this)) {
                                // A new service is created on each grant and set up with its
                                // default client options before any start.
                                locationService = new LocationService(getApplicationContext());
                                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                                //检测系统定位是否开启
                                if (!AddressUtils.isLocationEnabled(HospitalInquiryActivity.this)) {
                                    // When system location is off, the dialog offers the settings
                                    // screen. Its request code, 19012, is handled in
                                    // onActivityResult, which starts this same service once
                                    // location is on.
                                    TitleNoticeDialog titleNoticeDialog = new TitleNoticeDialog("需要打开系统定位开关", "用于提供更精准的附近内容，如医生、医院等", "去设置", "暂不开启", R.drawable.ic_location);
                                    titleNoticeDialog.setOnConfirmClickListener((dialog) -> {
                                        //去设置
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, 19012);
                                        dialog.dismiss();
                                    })
                                            .show(getSupportFragmentManager(), "addressDialog");
                                } else {
                                    // The fix budget is reset before each start so an earlier
                                    // run's count does not cut the new one short.
                                    locationNumber = 3;
                                    locationService.registerListener(mListener);
                                    locationService.start();
                                    LogUtil.getInstance().e("定位开始");
                                }
                            } else {
                                ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // Only a denial that can still be asked again records the current time
                            // under "positionTime" and shows a toast; a permanent denial records
                            // nothing.
                            if (!doNotAskAgain) {
                                SPUtils.getInstance().put("positionTime", System.currentTimeMillis());
                                ToastUtil.showShortToast("获取位置信息权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * Only onReceiveLocation, onConnectHotSpotMessage and onLocDiagnosticMessage add behaviour;
     * the other overrides just call the base class.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocString(String s) {
            super.onReceiveLocString(s);

        }

        @Override
        public void onReceiveVdrLocation(BDLocation bdLocation) {
            super.onReceiveVdrLocation(bdLocation);
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.getInstance().w("BDLocation.TypeServerError167");
            // The budget drops on every callback, including null or server-error results. Those
            // skip the stop check below, so they use up budget but do not stop the service.
            locationNumber--;
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError ) {
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String district = bdLocation.getDistrict();
                Map<String, Object> map = new HashMap<>();
                // Same most-specific-first rule as the geocoder branch: stored names are
                // overwritten or removed so they match the level of this fix.
                if (district != null && !district.equals("")) {
                    map.put("provinceName", province);
                    map.put("cityName", city);
                    map.put("districtName", district);
                    SPUtils.getInstance().put("provinceName", province);
                    SPUtils.getInstance().put("cityName", city);
                    SPUtils.getInstance().put("districtName", district);
                } else if (city != null && !city.equals("")) {
                    map.put("provinceName", province);
                    map.put("cityName", city);
                    SPUtils.getInstance().put("provinceName", province);
                    SPUtils.getInstance().put("cityName", city);
                    SPUtils.getInstance().remove("districtName");
                } else if (province != null && !province.equals("")) {
                    map.put("provinceName", province);
                    SPUtils.getInstance().put("provinceName", province);
                    SPUtils.getInstance().remove("districtName");
                    SPUtils.getInstance().remove("cityName");
                }
                // The names are posted so the server can answer with matching area IDs in
                // postHospitalLocationSucc.
                if (map.size() != 0) {
                    RequestBody requestBody = JsonUtil.toJSON(map);
                    presenter.postHospitalLocation(requestBody);
                }
                // Stops after a GPS or network fix, or when the budget runs out; other location
                // types keep the listener running for more callbacks.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() ==
                        BDLocation.TypeNetWorkLocation || locationNumber < 0) {
                    locationService.unregisterListener(mListener);
                    locationService.stop();
                    LogUtil.getInstance().e("关闭定位");
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
            LogUtil.getInstance().e("定位+++s" + s + "----i" + i);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            LogUtil.getInstance().e("定位失败" + s);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the location service, if one was created, so its listener stops getting callbacks
        // after the screen is gone.
        super.onDestroy();
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    @Override
    public void showVIew(String status) {

    }

    @Override
    public void getProvinceListSucc(List<AreaVo> areaVos) {
        // Hides the loading dialog shown by onClick. Keeping the list means later address taps
        // open the picker without another fetch.
        hideLoading();
        mProvinceoList = areaVos;
        showDialog();
    }

    @Override
    public void getProvinceListErr(int code, String message) {
        hideLoading();
        ToastUtil.showShortToast(getString(R.string.failed_to_get_region));
    }

    /**
     * 选择地址
     */
    private void showDialog() {
        // A new picker is built each time, so only the current instance's listener updates the
        // filters.
        popRegionChoice = new PopRegionChoice(this);
        popRegionChoice.setItemOnClickInterface(new PopRegionChoice.ItemOnClickInterface() {
            @Override
            public void onItemAreaClick(int provinceId, int cityId, int districtId, String provinceName, String cityName, String districtName) {
                // The picker reports -1 for a level that was not chosen; province and city then
                // keep their previous values.
                if (provinceId != -1) {
                    HospitalInquiryActivity.this.provinceId = String.valueOf(provinceId);
                }
                if (cityId != -1) {
                    HospitalInquiryActivity.this.cityId = cityId;
                }
                // With a district chosen the label shows its name. Otherwise the district filter
                // goes back to "-" and the label shows the city name.
                if (districtId != -1) {
                    HospitalInquiryActivity.this.districtId = String.valueOf(districtId);
                    mTvAddress.setText(districtName);
                } else {
                    HospitalInquiryActivity.this.cityName = cityName;
                    HospitalInquiryActivity.this.districtId = "-";
                    mTvAddress.setText(HospitalInquiryActivity.this.cityName);
                }
                mTvAddress.setTextColor(getResources().getColor(R.color.main_color));
                mTvAddress.setSelected(true);
                popRegionChoice.dismiss();
                mSwipeRefreshLayout.setRefreshing(true);
                // Any area choice reloads page 1 with the new filters.
                onRefresh();
            }
        });
        // Indices passed to setProvinceCityList to preselect rows; they stay 0 when no saved city
        // matches.
        int provinceIndex = 0;
        int cityIndex = 0;
        /**
         * 地址回显
         */
        if (mProvinceoList.size() != 0 && provinceId != null && !provinceId.equals("")) {
            for (int i = 0; i < mProvinceoList.size(); i++) {
                if (mProvinceoList.get(i).id == Integer.valueOf(provinceId)) {
                    mProvinceoList.get(i).choice = true;
                    if (mProvinceoList.get(i).list.size() != 0) {
                        if (cityId != -1) {
                            for (int x = 0; x < mProvinceoList.get(i).list.size(); x++) {
                                if (mProvinceoList.get(i).list.get(x).id == cityId) {
                                    mProvinceoList.get(i).list.get(x).choice = true;
                                    provinceIndex = i;
                                    cityIndex = x;
                                    cityId = mProvinceoList.get(i).list.get(x).id;
                                    provinceId = mProvinceoList.get(i).id + "";
                                    List<AreaVo> areaVos = mProvinceoList.get(i).list.get(x).list;
                                    // The district list is changed in place and kept in
                                    // mProvinceoList, so this check stops a second "不限" row (id
                                    // -1) from being added when the picker opens again.
                                    if (areaVos.isEmpty() || areaVos.get(0).id != -1) {
                                        //添加不限
                                        AreaVo areaVo = new AreaVo();
                                        areaVo.id = -1;
                                        areaVo.name = "不限";
                                        areaVos.add(0, areaVo);
                                    }
                                    int districtIndex = 0;
                                    for (int y = 0; y < areaVos.size(); y++) {
                                        // Ids are compared as strings because districtId is a
                                        // String.
                                        if (String.valueOf(areaVos.get(y).id).equals(districtId)) {
                                            districtIndex = y;
                                            break;
                                        }
                                    }
                                    popRegionChoice.setArealist(mProvinceoList.get(i).list.get(x).list, districtIndex);
                                    break;
                                }
                            }
                        } else {
                            // With no saved city, the province's first city is marked instead.
                            mProvinceoList.get(i).list.get(0).choice = true;
                        }
                    }
                } else {
                    mProvinceoList.get(i).choice = false;
                }
            }
        } else if (mProvinceoList.size() != 0 && (provinceId == null || provinceId.equals(""))) {
            // With no province, the first province and its first city are marked and written into
            // the filter fields; districtId takes that city's id.
            mProvinceoList.get(0).choice = true;
            if (mProvinceoList.get(0).list.size() != 0) {
                mProvinceoList.get(0).list.get(0).choice = true;
                cityId = mProvinceoList.get(0).list.get(0).id;
                provinceId = mProvinceoList.get(0).id + "";
                districtId = mProvinceoList.get(0).list.get(0).id + "";
                List<AreaVo> areaVos = mProvinceoList.get(0).list.get(0).list;
                //添加不限
                AreaVo areaVo = new AreaVo();
                areaVo.id = -1;
                areaVo.name = "不限";
                areaVos.add(0, areaVo);
                int districtIndex = 0;
                for (int y = 0; y < areaVos.size(); y++) {
                    if (String.valueOf(areaVos.get(y).id).equals(districtId)) {
                        districtIndex = y;
                        break;
                    }
                }
                popRegionChoice.setArealist(mProvinceoList.get(0).list.get(0).list, districtIndex);

            }
        }
        // Shows the picker only if it is not already up, placed at the filter bar's left edge just
        // below it (screen top plus the bar's height).
        if (!popRegionChoice.isShowing()) {
            popRegionChoice.setProvinceCityList(mProvinceoList, provinceIndex, cityIndex);
            int[] viewC = new int[2];
            mClCondition.getLocationOnScreen(viewC);
            mViewBack.setVisibility(View.VISIBLE);
            mTvAddress.setSelected(true);
            // Cleared on every open, so cityName holds a value only after a city-only choice from
            // this picker.
            cityName = null;
            mTvAddress.setTextColor(getResources().getColor(R.color.main_color));
            popRegionChoice.showAtLocation(mClCondition, Gravity.NO_GRAVITY, viewC[0], viewC[1] + mClCondition.getHeight());
        }
    }


    @Override
    public void onNetChange(boolean netChange) {
        super.onNetChange(netChange);
        // When the network returns and at least one page has loaded (pageNo is no longer 1),
        // load-more is turned back on and started to retry the next page.
        if (netChange) {
            //获取网络成功进行重试
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void postHospitalSearchSucc(BaseHttpResponse<HospitalSearchVO> baseHttpResponse, int pageNo) {
        // Turns pull-to-refresh back on after a load-more turned it off, and turns load-more back
        // on after onRefresh turned it off.
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // pageNo is the page this response belongs to, echoed back from postHospital.
        this.pageNo = pageNo;
        //首次加载添加至开始
        if (pageNo == 1) {
            mList.clear();
        }
        // Null records leave the list as it is, so an empty page 1 shows the no-data view.
        if (baseHttpResponse.getData().getRecords() != null) {
            mList.addAll(baseHttpResponse.getData().getRecords());
        }
        mAdapter.notifyDataSetChanged();
        if (mList != null && mList.size() != 0) {
            mLoadLayout.showLoadSuccess();
        } else {
            mLoadLayout.showNullData(R.string.no_related_hospitals);
        }

        // The footer is loading only for load-more requests; a refresh had turned load-more off.
        // The end is detected only by an empty page. With 25 hospitals and a page size of 10,
        // pages 1–3 fill the list and the empty page 4 ends loading.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            if (baseHttpResponse.getData().getRecords() == null || baseHttpResponse.getData().getRecords().size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Example: a response for page 3 leaves pageNo at 4 for the next load-more.
        this.pageNo++;
    }

    @Override
    public void postHospitalSearchErr(int code, String message) {
        mSwipeRefreshLayout.setEnabled(true);
        // Shows the failure in the footer or full screen and then the server's message.
        onErr(code);
        ToastUtil.showShortToast(message);
    }

    private void onErr(int code) {
        // With rows already shown, the footer shows a failure that can be retried; with none, the
        // full-screen failure view appears, and its retry is wired in initView.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList != null && mList.size() != 0) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            mLoadLayout.showLoadFailed(null);
        }
    }

    /**
     * 医院类型
     */
    private void initTypePop() {
        // The pop-up is reused, but its data and listener are set again each time so it shows the
        // current mTypeList.
        if (popHospitalTypeChoice == null) {
            popHospitalTypeChoice = new PopHospitalTypeChoice(this);
        }
        popHospitalTypeChoice.setData(mTypeList);
        popHospitalTypeChoice.setItemOnClickInterface(new PopHospitalTypeChoice.ItemOnClickInterface() {
            @Override
            public void onItemClick(int position) {
                // All checks are cleared first so that at most one category stays marked.
                for (int x = 0; x < mTypeList.size(); x++) {
                    mTypeList.get(x).setType(false);
                }
                //不限
                if (position == -1) {
                    mTvType.setTextColor(getResources().getColor(R.color.main_text_unchecked));
                    mTvType.setText(R.string.category);
                    mType = -1;
                } else {
                    mTvType.setTextColor(getResources().getColor(R.color.main_color));
                    mTvType.setText(mTypeList.get(position).getName());
                    mType = mTypeList.get(position).getId();
                    mTypeList.get(position).setType(true);
                }
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        int[] viewC = new int[2];
        mClCondition.getLocationOnScreen(viewC);
        mViewBack.setVisibility(View.VISIBLE);
        mTvType.setSelected(true);
        // The tab is highlighted while the pop-up is open; disPop recolors it from mType.
        mTvType.setTextColor(getResources().getColor(R.color.main_color));
        popHospitalTypeChoice.showAtLocation(mClCondition, Gravity.NO_GRAVITY, viewC[0], viewC[1] + mClCondition.getHeight());
    }

    @Override
    public void getHospitalCategorySucc(BaseHttpListResponse<PopHospitalTypeVO> baseHttpResponse) {
        hideLoading();
        // Null data leaves the old list and does not open the pop-up; the loading dialog is hidden
        // either way.
        if (baseHttpResponse.getData() != null) {
            mTypeList = baseHttpResponse.getData();
            initTypePop();
        }
    }

    @Override
    public void getHospitalCategoryErr(int code, String message) {
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postHospitalLocationSucc(BaseHttpResponse<HospitalLocationVO> baseHttpResponse) {
        // The server has mapped the posted names to IDs. Each non-empty id is saved and applied.
        // An empty one is only removed from preferences, and the field keeps its current value.
        if (baseHttpResponse.getData() != null) {
            HospitalLocationVO hospitalLocationVO = baseHttpResponse.getData();
            if (hospitalLocationVO.getProvinceId() != null && !hospitalLocationVO.getProvinceId().equals("")) {
                SPUtils.getInstance().put("provinceId", hospitalLocationVO.getProvinceId());
                provinceId = hospitalLocationVO.getProvinceId();
            } else {
                SPUtils.getInstance().remove("provinceId");
            }
            if (hospitalLocationVO.getCityId() != null && !hospitalLocationVO.getCityId().equals("")) {
                SPUtils.getInstance().put("cityId", hospitalLocationVO.getCityId());
                cityId = Integer.valueOf(hospitalLocationVO.getCityId());
            } else {
                SPUtils.getInstance().remove("cityId");
            }

            if (hospitalLocationVO.getDistrictId() != null && !hospitalLocationVO.getDistrictId().equals("")) {
                SPUtils.getInstance().put("districtId", hospitalLocationVO.getDistrictId());
                districtId = hospitalLocationVO.getDistrictId();
            } else {
                SPUtils.getInstance().remove("districtId");
            }

            // Uses the names the location branch saved before posting, most specific first:
            // district, then city, then province.
            if (!SPUtils.getInstance().getString("provinceName").equals("")) {
                if (!SPUtils.getInstance().getString("cityName").equals("")) {
                    if (!SPUtils.getInstance().getString("districtName").equals("")) {
                        mTvAddress.setText(SPUtils.getInstance().getString("districtName"));
                    } else {
                        mTvAddress.setText(SPUtils.getInstance().getString("cityName"));
                    }
                } else {
                    mTvAddress.setText(SPUtils.getInstance().getString("provinceName"));
                }
            }
            if (!provinceId.equals("")) {
                mTvAddress.setTextColor(getResources().getColor(R.color.main_color));
            }

            // Reloads page 1 so the list matches the located area.
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void postHospitalLocationErr(int code, String message) {

    }

    @OnClick({R.id.et_multiple_search, R.id.tv_address, R.id.tv_type, R.id.tv_screen, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_multiple_search:
                // Opens the separate search screen with the current text; its result comes back
                // under request code 10510 in onActivityResult.
                HospitalSearchActivity.intoHosptialSearch(this, mEtMultipleSearch.getText().toString(), 10510);
                //取消过渡动画
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_address:
                // The first address tap fetches provinces, and getProvinceListSucc opens the
                // picker; later taps open it at once.
                if (mProvinceoList == null) {
                    showLoading(R.string.loading);
                    presenter.getProvinceList();
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_type:
                //获取医院类型
                if (mTypeList.size() == 0) {
                    showLoading(R.string.loading);
                    presenter.getHospitalCategory();
                } else {
                    initTypePop();
                }
                break;
            case R.id.tv_screen:
                if (popConditionMultipleChoice == null) {
                    popConditionMultipleChoice = new PopConditionMultipleChoice(this);
                }
                int[] viewC = new int[2];
                mClCondition.getLocationOnScreen(viewC);
                mViewBack.setVisibility(View.VISIBLE);
                mTvScreen.setSelected(true);
                mTvScreen.setTextColor(getResources().getColor(R.color.main_color));
                popConditionMultipleChoice.showAtLocation(mClCondition, Gravity.NO_GRAVITY, viewC[0], viewC[1] + mClCondition.getHeight());
                // The listener is set each time the pop-up opens. An empty level resets the tab
                // text and color, and either way page 1 reloads.
                popConditionMultipleChoice.setItemOnClickInterface(new PopConditionMultipleChoice.ItemOnClickInterface() {
                    @Override
                    public void onOkClick(String level) {
                        mLevel = level;
                        popConditionMultipleChoice.dismiss();
                        if (mLevel != null && !mLevel.equals("")) {
                            mTvScreen.setText(level);
                            mTvScreen.setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            mTvScreen.setText(R.string.grade);
                            mTvScreen.setTextColor(getResources().getColor(R.color.main_text_unchecked));
                        }
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }

                    @Override
                    public void onItemClick(String type) {

                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }


    @Override
    public void onRefresh() {
        // Load-more is off during a page-1 request so the footer cannot start a request at the
        // same time; the success and error paths turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        postHospital(1);
    }

    /**
     * Builds the search body. Example: provinceId "110000", cityId 110100, districtId "-", mType
     * -1, hosName "a b" gives pageNo, pageSize 10, hosName "ab", level, provinceId and cityId,
     * with districtId and categoryId left out.
     */
    private void postHospital(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 10);
        map.put("hosName", hosName == null ? "" : hosName.replaceAll(" ", ""));
        map.put("level", mLevel);
        if (provinceId != null && !provinceId.equals("")) {
            map.put("provinceId", provinceId);
        }
        if (cityId != -1) {
            map.put("cityId", cityId);
        }
        if (districtId != null && !districtId.equals("-") && !districtId.equals("")) {
            map.put("districtId", districtId);
        }
        if (mType != -1) {
            map.put("categoryId", mType);
        }
        RequestBody requestBody = JsonUtil.toJSON(map);
        presenter.postHospitalSearch(requestBody, page);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns the chosen text in the "search" extra; it becomes the name
        // filter, is shown in the box, and page 1 reloads.
        if (requestCode == 10510 && resultCode == RESULT_OK) {
            String search = data.getStringExtra("search");
            if (search != null) {
                hosName = search;
                mEtMultipleSearch.setText(hosName);
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
        // The system location settings screen returns RESULT_CANCELED. If location is now enabled,
        // the service created in onGranted is started with a fresh budget.
        if (requestCode == 19012 && resultCode == RESULT_CANCELED && AddressUtils.isLocServiceEnable(this)) {
            //系统定位已开启
            locationNumber = 3;
            locationService.registerListener(mListener);
            locationService.start();
            LogUtil.getInstance().e("定位开始I");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The position indexes mList directly because the adapter is built on that same list.
        HospitalDetailsActivity.intoHospitalDetails(this, mList.get(i).getId());
    }

}
