/*
 * Binds the ViewPager2 with id vp_VideoNoteAct2 into the activity's vp2 field and clears that
 * field on unbind. By default it looks the view up under the window's decor view.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class VideoNoteAct2_ViewBinding implements Unbinder {
    private VideoNoteAct2 target;

    public VideoNoteAct2_ViewBinding(VideoNoteAct2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoNoteAct2_ViewBinding(VideoNoteAct2 target, View source) {
        this.target = target;

        target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp_VideoNoteAct2, "field 'vp2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        VideoNoteAct2 target = this.target;
        // A second unbind call throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp2 = null;
    }
}
