/*
 * Builds one pager page per note category, each a ListLoadLayout with a two-column staggered note
 * list. Per-category state lives in the NoteListVo objects in voData, kept in constructor order. A
 * page is tied to its category by storing that NoteListVo as the layout's tag. Refresh, retry and
 * load-more gestures turn the tag back into a category index and ask the Callback to load. The
 * host answers through setNoteListData or setNoteListError, which find the live page by tag and
 * update its list and state view. Position 1 has its own empty and not-logged-in messages.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video1.VideoNoteAct;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.NoteListVo;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import java.util.ArrayList;
import java.util.List;

/**
 * description：笔记列表adapter
 */
public class NoteVpAdp2 extends PagerAdapter {
    /**
     * views gets every layout made by createItemView and is only appended to, so tag lookups also
     * walk cached pages; destroyItem clears their tags, so they match no category. viewCache holds
     * layouts the pager has removed, waiting to be reused.
     */
    private List<ListLoadLayout> views,viewCache;

    /**
     * One NoteListVo per category, in the order the categories were passed in; an index into this
     * list is the category index exchanged with Callback.
     */
    private List<NoteListVo> voData = new ArrayList<>();
    private Callback callback;

    /**
     * Only category state is built here; page views are created when the pager first asks for a
     * page.
     */
    public NoteVpAdp2(List<MyNoteCategoryVO.CategoryBean> typeVo, Callback callback) {
        this.callback = callback;
        for (MyNoteCategoryVO.CategoryBean categoryBean : typeVo) {
            voData.add(new NoteListVo(categoryBean));
        }
        viewCache = new ArrayList<>();
        views = new ArrayList<>();
    }

    /**
     * Builds a new page and registers it in views before any tag is set; setDataInfo assigns the
     * tag later. Every listener captures the layout and reads its tag when the event fires, so a
     * reused layout reports the category it shows at that moment.
     */
    private ListLoadLayout createItemView(Context context) {
        ListLoadLayout listLoadLayout = new ListLoadLayout(context, null);
        listLoadLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listLoadLayout.getRv().setLayoutManager(layoutManager);
        listLoadLayout.getRv().setItemAnimator(null);
        RvHelper.addStaggeredStyle(listLoadLayout.getRv(), layoutManager);//添加divider
        SearchNoteAdapter searchNoteAdapter = new SearchNoteAdapter(null);
        // The callback given to SearchNoteAdapter receives an item view and restyles it: gray
        // name, occupation and like count, with the like count centered and the sel_like_3
        // drawable on its left.
        searchNoteAdapter.setCallback(view -> {
            ViewHelper.setTextColor(view, R.id.tv_name, R.color.gray_666);
            ViewHelper.setTextColor(view, R.id.tv_occupation, R.color.gray_666);
            ViewHelper.setTextColor(view, R.id.tv_fabulous_number, R.color.gray_666);

            TextView tv = view.findViewById(R.id.tv_fabulous_number);
            Drawable drawable = tv.getResources().getDrawable(R.drawable.sel_like_3);
            tv.setGravity(Gravity.CENTER);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        });
        listLoadLayout.setAdapter(searchNoteAdapter);
        int dp5 = DensityUtil.dp2px(5);
        searchNoteAdapter.setOnItemClickListener((adapter, view, position) ->
                toNoteDetail(searchNoteAdapter.getData().get(position), view.getContext()));
        listLoadLayout.setPadding(dp5, 0, dp5, 0);

        views.add(listLoadLayout);

        // Pull-to-refresh asks for load type 0 without switching to the loading view; the retry
        // button goes through refreshData instead.
        listLoadLayout.getSrl().setOnRefreshListener(() -> refreshData2(listLoadLayout));

        listLoadLayout.setOnRefreshClickListener(() -> refreshData(listLoadLayout));

        // Load-more asks for load type 1 for this page's category.
        searchNoteAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreData(listLoadLayout));

        //设置头像和点赞数的点击事件
        searchNoteAdapter.addChildClickViewIds(R.id.civ_head_portrait);
        searchNoteAdapter.addChildClickViewIds(R.id.tv_fabulous_number);

        searchNoteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            itemChildClick(adapter, view, position);
        });
        return listLoadLayout;
    }

    /**
     * 处理 item中点击的事件
     * @param adapter   the target of the click
     * @param view      the view that was clicked within the BaseQuickAdapter
     * @param  position the position of the view int the adapter
     */
    private void itemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because every page built by createItemView gets a SearchNoteAdapter.
        SearchNoteAdapter damnAdapter = (SearchNoteAdapter) adapter;
        SearchNoteVO.RecordsDTO noteVo = damnAdapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.civ_head_portrait) {
            if (callback != null) {
                callback.toDoctorPage(noteVo.getUserId(),
                        noteVo.getPhotoUrl(), noteVo.getUserName(), noteVo.getDoctorTitle());
            }
        } else if (id == R.id.tv_fabulous_number) {
            if (callback != null) {
                // Each layout has its own adapter, so this scan picks out the page that owns the
                // clicked adapter and reports that page's category index with the like change.
                for (ListLoadLayout layout : views) {
                    if (layout.getAdapter() == adapter) {
                        NoteListVo vo = (NoteListVo) layout.getTag();
                        int index = voData.indexOf(vo);
                        callback.likeChange(noteVo.getId(), noteVo.getZanStatus(), index);
                    }
                }
            }
        }
    }

    /**
     * Swipe refresh: the category index comes from the layout's tag and is reloaded from the start
     * (type 0).
     */
    private void refreshData2(ListLoadLayout listLoadLayout) {
        NoteListVo vo = (NoteListVo) listLoadLayout.getTag();
        int index = voData.indexOf(vo);
        callback.loadData(index, 0);
    }

    private void loadMoreData(ListLoadLayout listLoadLayout) {
        NoteListVo vo = (NoteListVo) listLoadLayout.getTag();
        int index = voData.indexOf(vo);
        callback.loadData(index, 1);
    }

    /**
     * Retry button. When the failure text is the login prompt, the button means "log in", so
     * toLogin is called and nothing loads. Otherwise the loading view is shown and vo is marked
     * loading, so a rebind in setDataInfo also shows loading, and then type 0 is requested.
     */
    private void refreshData(ListLoadLayout listLoadLayout) {
        NoteListVo vo = (NoteListVo) listLoadLayout.getTag();
        String text = listLoadLayout.getLoadFailedText();
        if (TextUtils.equals(text, listLoadLayout.getResources().getString(R.string.please_logined_to_view))) {
            callback.toLogin();
            return;
        }
        listLoadLayout.showLoading(null);
        vo.setLoading();
        int index = voData.indexOf(vo);
        callback.loadData(index, 0);
    }

    private void toNoteDetail(SearchNoteVO.RecordsDTO bean, Context context) {
        // Type 1 opens the image note screen; any other type is treated as a video note, and its
        // media, author and status fields are passed along.
        if (bean.getType() == 1) {
            ImageNoteAct2.openActivity(context, bean.getId());
        }else {
            VideoNoteAct.openActivity2(context, bean.getId(), bean.getCover(), bean.getVideoPath(), bean.videoWidth, bean.videoHeight, bean.videoAngle,
                    bean.getUserId(), bean.getUserName(), bean.getPhotoUrl(), bean.followStatus,bean.getZanStatus(),bean.collectStatus,bean.auditState);
        }
    }

    @Override
    public int getCount() {
        return voData == null ? 0 : voData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough
        // here.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is found by its category tag. It is moved to viewCache and its tag cleared, so
        // findItemViewByNoteVo stops returning it for that category.
        ListLoadLayout itemView = (ListLoadLayout) container.findViewWithTag(voData.get(position));
        if (itemView != null) {
            viewCache.add(itemView);
            itemView.setTag(null);
        }
        container.removeView(itemView);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Takes a cached layout or builds one, binds it to the category at position, then attaches
        // it.
        View view = getItemView(position, container);
        container.addView(view);
        return view;
    }


    /**
     * 获取每一个vp里的view,即ListLoadLayout
     * @param position 笔记类型对应的位置
     * @param container viewPager
     * @return ListLoadLayout
     */
    private View getItemView(int position, View container) {
        ListLoadLayout itemView;
        // Cached layouts are reused oldest first; a new one is built only when the cache is empty.
        if (viewCache.size() == 0) {
            itemView = createItemView(container.getContext());
        } else {
            itemView = viewCache.remove(0);
        }
        setDataInfo(position, itemView);

        return itemView;
    }

    /**
     * Finds the page now showing the category at index by its tag and returns its RecyclerView.
     */
    public RecyclerView getRView(int index){
        NoteListVo vo = voData.get(index);
        ListLoadLayout view = findItemViewByNoteVo(vo);
        return view.getRv();
    }

    /**
     * Rebinds a layout to the category at position. The adapter gets the vo.data list instance
     * itself, so later in-place changes to vo.data appear after notifyDataSetChanged. Refresh and
     * load-more spinners left from the layout's previous category are cleared before the tag is
     * set.
     */
    private void setDataInfo(int position, ListLoadLayout itemView) {
        NoteListVo vo = voData.get(position);

        BaseQuickAdapter adapter = itemView.getAdapter();
        adapter.setNewInstance(vo.data);
        itemView.getSrl().setRefreshing(false);
        adapter.getLoadMoreModule().loadMoreComplete();
        itemView.setTag(vo);

        // loadStatus 0 and 1 both show loading, 2 shows failure and 3 shows success. Any other
        // value leaves the state view as it was. An empty success shows the default empty view at
        // positions 0 and 1 and no_related_note from position 2 on; for example, position 3 with
        // no data shows no_related_note.
        switch (vo.loadStatus) {
            case 0:
            case 1:
                // 加载中
                itemView.showLoading(null);
                break;
            case 2:
                // 加载失败
                itemView.showLoadFailed(null);
                break;
            case 3:
                // 加载成功
                if (vo.data.size() == 0) {
                    if (position > 1) {
                        itemView.showNullData(R.string.no_related_note);
                    } else {
                        itemView.showNullData(null);
                    }
                } else {
                    itemView.showLoadSuccess();
                }
                break;
        }
        // Follow page: an empty view is replaced by the follow-count message. The failure image is
        // reset and then, if a failure is showing, it becomes the login prompt whatever the error
        // code was.
        if (position == 1) {
            if (itemView.isNullData()) {
                int followNum = vo.followNum;
                setFollowPageNullData(itemView,followNum);
            }
            itemView.setLoadFailedImg(R.mipmap.ic_load_failed_normal);
            if (itemView.isFailedData()) {
                itemView.setLoadFailedImg(R.mipmap.ic_un_login);
                itemView.showLoadFailed(R.string.please_logined_to_view);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return voData.get(position).noteType.name;
    }

    /**
     * Applies a successful load for the category at index. Whether the load is the last page is
     * judged from the new records alone, before oldVo.refreshData combines them according to
     * refreshType. The view is updated only if a page is currently bound to this category;
     * otherwise the state is kept for the next setDataInfo.
     */
    public void setNoteListData(SearchNoteVO data, int index, int refreshType,int loadPage) {
        NoteListVo oldVo = voData.get(index);
        oldVo.followNum = data.followNum;
        oldVo.loadPage = loadPage;
        boolean loadEnd = RvHelper.isLoadEnd(data.getRecords());
        oldVo.setLoadSuccess();
        ListLoadLayout itemView = findItemViewByNoteVo(oldVo);
        oldVo.refreshData(refreshType, data);
        if (itemView != null) {
            BaseQuickAdapter adapter = itemView.getAdapter();
            RvHelper.onDataLoadSuccess(itemView, adapter, itemView.getSrl());
            // Reference comparison: if the adapter already holds vo.data, a notify is enough;
            // otherwise the list is handed over.
            if (adapter.getData() == oldVo.data) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewInstance(oldVo.data);
            }
            if (loadEnd) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // Same empty-view rule as setDataInfo. On index 1 the follow-count message below then
            // replaces it.
            if (adapter.getData().size() == 0) {
                if (index > 1) {
                    itemView.showNullData(R.string.no_related_note);
                } else {
                    itemView.showNullData(null);
                }
            }
            if (index == 1 && adapter.getData().size() == 0 ) {
                setFollowPageNullData(itemView,data.followNum);
            }
        }
    }

    /**
     * 关注页没有数据时，根据关注数显示提示
     */
    private void setFollowPageNullData(ListLoadLayout listLoadLayout, int followNum){
        // A follow count of 0 means no doctor is followed. Any other value, negatives included,
        // means followed doctors have published no notes.
        if (followNum == 0) {
            listLoadLayout.showNullData(R.string.no_followed_doctor);
        } else {
            listLoadLayout.showNullData(R.string.followed_doctor_not_publish_note);
        }
    }

    /**
     * Compares tags by identity and returns the first layout bound to vo, or null when no page
     * currently shows that category.
     */
    private ListLoadLayout findItemViewByNoteVo(NoteListVo vo) {
        for (ListLoadLayout v : views) {
            if (v.getTag() == vo) {
                return v;
            }
        }
        return null;
    }

    /**
     * 加载失败时调用
     * @param code
     * @param msg
     * @param index 笔记类型对应的位置
     * @param refreshType 加载：还是刷新：
     */
    public void setNoteListError(int code, String msg, int index, int refreshType, int page) {
        // Records the failure on vo so a later rebind shows the failed state. If the page is live,
        // RvHelper handles the view. On the follow page a 401 shows the login prompt, which
        // refreshData then turns into toLogin. Any other failure is shown as a toast, and only
        // when the page is live.
        NoteListVo vo = voData.get(index);
        vo.setLoadFailed(code, msg);
        ListLoadLayout view = findItemViewByNoteVo(vo);
        if (view != null) {
            view.setLoadFailedImg(R.mipmap.ic_load_failed_normal);
            BaseQuickAdapter adapter = view.getAdapter();

            RvHelper.onDataLoadFailed(view, adapter, view.getSrl(), refreshType, msg, code);
            if (index == 1 && code == 401){
                view.setLoadFailedImg(R.mipmap.ic_un_login);
                view.showLoadFailed(R.string.please_logined_to_view);
            }else {
                ToastUtil.showShortToast(msg);
            }
        }
    }

    public NoteListVo getItemVo(int position) {
        return voData.get(position);
    }

    /**
     * Type 2 means unlike and any other value means like. The note is first found by id in the
     * category's list and its status and count are updated. Then only the matching on-screen row
     * is redrawn, not the whole adapter. Example: a count of 9 with type 1 becomes 10, shown
     * through DataUtils.parseCount(10).
     */
    public void setNoteLikeChanged(int type, String noteId, int index) {
        NoteListVo vo = voData.get(index);
        List<SearchNoteVO.RecordsDTO> datum = vo.data;
        boolean isFind = false;
        SearchNoteVO.RecordsDTO threeDatumNewBean = null;
        for (int i = 0; i < datum.size(); i++) {
            threeDatumNewBean = datum.get(i);
            if (TextUtils.equals(noteId,threeDatumNewBean.getId())) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            if (type == 2) {//取消点赞
                ToastUtil.showShortToast("赞已取消");
                threeDatumNewBean.setZanStatus("0");
                threeDatumNewBean.setZanNum(threeDatumNewBean.getZanNum() -1);
            }else {
                ToastUtil.showShortToast("已点赞");
                threeDatumNewBean.setZanStatus("1");
                threeDatumNewBean.setZanNum(threeDatumNewBean.getZanNum() + 1);
            }
        }
        //更新UI
        ListLoadLayout listLoadLayout = findItemViewByNoteVo(vo);
        if (listLoadLayout != null) {
            RecyclerView.LayoutManager layoutManager = listLoadLayout.getRv().getLayoutManager();
            int childCount = layoutManager.getChildCount();
            // Walks only the attached child views, maps each to its adapter position and skips
            // positions outside vo.data.
            for (int i = 0; i < childCount; i++) {
                View view = layoutManager.getChildAt(i);
                int position = listLoadLayout.getRv().getChildAdapterPosition(view);
                if (position < 0 || position >= vo.data.size()) {
                    continue;
                }
                boolean findId = false;
                SearchNoteVO.RecordsDTO recordsDTO = vo.data.get(position);
                findId = TextUtils.equals(recordsDTO.getId(),noteId);
                if (findId) {
                    TextView like = view.findViewById(R.id.tv_fabulous_number);
                    // The selected state is flipped rather than set from zanStatus, so it stays
                    // right only if it matched the data before the change.
                    like.setSelected(!like.isSelected());
                    Integer zanNum = recordsDTO.getZanNum();
                    // A null count is shown as 0.
                    zanNum = zanNum == null ? 0 : zanNum;
                    like.setText(DataUtils.parseCount(zanNum));
                    break;
                }
            }
        }
    }

    /**
     * Marks every copy of the note in every category, then redraws every layout in views,
     * including cached pages, since a note can appear under several categories.
     */
    public void onLikeNoteEvent(String noteId, boolean liked) {
        if (voData == null){
            return;
        }
        for (NoteListVo vo : voData) {
            List<SearchNoteVO.RecordsDTO> data = vo.data;
            if (data == null){
                continue;
            }
            for (SearchNoteVO.RecordsDTO datum : data) {
                if (TextUtils.equals(noteId,datum.getId())){
                    datum.setLiked(liked);
                }
            }
        }
        if (views == null){
            return;
        }
        for (ListLoadLayout listLoadLayout : views) {
            BaseQuickAdapter baseQuickAdapter = listLoadLayout.getAdapter();
            baseQuickAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Removes footers and turns load-more back on for both live and cached layouts, so a reused
     * page does not bring back an old footer.
     */
    public void setOnNetTrue(){
        for (ListLoadLayout listLoadLayout : views) {
            BaseQuickAdapter adapter = listLoadLayout.getAdapter();
            if (adapter.hasFooterLayout()) {
                adapter.removeAllFooterView();
            }
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        //从view缓存中取出
        for (ListLoadLayout listLoadLayout : viewCache) {
            BaseQuickAdapter adapter = listLoadLayout.getAdapter();
            if (adapter.hasFooterLayout()) {
                adapter.removeAllFooterView();
            }
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * loadType 0 reloads from the start and 1 fetches the next page. Every index is a position in
     * voData.
     */
    public interface Callback {
        void loadData(int index, int loadType);
        void likeChange(String noteId, String status , int index);
        void toLogin();
        void toDoctorPage(String doctorId,String doctorHeadImg,String doctorName,String doctorGoodAt);
    }
}
