// Stand-in for TUIKit chat's one-to-one chat page (not served). Shows a ChatView: the one found in
// getContentLayoutId()'s layout, or one built in code. The chat comes from the "chatInfo" argument;
// getAdapter() may supply the message adapter.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;

public class TUIC2CChatFragment extends Fragment {
    protected ChatView chatView;
    private ChatInfo chatInfo;
    private C2CChatPresenter presenter;

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    /** Layout holding a ChatView; 0 builds the ChatView in code. */
    protected int getContentLayoutId() {
        return 0;
    }

    /** The message adapter to use; null uses the plain one. */
    protected MessageAdapter getAdapter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        chatInfo = args == null ? null : (ChatInfo) args.getSerializable("chatInfo");
        if (chatInfo == null) chatInfo = new ChatInfo();
        View base = null;
        int layoutId = getContentLayoutId();
        if (layoutId != 0) {
            base = inflater.inflate(layoutId, container, false);
            chatView = findChatView(base);
        }
        if (chatView == null) {
            chatView = new ChatView(inflater.getContext());
            if (base instanceof ViewGroup) {
                ((ViewGroup) base).addView(chatView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                base = chatView;
            }
        }
        if (presenter == null) presenter = new C2CChatPresenter();
        presenter.setChatInfo(chatInfo);
        chatView.setChatInfo(chatInfo);
        chatView.setPresenter(presenter);

        MessageAdapter adapter = getAdapter();
        if (adapter == null) adapter = new MessageAdapter();
        chatView.getMessageLayout().setAdapter(adapter);
        presenter.setMessageAdapter(adapter);

        chatView.getTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        chatView.getTitleBar().setOnLeftClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });
        if (chatInfo.getDraft() != null && chatInfo.getDraft().getDraftText() != null) {
            chatView.getInputLayout().getInputText().setText(chatInfo.getDraft().getDraftText());
        }
        presenter.loadMessages();
        return base;
    }

    private static ChatView findChatView(View view) {
        if (view instanceof ChatView) return (ChatView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChatView found = findChatView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null && chatView != null) {
            presenter.saveDraft(chatView.getInputLayout().getInputText().getText().toString());
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public ChatView getChatView() {
        return chatView;
    }

    /** The peer's user id, null before the view is created. */
    public String getTargetId() {
        return chatInfo == null ? null : chatInfo.getId();
    }
}
