/*
 * Binds the image-note fragment's views: avatar, doctor icon, author and follow views, a
 * RecyclerView, an input row with an edit text and a send button, like and collect rows each with
 * an icon and a count, gift, back and menu buttons, and an audit-failed row. Each clickable view
 * gets a DebouncingOnClickListener that calls one no-argument fragment method, and both the avatar
 * and the author name lead to toAuthor. Every lookup in the constructor throws if the id is
 * missing or the view is not of the declared type. unbind nulls the 22 fragment fields and then
 * removes the eleven listeners held in the private fields below.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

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

public class ImageNoteFrg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null value is what makes a second unbind
   * throw.
   */
  private ImageNoteFrg target;

  /**
   * Each of these eleven fields holds a view that received a click listener and is kept only so
   * unbind can reset that listener; views bound only to a fragment field are not kept here.
   */
  private View avatarIvView;

  private View authorTvView;

  private View followTvView;

  private View sendBtnView;

  private View inputTvView;

  private View likeLlyView;

  private View collectLlyView;

  private View giftIvView;

  private View toTopTvView;

  private View backIvView;

  private View menuIvView;

  public ImageNoteFrg_ViewBinding(final ImageNoteFrg target, View source) {
    this.target = target;

    View view;
    target.mTvDeleteImageNoteAct = Utils.findRequiredViewAsType(source, R.id.tv_delete_ImageNoteAct, "field 'mTvDeleteImageNoteAct'", BaseTv.class);
    target.mTvEditImageNoteAct = Utils.findRequiredViewAsType(source, R.id.tv_edit_ImageNoteAct, "field 'mTvEditImageNoteAct'", BaseTv.class);
    // The avatar and the author name below share toAuthor, so either tap triggers the same action;
    // because of debouncing, two taps that land in the same main-thread pass fire it only once.
    view = Utils.findRequiredView(source, R.id.iv_avatar_ImageNoteAct, "field 'avatarIv' and method 'toAuthor'");
    target.avatarIv = Utils.castView(view, R.id.iv_avatar_ImageNoteAct, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthor();
      }
    });
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_doctorIcon_ImageNoteAct, "field 'iconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_author_ImageNoteAct, "field 'authorTv' and method 'toAuthor'");
    target.authorTv = Utils.castView(view, R.id.tv_author_ImageNoteAct, "field 'authorTv'", TextView.class);
    authorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_ImageNoteAct, "field 'followTv' and method 'followChange'");
    target.followTv = Utils.castView(view, R.id.tv_follow_ImageNoteAct, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followChange();
      }
    });
    // inputLly, hideInputView and bottomLine are bound as bare Views, so the fragment can use only
    // View methods on them without casting.
    target.inputLly = Utils.findRequiredView(source, R.id.lly_input_ImageNotAct, "field 'inputLly'");
    target.hideInputView = Utils.findRequiredView(source, R.id.view_hideInput_ImageNoteAct, "field 'hideInputView'");
    target.et = Utils.findRequiredViewAsType(source, R.id.et_ImageNoteAct, "field 'et'", BaseEt.class);
    // sendBtn is stored as a plain View with no cast, so the layout may use any widget type for
    // it; the same holds for likeLly and collectLly.
    view = Utils.findRequiredView(source, R.id.btn_send_ImageNoteAct, "field 'sendBtn' and method 'sendInput'");
    target.sendBtn = view;
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendInput();
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.view_bottomLine, "field 'bottomLine'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ImageNoteAct, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_ImageNoteAct, "field 'inputTv' and method 'commentClick'");
    target.inputTv = Utils.castView(view, R.id.tv_comment_ImageNoteAct, "field 'inputTv'", BaseTv.class);
    inputTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick();
      }
    });
    // The whole like row is the click target, while likeIv and likeTv are bound as fields only and
    // have no listeners of their own; the collect row below follows the same split.
    view = Utils.findRequiredView(source, R.id.lly_like_ImageNoteAct, "field 'likeLly' and method 'noteLikeChange'");
    target.likeLly = view;
    likeLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteLikeChange();
      }
    });
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_like_ImageNoteAct, "field 'likeIv'", ImageView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.tv_like_ImageNoteAct, "field 'likeTv'", BaseTv.class);
    view = Utils.findRequiredView(source, R.id.lly_collect_ImageNoteAct, "field 'collectLly' and method 'noteCollect'");
    target.collectLly = view;
    collectLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteCollect();
      }
    });
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.iv_collect_ImageNoteAct, "field 'collectIv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_ImageNoteAct, "field 'collectTv'", BaseTv.class);
    view = Utils.findRequiredView(source, R.id.iv_gift_ImageNoteAct, "field 'giftIv' and method 'showGiftDialog'");
    target.giftIv = Utils.castView(view, R.id.iv_gift_ImageNoteAct, "field 'giftIv'", ImageView.class);
    giftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGiftDialog();
      }
    });
    // The view with id tv_commentCount is bound as toTopTv, and its click calls toTop; because the
    // field name and the id differ, search by both when changing it.
    view = Utils.findRequiredView(source, R.id.tv_commentCount_ImageNoteAct, "field 'toTopTv' and method 'toTop'");
    target.toTopTv = Utils.castView(view, R.id.tv_commentCount_ImageNoteAct, "field 'toTopTv'", BaseTv.class);
    toTopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTop();
      }
    });
    target.auditFailedLly = Utils.findRequiredView(source, R.id.lly_checkFailed_ImageNoteAct, "field 'auditFailedLly'");
    // The back and menu icons are bound for clicks only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_back_ImageNoteAct, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_ImageNoteAct, "method 'menuShow'");
    menuIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuShow();
      }
    });
  }

  @Override
  public void unbind() {
    ImageNoteFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared first, but the listeners still hold the constructor's
    // target, which is why each listener is also reset below.
    target.mTvDeleteImageNoteAct = null;
    target.mTvEditImageNoteAct = null;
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

    // All eleven were assigned in the constructor, which throws before returning if any lookup
    // fails, so none of them is null on the first unbind.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    authorTvView.setOnClickListener(null);
    authorTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;
    likeLlyView.setOnClickListener(null);
    likeLlyView = null;
    collectLlyView.setOnClickListener(null);
    collectLlyView = null;
    giftIvView.setOnClickListener(null);
    giftIvView = null;
    toTopTvView.setOnClickListener(null);
    toTopTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    menuIvView.setOnClickListener(null);
    menuIvView = null;
  }
}
