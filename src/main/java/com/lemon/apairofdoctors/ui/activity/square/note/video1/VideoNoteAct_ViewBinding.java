/*
 * Binds views of VideoNoteAct by id: the constructor finds four required views in a root view,
 * stores the gift image in the activity's giftIv, and attaches debounced click listeners that call
 * showGiftDialog, onBack and toAuthor, with both the author image and the author text calling
 * toAuthor. The views with listeners are kept in fields so that unbind can detach the listeners
 * and clear the references.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video1;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class VideoNoteAct_ViewBinding implements Unbinder {
  private VideoNoteAct target;

  private View viewGiftDialog;

  private View viewBack;

  private View viewAuthorImage;

  private View viewAuthorText;

  public VideoNoteAct_ViewBinding(VideoNoteAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoNoteAct_ViewBinding(final VideoNoteAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and this description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_giftDialog_VideoNoteAct, "field 'giftIv' and method 'showGiftDialog'");
    target.giftIv = Utils.castView(view, R.id.iv_giftDialog_VideoNoteAct, "field 'giftIv'", ImageView.class);
    viewGiftDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGiftDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_VideoNoteAct, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_author_VideoNoteAct, "method 'toAuthor'");
    viewAuthorImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_VideoNoteAct, "method 'toAuthor'");
    viewAuthorText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthor();
      }
    });
  }

  @Override
  public void unbind() {
    VideoNoteAct target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;

    // Setting the listener to null drops each view's reference to the listener, which holds the
    // activity.
    viewGiftDialog.setOnClickListener(null);
    viewGiftDialog = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAuthorImage.setOnClickListener(null);
    viewAuthorImage = null;
    viewAuthorText.setOnClickListener(null);
    viewAuthorText = null;
  }
}
