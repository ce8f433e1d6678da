/*
 * A three-column province, city and district picker shown in a popup that is half the screen tall.
 * The host first supplies the province tree through setProvinceCityList, and optionally a district
 * list through setArealist. Tapping a province loads its child list into the city column and
 * empties the district column. Tapping a city loads its children into the district column, with a
 * leading id -1 entry. Only a district tap reports the stored ids and names of all three levels to
 * the listener. The host must be a HospitalInquiryActivity, because dismiss casts to it.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.PopRegionAreaAdapter;
import com.lemon.apairofdoctors.adapter.PopRegionCityAdapter;
import com.lemon.apairofdoctors.adapter.PopRegionProvinceAdapter;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalInquiryActivity;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.ArrayList;
import java.util.List;

public class PopRegionChoice extends PopupWindow {

    private RecyclerView mRvProvince;
    private RecyclerView mRvCity;
    private RecyclerView mRvArea;
    private View conentView;
    private Activity activity;

    private List<AreaVo> mProvinceList;
    private List<AreaVo> mCityList;
    private List<AreaVo> mAreaList;

    private PopRegionProvinceAdapter mProvinceAdapter;
    private PopRegionCityAdapter mCityAdapter;
    private PopRegionAreaAdapter mAreaAdapter;

    private ItemOnClickInterface itemOnClickInterface;

    /**
     * Receives the ids and names that were picked at each of the three levels. It is fired only
     * from a district tap.
     */
    public interface ItemOnClickInterface {
        void onItemAreaClick(int provinceid, int cityid, int areaid, String provincename, String cityname, String areaname);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Unlike the other popups, the height is fixed to half the display height, so the three lists
     * scroll inside it.
     */
    public PopRegionChoice(Activity context) {

        super(context);
        activity = context;
        //设置弹出窗体的布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popupwindow_region_choice, null);
        initView();
        //获取屏幕的高度
        int h = context.getWindowManager().getDefaultDisplay().getHeight() / 2;
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        //设置弹出窗体的布局
        this.setContentView(conentView);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);  //设置为true则是点击外面区域会消失，false是点击外面区域不消失
        this.setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    /**
     * The ids are -1 and the names are null until a level is picked or set by the host.
     */
    private int mProvinceid = -1, mCityid = -1, mAreaid = -1;
    private String mProvincename, mCityname, mAreaname;

    /**
     * Creates empty lists first so the adapters and click handlers have non-null lists before the
     * host supplies data.
     */
    private void initView() {
        if (mProvinceList == null) {
            mProvinceList = new ArrayList<>();
        }
        if (mCityList == null) {
            mCityList = new ArrayList<>();
        }
        if (mAreaList == null) {
            mAreaList = new ArrayList<>();
        }
        mRvProvince = (RecyclerView) conentView.findViewById(R.id.recycleview_province);
        mRvCity = (RecyclerView) conentView.findViewById(R.id.recycleview_city);
        mRvArea = (RecyclerView) conentView.findViewById(R.id.recycleview_area);

        //省
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mProvinceAdapter = new PopRegionProvinceAdapter(new ArrayList<>());
        mRvProvince.setLayoutManager(mLayoutManager);
        mRvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears the flags on all provinces and on the current city list, flags the tapped
                // province, and stores its id and name. The city column then takes that province's
                // child list.
                if (mProvinceList != null) {
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        mProvinceList.get(i).choice = false;
                    }
                    for (int i = 0; i < mCityList.size(); i++) {
                        mCityList.get(i).choice = false;
                    }
                    mProvinceList.get(position).choice = true;
                    mProvinceid = mProvinceList.get(position).id;
                    mProvincename = mProvinceList.get(position).name;
                    mProvinceAdapter.setNewInstance(mProvinceList);
                    mProvinceAdapter.notifyDataSetChanged();
                    mCityList = mProvinceList.get(position).list;
                    mAreaAdapter.setNewInstance(mAreaList);
                    mAreaAdapter.notifyDataSetChanged();
                    mRvArea.scrollToPosition(0);
                    mCityAdapter.setNewInstance(mCityList);
                    // This last call leaves the district column empty until a city is tapped.
                    mAreaAdapter.setNewInstance(new ArrayList<>());
                }
            }
        });

        //市
        LinearLayoutManager mCityLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mCityAdapter = new PopRegionCityAdapter(new ArrayList<>());
        mRvCity.setLayoutManager(mCityLayoutManager);
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //市
                for (int i = 0; i < mCityList.size(); i++) {
                    mCityList.get(i).choice = false;
                }
                mCityid = mCityList.get(position).id;
                mCityname = mCityList.get(position).name;
                mCityList.get(position).choice = true;
                mCityAdapter.setNewInstance(mCityList);
                mCityAdapter.notifyDataSetChanged();
                //区
                mAreaList = mCityList.get(position).list;
                // Inserts an id -1 entry unless the first entry already has id -1, so tapping the
                // same city again does not add a second one. The city's own child list is changed
                // in place. Example: areas [5, 7] become [-1, 5, 7].
                if (mAreaList != null && mAreaList.size() != 0 && mAreaList.get(0).id != -1) {
                    AreaVo mAreaVo = new AreaVo();
                    mAreaVo.id = -1;
                    mAreaVo.name = "不限";
                    mAreaList.add(0, mAreaVo);
                }
                // The first district, normally the id -1 entry, becomes the default until a
                // district is tapped. For example, after [-1, 5, 7], mAreaid is -1.
                if (mAreaList != null && mAreaList.size() != 0) {
                    mAreaid = mAreaList.get(0).id;
                    mAreaname = mAreaList.get(0).name;
                }
                mAreaAdapter.setNewInstance(mAreaList);
                mAreaAdapter.notifyDataSetChanged();
                mRvArea.scrollToPosition(0);
            }
        });
