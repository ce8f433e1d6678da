/*
 * Attaches an ImageActivity to its pager and back icon. The constructor stores both views in the
 * activity's fields and gives the back icon a debounced listener that calls onClick(). unbind
 * undoes this once and throws if repeated.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View viewIvBack;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Looks up views under the window's decor view, so the content view must exist first.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if view_pager is missing or is not a ViewPager2, so a layout mismatch fails at bind
    // time rather than in initData.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // target is nulled before the fields, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvBack = null;

    // The listener captures target, so it is removed before the saved view reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
