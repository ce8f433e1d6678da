/*
 * Binds AlbumDirAct's list and title views by id and routes title taps to back() through a
 * debouncing listener that ignores rapid repeat clicks. unbind clears these references and the
 * click listener, and calling it a second time throws IllegalStateException.
 */
package com.lemon.apairofdoctors.album.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class AlbumDirAct_ViewBinding implements Unbinder {
  private AlbumDirAct target;

  private View titleTvView;

  public AlbumDirAct_ViewBinding(AlbumDirAct target) {
    // The window's decor view serves as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDirAct_ViewBinding(final AlbumDirAct target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_AlbumDirAct, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_AlbumDirAct, "field 'titleTv' and method 'back'");
    target.titleTv = Utils.castView(view, R.id.tv_title_AlbumDirAct, "field 'titleTv'", BaseTv.class);
    // The title view is kept so that unbind can remove its click listener.
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDirAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.titleTv = null;

    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
