/*
 * Uploads notes from an Android service driven by start intents, each carrying an integer action
 * code: 1 builds a new note from extras, 2 deletes a queued post, 3 retries one, and 4 posts a
 * draft sent as Gson JSON. A new note is first saved to a cache through NotePostHelper, and only
 * when that succeeds does it get its cacheId, join the static postInfoList and start uploading.
 * Upload callbacks update the bean's state, remove it from the list on success or turn its cache
 * back into a draft on failure. Each change posts a NOTE_POST_PROGRESS event on EventBus so
 * screens can reread the list.
 */
package com.lemon.apairofdoctors.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotePostService extends Service
{

	private static final String ACTION = "action";
	private static final String COVER_PATH = "coverPath";
	private static final String VIDEO_PATH = "videoPath";
	private static final String TITLE = "title";
	private static final String CONTENT = "content";
	private static final String TYPE = "type";
	private static final String VIDEO_WIDTH = "videoWidth";
	private static final String VIDEO_HEIGHT = "videoHeight";
	private static final String VIDEO_ANGLE = "videoAngle";
	private static final String CACHE_ID = "cacheId";

	/**
	 * 正在上传或等待上传的
	 */
	private static List<NotePostBean> postInfoList = new ArrayList<>();

	/**
	 * Returns the live static list, not a copy, so callers see the beans the callbacks mutate, and
	 * anything a caller changes alters what the service iterates.
	 */
	public static List<NotePostBean> getPostInfoList()
	{
		return postInfoList;
	}

	public NotePostService()
	{
	}

	/**
	 * Action 1; notePost reads these extras back under the same keys.
	 */
	public static void startPost(Activity ctx, String coverPath, String videoPath, String title,
			String content, String type, int videoWidth, int videoHeight, int videoAngle)
	{
		Intent intent = new Intent(ctx, NotePostService.class);
		intent.putExtra(ACTION, 1);
		intent.putExtra(COVER_PATH, coverPath);
		intent.putExtra(VIDEO_PATH, videoPath);
		intent.putExtra(TITLE, title);
		intent.putExtra(CONTENT, content);
		intent.putExtra(TYPE, type);
		intent.putExtra(VIDEO_WIDTH, videoWidth);
		intent.putExtra(VIDEO_HEIGHT, videoHeight);
		intent.putExtra(VIDEO_ANGLE, videoAngle);

		ctx.startService(intent);
	}

	/**
	 * Only the cacheId travels; a bean still holding the default id 0 is ignored by
	 * deletePostTask.
	 */
	public static void deletePost(Activity act, NotePostBean info)
	{
		Intent intent = new Intent(act, NotePostService.class);
		intent.putExtra(ACTION, 2);
		intent.putExtra(CACHE_ID, info.cacheId);
		act.startService(intent);
	}

	public static void rePost(BaseMvpActivity act, NotePostBean info)
	{
		Intent intent = new Intent(act, NotePostService.class);
		intent.putExtra(ACTION, 3);
		intent.putExtra(CACHE_ID, info.cacheId);
		act.startService(intent);
	}

	/**
	 * The bean is sent as JSON, so the service works on a new object rebuilt from it, not on the
	 * caller's instance.
	 */
	public static void postDraft(NoteEditAct ctx, NotePostBean info)
	{
		Intent intent = new Intent(ctx, NotePostService.class);
		intent.putExtra(ACTION, 4);
		intent.putExtra("DATA_JSON", new Gson().toJson(info));
		ctx.startService(intent);
	}

	private void notePost(Intent intent)
	{
		String coverPath = intent.getStringExtra(COVER_PATH);
		String videoPath = intent.getStringExtra(VIDEO_PATH);
		String title = intent.getStringExtra(TITLE);
		String content = intent.getStringExtra(CONTENT);
		String type = intent.getStringExtra(TYPE);
		int videoWidth = intent.getIntExtra(VIDEO_WIDTH, 0);
		int videoHeight = intent.getIntExtra(VIDEO_HEIGHT, 0);
		int videoAngle = intent.getIntExtra(VIDEO_ANGLE, 0);

		final NotePostBean info = new NotePostBean(coverPath, videoPath, title, content, type,
				videoWidth, videoHeight, videoAngle);

		// The note is neither listed nor uploaded here; SaveCacheCallback does both once the cache
		// returns an id, and a failed save is only logged.
		NotePostHelper.savePostCache(info, new SaveCacheCallback(info));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent yields action 0, which matches no case, so nothing runs.
		int action = intent == null ? 0 : intent.getIntExtra(ACTION, 0);
		switch (action)
		{
			case 1:
				notePost(intent);
				break;
			case 2:
				deletePostTask(intent.getLongExtra(CACHE_ID, 0));
				break;
			case 3:
				rePostTask(intent.getLongExtra(CACHE_ID, 0));
				break;
			case 4:
				String json = intent.getStringExtra("DATA_JSON");
				NotePostBean bean = new Gson().fromJson(json, NotePostBean.class);
				postDraftTask(bean);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	private void postDraftTask(final NotePostBean bean)
	{
		// Unlike a new note, a draft skips the cache save and keeps the cacheId carried in its
		// JSON.
		postInfoList.add(bean);
		bean.setPosting();
		NotePostHelper.postNoteAync(bean.cacheId, bean, new PostCallback(bean));
	}

	private void rePostTask(long cacheId)
	{
		// 0 is what getLongExtra returns when the extra is absent, so it is treated as no target.
		if(cacheId == 0)
		{
			return;
		}

		// Only beans still in the list can be retried; a failed upload stays listed because only
		// onSuccess removes it.
		for(NotePostBean info : postInfoList)
		{
			if(info.cacheId == cacheId)
			{
				info.setPosting();
				// Turns the draft back into a cache entry before uploading again, reversing what
				// onFailed did.
				NotePostHelper.changeDraftToCache(info);
				NotePostHelper.postNoteAync(info.cacheId, info, new PostCallback(info));
				sendProgressEvent();
				return;
			}
		}
	}

	private void deletePostTask(long cacheId)
	{
		if(cacheId == 0)
		{
			return;
		}
		Iterator<NotePostBean> it = postInfoList.iterator();
		while(it.hasNext())
		{
			NotePostBean notePushInfo = it.next();
			if(notePushInfo.cacheId == cacheId)
			{
				it.remove();
				break;
			}
		}
		// The cache is deleted and the event sent even when no listed bean matched the id.
		NotePostHelper.deleteCache(cacheId);
		sendProgressEvent();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private void sendProgressEvent()
	{
		EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_POST_PROGRESS, null));
	}

	private class PostCallback extends NotePostHelper.Callback
	{
		private NotePostBean bean;
		/**
		 * Last whole percent reported; it starts at 0, so progress below 1% sends no event.
		 */
		private int progressInt;

		public PostCallback(NotePostBean notePushInfo)
		{
			bean = notePushInfo;
		}

		@Override
		void onSuccess(long id)
		{
			LogUtil.getInstance().e("上传成功");
			ToastUtil.showShortToast(R.string.note_post_success);
			// Removed before the event so listeners reading the list no longer see the finished
			// note.
			postInfoList.remove(bean);
			bean.setPostSuccess();
			NotePostHelper.deleteCache(id);
			sendProgressEvent();
		}

		@Override
		void onFailed(Throwable e)
		{
			e.printStackTrace();
			LogUtil.getInstance().e("上传失败");
			bean.setPostFailed();
			NotePostHelper.changeCacheToDraft(bean);
			sendProgressEvent();
		}

		@Override
		void onProgress(float progress)
		{
			// Events go out only when the whole percent changes: 0.423 and then 0.428 both give
			// 42, so the second one is dropped.
			int progressInt = (int)(progress * 100);
			if(progressInt == this.progressInt)
			{
				return;
			}
			this.progressInt = progressInt;
			bean.progress = progress;
			sendProgressEvent();
		}
	}

	private class SaveCacheCallback extends NotePostHelper.Callback
	{
		private NotePostBean bean;

		public SaveCacheCallback(NotePostBean info)
		{
			bean = info;
		}

		@Override
		void onSuccess(long id)
		{
			bean.cacheId = id;
			// Listed only now, with its id set, so deletePost and rePost can find it by cacheId.
			postInfoList.add(bean);
			bean.setPosting();
			NotePostHelper.postNoteAync(bean.cacheId, bean, new PostCallback(bean));
		}

		@Override
		void onFailed(Throwable e)
		{
			LogUtil.getInstance().e("笔记缓存保存失败");
			e.printStackTrace();
		}
	}
}