//区
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The district adapter starts on the empty list created at the top of initView.
        mAreaAdapter = new PopRegionAreaAdapter(mAreaList);
        mRvArea.setLayoutManager(mLayoutManager2);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Flags the tapped district, stores it, and reports all three levels. The listener
                // must be set before any district is tapped.
                for (int i = 0; i < mAreaList.size(); i++) {
                    mAreaList.get(i).choice = false;
                }
                mAreaList.get(position).choice = true;
                mAreaid = mAreaList.get(position).id;
                mAreaname = mAreaList.get(position).name;
                mAreaAdapter.setNewInstance(mAreaList);
                mAreaAdapter.notifyDataSetChanged();
                itemOnClickInterface.onItemAreaClick(mProvinceid, mCityid, mAreaid, mProvincename,
                        mCityname, mAreaname);
            }
        });
    }

    /**
     * Both positions must be valid indexes into the list and the chosen province's child list.
     * Example: provincePosition 0 and cityPosition 2 select the third city of the first province.
     * With an empty list, the ids and names are left as they were, but both adapters are still
     * reset.
     */
    public void setProvinceCityList(List<AreaVo> list, int mProvincePosition, int mCityPosition) {
        mProvinceList = list;
        if (list.size() != 0) {
            mProvinceid = mProvinceList.get(mProvincePosition).id;
            mProvincename = mProvinceList.get(mProvincePosition).name;
            mCityList = mProvinceList.get(mProvincePosition).list;
            mCityid = mCityList.get(mCityPosition).id;
            mCityname = mCityList.get(mCityPosition).name;
        }
        mProvinceAdapter.setNewInstance(mProvinceList);
        mCityAdapter.setNewInstance(mCityList);
    }

    /**
     * Flags the district at position and scrolls it into view. The stored area id and name are not
     * changed here, and no id -1 entry is added.
     */
    public void setArealist(List<AreaVo> mAreaList, int position) {
        this.mAreaList = mAreaList;
        mProvinceList = mProvinceList;
        mAreaList.get(position).choice = true;
        mAreaAdapter.setNewInstance(mAreaList);
        mRvArea.scrollToPosition(position);
    }

    /**
     * Sets the alpha of the host activity's window (the existing note gives the range) and adds
     * the dim-behind flag, which is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        // Casting to HospitalInquiryActivity lets the host react to the close; any other host
        // Activity throws ClassCastException here.
        super.dismiss();
        ((HospitalInquiryActivity)activity).disPop();
    }
}
