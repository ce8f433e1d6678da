package com.lemon.apairofdoctors.ui.fragment.square;

import butterknife.internal.DebouncingOnClickListener;

import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.service.NotePostService;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;

import host.AppTest;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/**
 * The square's tests: each starts without the statics an earlier test's app left behind (tap guards whose
 * re-enabling runnable died with that test's looper, the database helper of a gone app, posts in progress).
 */
public abstract class SquareTestBase extends AppTest {

    @Before
    public void freshStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        NotePostService.getPostInfoList().clear();
        unhurried();
    }

    /** A pause before the next tap, past DoubleClickUtils' guard against double taps. */
    protected void unhurried() {
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
    }

}
