/*
 * Binds PostIdCardAct's views and click handlers from a layout root and releases them again. The
 * constructor finds each view by id, stores it in the activity's field, and gives each clickable
 * view a DebouncingOnClickListener that calls the matching activity method. It also keeps each
 * clickable view in a field of its own so unbind can remove the listener later. unbind works only
 * once: it clears the target reference, nulls every activity field it set, then detaches each
 * listener and drops the held view.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.IdInputEt;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TouchSv;

public class PostIdCardAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and a second unbind fails on that
   * check.
   */
  private PostIdCardAct target;

  /**
   * This field and the nine view fields below it are kept only so unbind can remove their click
   * listeners.
   */
  private View viewCardFgGroup;

  private View viewCardBgGroup;

  private View viewRecentPhoto;

  private View viewAddRecentPhoto;

  private View viewDeleteCardFg;

  private View viewDeleteCardBg;

  private View viewCardFg;

  private View viewCardBg;

  private View viewSubmit;

  private View viewDeleteRecentPhoto;

  public PostIdCardAct_ViewBinding(PostIdCardAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PostIdCardAct_ViewBinding(final PostIdCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description text names the
    // field in that error.
    target.tb = Utils.findRequiredView(source, R.id.tb_PostIdCardAct, "field 'tb'");
    view = Utils.findRequiredView(source, R.id.iv_cardFgGroup_PostIdCardAct, "field 'cardFgGroupIv' and method 'cardImageClick'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.cardFgGroupIv = Utils.castView(view, R.id.iv_cardFgGroup_PostIdCardAct, "field 'cardFgGroupIv'", ImageView.class);
    viewCardFgGroup = view;
    // The debouncing listener drops a quick second tap, so cardImageClick does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both card image views call cardImageClick, which tells them apart by view id.
        target.cardImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardBgGroup_PostIdCardAct, "field 'cardBgGroupIv' and method 'cardImageClick'");
    target.cardBgGroupIv = Utils.castView(view, R.id.iv_cardBgGroup_PostIdCardAct, "field 'cardBgGroupIv'", ImageView.class);
    viewCardBgGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardImageClick(v);
      }
    });
    target.touchSv = Utils.findRequiredViewAsType(source, R.id.ts_PostIdCardAct, "field 'touchSv'", TouchSv.class);
    view = Utils.findRequiredView(source, R.id.iv_recentPhoto_PostIdCardAct, "field 'recentPhotoIv' and method 'recentPhotoClick'");
    target.recentPhotoIv = Utils.castView(view, R.id.iv_recentPhoto_PostIdCardAct, "field 'recentPhotoIv'", ImageView.class);
    viewRecentPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recentPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_addRecentPhotoPostIdCardAct, "field 'addRecentPhotoLLy' and method 'addRecentPhoto'");
    // addRecentPhotoLLy is a plain View, so it is stored without a cast.
    target.addRecentPhotoLLy = view;
    viewAddRecentPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRecentPhoto();
      }
    });
    target.recentPhotoGroup = Utils.findRequiredView(source, R.id.recentPhotoGroup_PostIdCardAct, "field 'recentPhotoGroup'");
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.nameItly = Utils.findRequiredViewAsType(source, R.id.input_name_PostIdCardAct, "field 'nameItly'", InputTextLayout.class);
    target.idNumberItly = Utils.findRequiredViewAsType(source, R.id.input_idNumber_PostIdCardAct, "field 'idNumberItly'", InputTextLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_deleteCardFg_PostIdCardAct, "field 'deleteFgIv' and method 'deleteImg'");
    target.deleteFgIv = Utils.castView(view, R.id.iv_deleteCardFg_PostIdCardAct, "field 'deleteFgIv'", ImageView.class);
    viewDeleteCardFg = view;
    // The front, back and recent photo delete views all go to deleteImg, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteCardBg_PostIdCardAct, "field 'deleteBgIv' and method 'deleteImg'");
    target.deleteBgIv = Utils.castView(view, R.id.iv_deleteCardBg_PostIdCardAct, "field 'deleteBgIv'", ImageView.class);
    viewDeleteCardBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImg(v);
      }
    });
    target.idNumEt = Utils.findRequiredViewAsType(source, R.id.et_idNum, "field 'idNumEt'", IdInputEt.class);
    target.inputRv = Utils.findRequiredViewAsType(source, R.id.rv_inputRv, "field 'inputRv'", RecyclerView.class);
    // Views used only for clicks get no activity field; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.tv_cardFg_PostIdCardAct, "method 'onCardFgChoose'");
    viewCardFg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardFgChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cardBg_PostIdCardAct, "method 'onCardBgChoose'");
    viewCardBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardBgChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_PostIdCardAct, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteRecentPhoto_PostIdCardAct, "method 'deleteImg'");
    viewDeleteRecentPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImg(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostIdCardAct target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call stops at the check above.
    this.target = null;

    // After this the activity holds no bound views; code that runs after unbind must not use these
    // fields.
    target.tb = null;
    target.cardFgGroupIv = null;
    target.cardBgGroupIv = null;
    target.touchSv = null;
    target.recentPhotoIv = null;
    target.addRecentPhotoLLy = null;
    target.recentPhotoGroup = null;
    target.nameItly = null;
    target.idNumberItly = null;
    target.deleteFgIv = null;
    target.deleteBgIv = null;
    target.idNumEt = null;
    target.inputRv = null;

    // Removing each listener drops the views' references to this binding's listeners, which
    // capture the activity.
    viewCardFgGroup.setOnClickListener(null);
    viewCardFgGroup = null;
    viewCardBgGroup.setOnClickListener(null);
    viewCardBgGroup = null;
    viewRecentPhoto.setOnClickListener(null);
    viewRecentPhoto = null;
    viewAddRecentPhoto.setOnClickListener(null);
    viewAddRecentPhoto = null;
    viewDeleteCardFg.setOnClickListener(null);
    viewDeleteCardFg = null;
    viewDeleteCardBg.setOnClickListener(null);
    viewDeleteCardBg = null;
    viewCardFg.setOnClickListener(null);
    viewCardFg = null;
    viewCardBg.setOnClickListener(null);
    viewCardBg = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDeleteRecentPhoto.setOnClickListener(null);
    viewDeleteRecentPhoto = null;
  }
}
