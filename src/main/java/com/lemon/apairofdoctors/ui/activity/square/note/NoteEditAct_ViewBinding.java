/*
 * Binds the note-editing activity's views by resource id onto its fields and routes taps on six
 * views to its publish, saveDraft, chooseCover and showBackupHintDialog methods. Each tap goes
 * through a DebouncingOnClickListener, which ignores repeat taps that arrive too quickly. Views
 * that get a listener are also kept in private fields here, so that unbind can detach those
 * listeners later. The constructor must run before the activity touches any bound field, and
 * unbind may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.KbChangeSv;

public class NoteEditAct_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private NoteEditAct target;

  /**
   * This and the five View fields below exist only so unbind can remove the click listeners it
   * installed.
   */
  private View publishView;

  private View saveDraftView;

  private View coverView;

  private View hintView;

  private View saveDraftTopView;

  private View publishTopView;

  public NoteEditAct_ViewBinding(NoteEditAct target) {
    // Searches from the window's decor view, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NoteEditAct_ViewBinding(final NoteEditAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the missing field in
    // that error.
    target.tb = Utils.findRequiredView(source, R.id.tb_NoteEditAct, "field 'tb'");
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.et_title_NoteEditAct, "field 'titleEt'", BaseEt.class);
    target.titleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_titleCount_NoteEditAct, "field 'titleCountTv'", BaseTv.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content_NoteEditAct, "field 'contentEt'", BaseEt.class);
    // The bottom publish view is both stored on the activity and given a click listener, so it is
    // looked up once and used twice.
    view = Utils.findRequiredView(source, R.id.fly_publish_NoteEditAct, "field 'bottomPublish' and method 'publish'");
    target.bottomPublish = view;
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saveDraft_NoteEditAct, "field 'bottomSaveDraft' and method 'saveDraft'");
    target.bottomSaveDraft = view;
    saveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDraft();
      }
    });
    target.topBtnGroup = Utils.findRequiredView(source, R.id.lly_topBtnGroup_NoteEditAct, "field 'topBtnGroup'");
    target.mediaRv = Utils.findRequiredViewAsType(source, R.id.rv_NoteEditAct, "field 'mediaRv'", RecyclerView.class);
    target.videoGroup = Utils.findRequiredView(source, R.id.fl_video_NoteEditAct, "field 'videoGroup'");
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.iv_video_NoteEditAct, "field 'videoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cover_NoteEditAct, "field 'coverTv' and method 'chooseCover'");
    // castView checks that the found view is a BaseTv and reports the field description if it is
    // not.
    target.coverTv = Utils.castView(view, R.id.tv_cover_NoteEditAct, "field 'coverTv'", BaseTv.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCover();
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_NoteEditAct, "field 'sv'", KbChangeSv.class);
    target.cly = Utils.findRequiredView(source, R.id.cly_NoteEditAct, "field 'cly'");
    view = Utils.findRequiredView(source, R.id.tv_hint_NoteEditAct, "field 'backupHintTv' and method 'showBackupHintDialog'");
    target.backupHintTv = Utils.castView(view, R.id.tv_hint_NoteEditAct, "field 'backupHintTv'", BaseTv.class);
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBackupHintDialog();
      }
    });
    target.contentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_contentCount_NoteEditAct, "field 'contentCountTv'", BaseTv.class);
    // The top save button has no activity field, only a listener; it calls the same saveDraft as
    // the bottom button, so both buttons behave identically.
    view = Utils.findRequiredView(source, R.id.tv_saveDraftTop_NoteEditAct, "method 'saveDraft'");
    saveDraftTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDraft();
      }
    });
    // Like the bottom publish view, this top button also calls publish.
    view = Utils.findRequiredView(source, R.id.tv_publishTop_NoteEditAct, "method 'publish'");
    publishTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    NoteEditAct target = this.target;
    // Calling unbind twice fails here rather than dereferencing null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.tb = null;
    target.titleEt = null;
    target.titleCountTv = null;
    target.contentEt = null;
    target.bottomPublish = null;
    target.bottomSaveDraft = null;
    target.topBtnGroup = null;
    target.mediaRv = null;
    target.videoGroup = null;
    target.videoIv = null;
    target.coverTv = null;
    target.sv = null;
    target.cly = null;
    target.backupHintTv = null;
    target.contentCountTv = null;

    // Each listener is an anonymous class holding the activity, so it is removed before the view
    // reference is dropped.
    publishView.setOnClickListener(null);
    publishView = null;
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    hintView.setOnClickListener(null);
    hintView = null;
    saveDraftTopView.setOnClickListener(null);
    saveDraftTopView = null;
    publishTopView.setOnClickListener(null);
    publishTopView = null;
  }
}
