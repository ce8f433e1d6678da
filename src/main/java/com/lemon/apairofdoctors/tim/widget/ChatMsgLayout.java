/*
 * Extends the chat view so a host can intercept each outgoing message, hear about success and one
 * specific failure, and scroll to the newest message after a send. The listener is optional;
 * without it every message goes straight to the presenter.
 */
package com.lemon.apairofdoctors.tim.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class ChatMsgLayout  extends ChatView {
	private View moreGroups;
	private OnMsgSendListener mOnMsgSendListener;


	public ChatMsgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setOnMsgSendListener(OnMsgSendListener listener){
		this.mOnMsgSendListener = listener;
	}

	@Override
	public void sendMessage(TUIMessageBean message, boolean retry) {
		// If the listener's onMsgSendStart returns true, the presenter is skipped entirely and the
		// host owns that send.
		if(null != mOnMsgSendListener && mOnMsgSendListener.onMsgSendStart(message,retry)){
			return;
		}
		presenter.sendMessage(message, retry, new IUIKitCallback() {
			@Override
			public void onSuccess(Object data) {
				if(null != mOnMsgSendListener){
					mOnMsgSendListener.onMsgSendSuccess();
				}
				// Scrolling is posted through BackgroundTasks to the UI thread rather than run
				// inside the callback.
				BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						scrollToEnd();
					}
				});

			}

			@Override
			public void onError(String module, final int errCode, final String errMsg) {
				LogUtil.getInstance().e("消息发送异常：module:"+module+"   errCode:"+errCode+"  errMsg"+errMsg);
				// Error 80002 only shows a too-long-message toast; 20009 shows a send-failed toast
				// and also notifies the listener; other codes are only logged.
				if(errCode == 80002){
					ToastUtil.showShortToast(R.string.error_toast_message_length_more_then_8_kb);
				}
				//发送失败
				if(errCode == 20009){
					ToastUtil.showShortToast(R.string.message_send_failed);
					if(null != mOnMsgSendListener){
						mOnMsgSendListener.onMsgSendFailed20009();
					}
				}
			}
		});
	}



	@Override
	public void scrollToEnd() {
		// Scrolls the message list through RvHelper instead of the base implementation.
		RvHelper.scrollToEnd(getMessageLayout());
	}


	private void initView() {
		moreGroups = findViewById(R.id.more_groups);
	}









	public interface OnMsgSendListener {
		/**
		 * return true , presenter不再send
		 */
		boolean onMsgSendStart(TUIMessageBean item, boolean retry);
		void onMsgSendSuccess();

		void onMsgSendFailed20009();
	}








}
