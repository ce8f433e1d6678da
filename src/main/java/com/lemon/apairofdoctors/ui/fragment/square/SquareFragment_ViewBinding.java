/*
 * Binds the square fragment's tab indicator, pager, title bar and three icon buttons, and gives
 * each button its own fragment method: add, toSearch or toMine. Each lookup throws during
 * construction if an id is absent or the view has the wrong type. unbind clears the four fragment
 * fields and the three listeners, and it throws if called a second time.
 */
package com.lemon.apairofdoctors.ui.fragment.square;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  private View addIvView;

  private View searchView;

  private View mineView;

  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_SquareFrg, "field 'magicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_SquareFrg, "field 'vp'", ViewPager.class);
    // title is kept as a plain View, so no cast is done and a view of any type with this id is
    // accepted.
    target.title = Utils.findRequiredView(source, R.id.lly_title_SquareFrg, "field 'title'");
    view = Utils.findRequiredView(source, R.id.iv_add_SquareFrg, "field 'addIv' and method 'add'");
    target.addIv = Utils.castView(view, R.id.iv_add_SquareFrg, "field 'addIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    // The search and mine icons get no field on the fragment; they are held here only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_search_SquareFrg, "method 'toSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_SquareFrg, "method 'toMine'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMine();
      }
    });
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // A second call fails here with a clear message instead of dereferencing click views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp = null;
    target.title = null;
    target.addIv = null;

    addIvView.setOnClickListener(null);
    addIvView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
