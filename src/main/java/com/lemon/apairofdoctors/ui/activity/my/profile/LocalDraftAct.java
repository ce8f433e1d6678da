/*
 * Lists note drafts kept on the device in a two-column staggered grid and lets the user open one
 * for editing or delete it after confirming. initView sets up the title bar, the grid and EventBus
 * registration. initData then asks NotePresenter for the drafts, and the answer arrives in
 * queryDraftSuccess or queryDraftFailed. Deletions also go through the presenter: on success the
 * row leaves the adapter and a NOTE_DRAFT_DELETE event is posted. Incoming events either delete a
 * draft that has just been published or reload the whole list.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.LocalNoteAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalDraftAct extends BaseMvpActivity<NoteView, NotePresenter> implements NoteView{

	@BindView(R.id.tb_LocalDraftAct)
	View tb;

	@BindView(R.id.rv_LocalDraftAct)
	RecyclerView rv;
	private LocalNoteAdapter adapter;

	public static void openActivity(Activity activity) {
		activity.startActivity(new Intent(activity, LocalDraftAct.class));
	}

	@Override protected void initView() {
		TitleBarHelper.initTitleBar(tb, R.string.local_draft, true);
		// Sets the back arrow's left margin to 4dp converted to pixels, and requestLayout makes
		// the changed margin take effect.
		View ivBack = tb.findViewById(R.id.iv_break);
		((ViewGroup.MarginLayoutParams) ivBack.getLayoutParams()).leftMargin =
				DensityUtil.dp2px2(4.0f);
		tb.requestLayout();
		initRv();

		// EventBus throws if the same subscriber registers twice, so registration is skipped when
		// it is already in place.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void initRv() {
		rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		adapter = new LocalNoteAdapter();
		rv.setAdapter(adapter);
		// A child-view click asks for confirmation first, and the position captured here is the
		// one deleted once confirm is tapped.
		adapter.setOnItemChildClickListener((adp, view, position)->{
			new TitleHintDialog(null, getString(R.string.question_confirm_delete_draft))
				.setCallback((vDialog,tvTitle)->{
					tvTitle.setTextSizeDp(17);
					tvTitle.setTextColorRes(R.color.black_333);
				})
				.setOnConfirmClickListener((dialog)->{
					dialog.dismiss();
					deleteNote(position);
				})
				.show(getSupportFragmentManager(), "DeleteDraftDialog");
		});
		adapter.setOnItemClickListener((adp, view, position)->{
			NoteEditAct.openActivity(this, adapter.getData().get(position));
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotePublish(BaseEvent event) {
		// A published note's local _id arrives as a Long in the event data. The first listed draft
		// with that _id is deleted, and the loop stops there.
		if (event.getEvent()== BaseEvent.Event.NOTE_PUBLISH && adapter != null
				&& adapter.getData() != null) {
			for (NoteEntity noteEntity : adapter.getData()) {
				if (noteEntity._id == ((Long) event.getData()).longValue()) {
					presenter.deleteDraft(noteEntity);
					break;
				}
			}
		}
		// Checked apart from the publish case, so a draft-change event triggers a fresh query of
		// every draft.
		if (event.getEvent() == BaseEvent.Event.NOTE_DARFT_CHANGE) {
			presenter.getDraft();
		}

	}

	@Override public NotePresenter createPresenter() {
		return new NotePresenter<>();
	}

	@Override protected int getContentLayoutId() {
		return R.layout.act_local_draft;
	}


	@Override protected void initData() {
		presenter.getDraft();
	}


	@Override public NoteView createView() {
		return this;
	}

	@Override public void queryDraftSuccess(List<NoteEntity> list) {
		LogUtil.getInstance().e("本地数据：" + new Gson().toJson(list));
		// Replaces the adapter's whole list, so a reload after a draft change does not append to
		// the old rows.
		adapter.setNewInstance(list);
	}

	@Override public void queryDraftFailed(Throwable e) {
		ToastUtil.showShortToast("读取本地草稿失败：" + e.getMessage());
	}

	private void deleteNote(int position){
		NoteEntity noteEntity = adapter.getData().get(position);
		presenter.deleteDraft(noteEntity);
	}

	@Override public void deleteDraftSuccess(NoteEntity noteEntity) {
		hideLoading();
		// Removes the entity the presenter hands back, not the position that was tapped.
		adapter.remove(noteEntity);
		EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DRAFT_DELETE, null));
	}

	@Override public void deleteNoteFailed(int errorCode, String msg) {
		hideLoading();
		ToastUtil.showShortToast("草稿删除失败：" + msg);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in initView.
		EventBus.getDefault().unregister(this);
	}
}
