/*
 * Connects ImageNoteAct's view fields and click handlers to its layout. The constructor looks up
 * each required view under the given root and casts it when the field has a concrete type. It then
 * assigns the view to the activity and, for clickable views, keeps a reference and attaches a
 * debounced listener that calls the matching activity method. unbind() nulls every field it set
 * and removes every listener it attached.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

public class ImageNoteAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which is how a second call is detected.
     */
    private ImageNoteAct target;

    /**
     * These eleven views carry click listeners. They are held separately so unbind() can detach
     * the listeners after the target's fields are nulled, and for back and menu these are the only
     * references.
     */
    private View avatarView;
    private View authorView;
    private View followView;
    private View sendView;
    private View commentView;
    private View likeView;
    private View collectView;
    private View giftView;
    private View commentCountView;
    private View backView;
    private View menuView;

    public ImageNoteAct_ViewBinding(ImageNoteAct target) {
        // Uses the decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ImageNoteAct_ViewBinding(final ImageNoteAct target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then throws if the view
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_avatar_ImageNoteAct, "field 'avatarIv' and method 'toAuthor'");
        target.avatarIv = Utils.castView(view, R.id.iv_avatar_ImageNoteAct, "field 'avatarIv'", ImageView.class);
        avatarView = view;
        // The debounced listener drops a quick repeat tap instead of calling toAuthor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAuthor();
            }
        });
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_doctorIcon_ImageNoteAct, "field 'iconIv'", ImageView.class);
        // Both the avatar and the author name lead to toAuthor().
        view = Utils.findRequiredView(source, R.id.tv_author_ImageNoteAct, "field 'authorTv' and method 'toAuthor'");
        target.authorTv = Utils.castView(view, R.id.tv_author_ImageNoteAct, "field 'authorTv'", TextView.class);
        authorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAuthor();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow_ImageNoteAct, "field 'followTv' and method 'followChange'");
        target.followTv = Utils.castView(view, R.id.tv_follow_ImageNoteAct, "field 'followTv'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followChange();
            }
        });
        // inputLly, hideInputView, bottomLine, sendBtn, likeLly, collectLly and auditFailedLly are
        // plain View fields, so no cast is needed for them.
        target.inputLly = Utils.findRequiredView(source, R.id.lly_input_ImageNotAct, "field 'inputLly'");
        target.hideInputView = Utils.findRequiredView(source, R.id.view_hideInput_ImageNoteAct, "field 'hideInputView'");
        target.et = Utils.findRequiredViewAsType(source, R.id.et_ImageNoteAct, "field 'et'", BaseEt.class);
        // The send button calls sendInput(); et is bound above with no listener of its own.
        view = Utils.findRequiredView(source, R.id.btn_send_ImageNoteAct, "field 'sendBtn' and method 'sendInput'");
        target.sendBtn = view;
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendInput();
            }
        });
        target.bottomLine = Utils.findRequiredView(source, R.id.view_bottomLine, "field 'bottomLine'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ImageNoteAct, "field 'rv'", RecyclerView.class);
        // The comment text view is stored as inputTv, and a tap on it calls commentClick().
        view = Utils.findRequiredView(source, R.id.tv_comment_ImageNoteAct, "field 'inputTv' and method 'commentClick'");
        target.inputTv = Utils.castView(view, R.id.tv_comment_ImageNoteAct, "field 'inputTv'", BaseTv.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentClick();
            }
        });
        // The whole like row takes the tap for noteLikeChange(); likeIv and likeTv are bound
        // without listeners.
        view = Utils.findRequiredView(source, R.id.lly_like_ImageNoteAct, "field 'likeLly' and method 'noteLikeChange'");
        target.likeLly = view;
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noteLikeChange();
            }
        });
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_like_ImageNoteAct, "field 'likeIv'", ImageView.class);
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.tv_like_ImageNoteAct, "field 'likeTv'", BaseTv.class);
        // Collect follows the same pattern: the row calls noteCollect(), and its icon and text are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.lly_collect_ImageNoteAct, "field 'collectLly' and method 'noteCollect'");
        target.collectLly = view;
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noteCollect();
            }
        });
        target.collectIv = Utils.findRequiredViewAsType(source, R.id.iv_collect_ImageNoteAct, "field 'collectIv'", ImageView.class);
        target.collectTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_ImageNoteAct, "field 'collectTv'", BaseTv.class);
        view = Utils.findRequiredView(source, R.id.iv_gift_ImageNoteAct, "field 'giftIv' and method 'showGiftDialog'");
        target.giftIv = Utils.castView(view, R.id.iv_gift_ImageNoteAct, "field 'giftIv'", ImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGiftDialog();
            }
        });
        // The comment-count view is stored as toTopTv, and a tap on it calls toTop().
        view = Utils.findRequiredView(source, R.id.tv_commentCount_ImageNoteAct, "field 'toTopTv' and method 'toTop'");
        target.toTopTv = Utils.castView(view, R.id.tv_commentCount_ImageNoteAct, "field 'toTopTv'", BaseTv.class);
        commentCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTop();
            }
        });
        target.auditFailedLly = Utils.findRequiredView(source, R.id.lly_checkFailed_ImageNoteAct, "field 'auditFailedLly'");
        // The back and menu icons have handlers but no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back_ImageNoteAct, "method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_ImageNoteAct, "method 'menuShow'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuShow();
            }
        });
    }

    @Override
    public void unbind() {
        ImageNoteAct target = this.target;
        // A second unbind() throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity keeps no view
        // references after unbind.
        target.avatarIv = null;
        target.iconIv = null;
        target.authorTv = null;
        target.followTv = null;
        target.inputLly = null;
        target.hideInputView = null;
        target.et = null;
        target.sendBtn = null;
        target.bottomLine = null;
        target.rv = null;
        target.inputTv = null;
        target.likeLly = null;
        target.likeIv = null;
        target.likeTv = null;
        target.collectLly = null;
        target.collectIv = null;
        target.collectTv = null;
        target.giftIv = null;
        target.toTopTv = null;
        target.auditFailedLly = null;

        // Detaching the listeners releases the anonymous classes that capture the final target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        authorView.setOnClickListener(null);
        authorView = null;
        followView.setOnClickListener(null);
        followView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        commentCountView.setOnClickListener(null);
        commentCountView = null;
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
