/*
 * Connects a LocalbleImageActivity to its back icon and pager. The constructor stores both in the
 * activity's fields and gives the back icon a debounced listener that calls onClick(). unbind
 * clears the fields and the listener and throws if called a second time.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class LocalbleImageActivity_ViewBinding implements Unbinder {
  private LocalbleImageActivity target;

  private View viewIvBack;

  public LocalbleImageActivity_ViewBinding(LocalbleImageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocalbleImageActivity_ViewBinding(final LocalbleImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming mIvBack and onClick if iv_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LocalbleImageActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mViewPager = null;

    // The anonymous listener holds the activity, so it is detached before the stored view is
    // released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
