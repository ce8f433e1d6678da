// Stand-in for TUIKit chat's one-to-one chat screen (not served). Builds the ChatInfo from the
// extras chatId, chatName, chatType, draftText and draftTime and hands it to initChat, which puts
// a chat page into the container with id empty_view (library ids merge into the app's R). When
// the IM is not logged in, startSplashActivity is called instead.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lemon.apairofdoctors.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

public class TUIC2CChatActivity extends AppCompatActivity {
    private String chatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.empty_view);
        setContentView(container);
        openChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && !TextUtils.equals(chatId, intent.getStringExtra("chatId"))) {
            setIntent(intent);
            openChat(intent);
        }
    }

    private void openChat(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (!TUILogin.isUserLogined()) {
            startSplashActivity(extras);
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(intent.getStringExtra("chatId"));
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        chatInfo.setType(intent.getIntExtra("chatType", ChatInfo.TYPE_C2C));
        String draftText = intent.getStringExtra("draftText");
        if (!TextUtils.isEmpty(draftText)) {
            DraftInfo draft = new DraftInfo();
            draft.setDraftText(draftText);
            draft.setDraftTime(intent.getLongExtra("draftTime", 0));
            chatInfo.setDraft(draft);
        }
        chatId = chatInfo.getId();
        initChat(chatInfo, intent);
    }

    /** Shows the chat in a plain chat page. */
    public void initChat(ChatInfo chatInfo, Intent intent) {
        TUIC2CChatFragment fragment = new TUIC2CChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        fragment.setArguments(bundle);
        fragment.setPresenter(new C2CChatPresenter());
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commitAllowingStateLoss();
    }

    /** Called instead of initChat when the IM is not logged in; this app has no IM login screen. */
    public void startSplashActivity(Bundle bundle) {
    }
}
