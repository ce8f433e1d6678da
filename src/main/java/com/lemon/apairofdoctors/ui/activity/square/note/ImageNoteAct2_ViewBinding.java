/*
 * Binds ImageNoteAct2's pager field to its layout view and clears it on unbind; it attaches no
 * click handlers.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class ImageNoteAct2_ViewBinding implements Unbinder {
    private ImageNoteAct2 target;

    public ImageNoteAct2_ViewBinding(ImageNoteAct2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageNoteAct2_ViewBinding(ImageNoteAct2 target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a ViewPager2.
        target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp_VideoNoteAct2, "field 'vp2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ImageNoteAct2 target = this.target;
        // A second unbind() fails here, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp2 = null;

    }
}
