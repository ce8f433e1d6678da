/*
 * Binds cHomePageActivity's fragment container. The constructor finds the required FrameLayout by
 * id and stores it in mFragmentLayout, throwing if the view is missing or of another type. unbind
 * clears it once and throws on a second call.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class cHomePageActivity_ViewBinding implements Unbinder {
    private cHomePageActivity target;

    public cHomePageActivity_ViewBinding(cHomePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public cHomePageActivity_ViewBinding(cHomePageActivity target, View source) {
        this.target = target;

        target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'mFragmentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        cHomePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFragmentLayout = null;
    }
}
