package com.lemon.apairofdoctors.ui.fragment.square;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.service.NotePostService;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;

import host.AppTest;

import java.util.List;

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

    /** The topmost visible text view showing exactly this text. */
    protected View withText(String text) {
        List<View> roots = app.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withText(roots.get(i), text);
            if (v != null) return v;
        }
        throw new AssertionError("no '" + text + "' on screen\n" + app.describe());
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
