/*
 * Binds nine views of PersonAuthAct by id under a root view and assigns them to the activity's
 * fields. The change view also gets a debouncing listener that calls target.toChange. unbind
 * clears the fields and that listener once, and a second call throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class PersonAuthAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private PersonAuthAct target;

  /**
   * Kept separately so its listener can still be removed after target.toChangeTv is nulled.
   */
  private View viewToChange;

  public PersonAuthAct_ViewBinding(PersonAuthAct target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonAuthAct_ViewBinding(final PersonAuthAct target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredView(source, R.id.tb_PersonAuthAct, "field 'titleBar'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_UserAuthAct, "field 'loadLayout'", LoadLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_PersonalAuthAct, "field 'statusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toChange_PersonAuthAct, "field 'toChangeTv' and method 'toChange'");
    // The field is declared as plain View, so the found view is assigned without a cast.
    target.toChangeTv = view;
    viewToChange = view;
    // Ignores further clicks that arrive before the previous one has been handled, so a double tap
    // cannot open PostIdCardAct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChange();
      }
    });
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.tv_failedReason_PersonAutoAct, "field 'reasonTv'", TextView.class);
    target.contentGroup = Utils.findRequiredViewAsType(source, R.id.fl_contentGroup_PersonAuthAct, "field 'contentGroup'", ViewGroup.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_PersonalAuthAct, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number_PersonalAuthAct, "field 'numberTv'", TextView.class);
    target.infoGroup = Utils.findRequiredView(source, R.id.lly_info_PersonalAuthAct, "field 'infoGroup'");
  }

  @Override
  public void unbind() {
    PersonAuthAct target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.loadLayout = null;
    target.statusTv = null;
    target.toChangeTv = null;
    target.reasonTv = null;
    target.contentGroup = null;
    target.nameTv = null;
    target.numberTv = null;
    target.infoGroup = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewToChange.setOnClickListener(null);
    viewToChange = null;
  }
}
