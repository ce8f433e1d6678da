/*
 * Backs a `ViewPager` for editing quick replies grouped into tabs. Each page is a prebuilt View
 * from `list`, paired by index with a reply group in `title`, whose content is the tab title.
 * `instantiateItem` adds the page and either shows a no-data message for an empty group or sets up
 * a vertical reply list with delete and edit buttons and drag reordering. Those events are
 * forwarded to `NavCallBackData`. Because `getItemPosition` returns `POSITION_NONE`,
 * `notifyDataSetChanged` rebuilds every page. `getCount` uses `list` while titles and groups are
 * read at the same index, so both lists need matching lengths.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.rvutils.RITCallback;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.List;

public class EditQuickReplyAdapter extends PagerAdapter {
    private Context context;
    private List<View> list;
    private List<ImListReplyGroupVO> title;
    private NavCallBackData navCallBackData;

    public EditQuickReplyAdapter(Context context, List<View> list, List<ImListReplyGroupVO> title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }

    /**
     * Only replaces the groups; pages pick them up when the caller calls `notifyDataSetChanged`,
     * which re-instantiates every page.
     */
    public void setListData(List<ImListReplyGroupVO> title) {
        this.title = title;
    }

    /**
     * Returns the live data of page i's reply adapter, so it reflects any drag reorder made there;
     * only pages whose group had entries get an adapter in `instantiateItem`.
     */
    public List<ImListReplyGroupVO.ReplyItem> getAdapter(int i) {

        View v = list.get(i);
        RecyclerView recycleview = v.findViewById(R.id.recycleview);
        EditQuickReplyMessageAdapter editQuickReplyMessageAdapter = (EditQuickReplyMessageAdapter) recycleview.getAdapter();
        List<ImListReplyGroupVO.ReplyItem> data = editQuickReplyMessageAdapter.getData();
        return data;
    }

    public void setList(List<View> list) {
        this.list = list;
    }

    public List<ImListReplyGroupVO> getListData() {
        return title;
    }

    public List<View> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity because `instantiateItem` returns the page View itself as
        // the key.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position).content;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The View is only detached; it stays in `list` and is re-added the next time the page is
        // instantiated.
        container.removeView(((View) object));
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        // The same View object is reused for the page each time, which relies on `destroyItem`
        // having detached it first.
        container.addView(view);

        LoadLayout load_layout = view.findViewById(R.id.load_layout);
        RecyclerView recycleview = view.findViewById(R.id.recycleview);

        if (title.get(position).list == null || title.get(position).list.size() == 0) {
            // The message shown means that this group has no quick replies yet.
            load_layout.showNullData("该分组下暂无快捷回复");
        } else {
            load_layout.showLoadSuccess();

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycleview.setLayoutManager(layoutManager);

            EditQuickReplyMessageAdapter adapter = new EditQuickReplyMessageAdapter();

            adapter.addChildClickViewIds(R.id.fl_delete, R.id.fl_edit);
            // Delete passes the tapped reply item, and edit passes the page position, the item
            // index and the adapter's current list.
            adapter.setOnItemChildClickListener((adapter1, view1, i) -> {
                switch (view1.getId()) {
                    case R.id.fl_delete:
                        ImListReplyGroupVO.ReplyItem replyItem = (ImListReplyGroupVO.ReplyItem) adapter1.getData().get(i);

                        if (navCallBackData != null) {
                            navCallBackData.getDelete(replyItem);
                        }
                        break;
                    case R.id.fl_edit:
                        if (navCallBackData != null) {
                            navCallBackData.getEdit(position, i, adapter.getData());
                        }
                        break;
                }
            });

            recycleview.setAdapter(adapter);
            adapter.setNewInstance(title.get(position).list);
            adapter.notifyDataSetChanged();
            // `RITCallback` gets the adapter and a callback that reports this page's position to
            // `setText`.
            RITCallback callback = new RITCallback(adapter, () -> {
                if (navCallBackData != null) {
                    navCallBackData.setText(position);
                }
            });
            // A new drag helper replaces the previous one each time the page is instantiated.
            Object oldHelper = recycleview.getTag(R.id.recycleview);
            // Detaching the old helper first stops two helpers from both reacting to the same drag
            // on this RecyclerView.
            if (oldHelper instanceof ItemTouchHelper) {
                ((ItemTouchHelper) oldHelper).attachToRecyclerView(null);
            }
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recycleview);
            recycleview.setTag(R.id.recycleview, helper);
        }

        return view;
    }

    public void setNavCallBackData(NavCallBackData navCallBackData) {
        this.navCallBackData = navCallBackData;
    }

    /**
     * Receives reply events from a page: `setText` gets the page position from the drag callback,
     * `getEdit` gets the page, item index and list, and `getDelete` gets the item.
     */
    public interface NavCallBackData {
        void setText(int clickPosition);

        void getEdit(int clickPosition, int editPostion, List<ImListReplyGroupVO.ReplyItem> list);

        void getDelete(ImListReplyGroupVO.ReplyItem item);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With `POSITION_NONE`, every page is destroyed and instantiated again, which also redoes
        // its list and drag helper setup.
        return POSITION_NONE;//刷新所有的item
    }
}
