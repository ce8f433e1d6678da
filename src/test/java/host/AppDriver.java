package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

import com.lemon.apairofdoctors.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a run under Robolectric: starts the app's activities the way Android would (each
 * started activity is created and resumed, a finished one hands its result back and the one below it
 * resumes), keeps the main looper going, finds views by id name or text, touches them as a finger does
 * through the window on screen and types into them. The backend stand-in answers the app's HTTP requests
 * on loopback.
 */
public final class AppDriver {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /** The screen that asked for this one's result, or null. */
        final Entry resultTo;
        /** Results of screens that closed while this one was not in front: it hears them when it comes back. */
        final List<Runnable> results = new ArrayList<>();

        Entry(ActivityController<? extends Activity> controller, int requestCode, Entry resultTo) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.resultTo = resultTo;
        }

        /** Back in front, as Android brings a screen back: restarted, its waiting results, then resumed. */
        void bringBack() {
            controller.restart();
            while (!results.isEmpty()) results.remove(0).run();
            // a screen that closed on a result is not resumed
            if (!activity().isFinishing()) controller.resume();
        }

        Activity activity() {
            return controller.get();
        }
    }

    public final BackendServer backend;
    public final Application app;
    /** The device parts the app uses: media store, camera, started services, sensors, sounds, toasts. */
    public final Phone phone;
    private final List<Entry> stack = new ArrayList<>();
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** The landing screen of a tapped offline push (the manifest's push target). */
    private static final String PUSH_TARGET = "com.lemon.apairofdoctors.tim.ui.PushTargetAct";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private Activity permissionAsker;
    private Intent permissionRequest;
    /** How often the user refused each permission: once, the app may ask again; twice, it is refused for good. */
    private final Map<String, Integer> refusals = new HashMap<>();
    /** The app's task is behind other apps: its screens are stopped. */
    private boolean background;
    /** Frames are drawn while the app runs. */
    private boolean drawing;

    private AppDriver(BackendServer backend) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
        this.phone = new Phone(app);
    }

    /** Starts the backend stand-in on the data folder (may be null) and points the app at it. */
    public static AppDriver start(File data, File log) throws IOException {
        BackendServer backend = BackendServer.start(data, log);
        System.setProperty("app.baseUrl", backend.url());
        System.setProperty("app.updateBaseUrl", backend.url());
        return new AppDriver(backend);
    }

    /** Launches the MAIN/LAUNCHER activity of the manifest, as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Starts an activity as its caller would, then lets the app settle. */
    public Activity open(Intent intent) {
        push(intent, -1, null);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity a = current();
        if (!type.isInstance(a)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on screen, found "
                    + (a == null ? "none" : a.getClass().getSimpleName()));
        }
        return (T) a;
    }

    /** Runs the main looper for this long of the app's time, handing on started and finished activities. */
    public void idle(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            settle();
            frame();
            sleep(5);
        } while (SystemClock.uptimeMillis() < end);
    }

    /**
     * Lets this much of the app's time pass: the main looper's clock and the wall clock, which the app's
     * own code reads through System.currentTimeMillis() (Robolectric moves it with the looper only in
     * Android's classes).
     */
    public void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        idle(millis);
        while (System.currentTimeMillis() < end) {
            settle();
            sleep(5);
        }
    }

    /** Runs the main looper this long of the app's time, a frame drawn every 16 ms. */
    private void frames(long millis) {
        for (long left = millis; left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
            frame();
        }
    }

    /**
     * From now on frames are drawn while the app runs, as the phone's screen draws them (the start does
     * this; the tests go without): what moves only while drawn (a drawer's slide, a ViewPager's settling,
     * a view's animation, which Robolectric would otherwise run on its own) goes on.
     */
    public void drawFrames() {
        drawing = true;
        ShadowView.setUseRealViewAnimations(true);
        // a frame comes when its time does, not by moving the clock on to it at once
        ShadowChoreographer.setPaused(true);
    }

    /** Draws each window whose views changed, if frames are drawn. */
    private void frame() {
        if (!drawing) return;
        for (View root : windows()) {
            if (!root.isDirty()) continue;
            // the frame's time, by which views run their animations
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            // recorded, not painted: the views draw as on screen at a fraction of the cost
            Picture frame = new Picture();
            root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
            frame.endRecording();
        }
    }

    /** Runs the main looper until the condition holds (real time, at most 10 s). */
    public void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            settle();
            frame();
            sleep(5);
        }
    }

    /** Waits until the backend has answered METHOD path, then lets the answer reach the screen. */
    public BackendServer.Request request(String method, String path) {
        until(method + " " + path, () -> backend.last(method, path) != null);
        idle(300);
        return backend.last(method, path);
    }

    /** Hands on what the app started or finished, until nothing changes. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!startNext() && !finishTop() && !toBack() && !phone.settle()) return;
        }
    }

    private boolean startNext() {
        // Robolectric hands the newest first; a screen that starts two puts the second on top
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
        if (started.isEmpty()) return false;
        List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
        Activity top = current();
        if (top != null) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
                forResults.add(r);
            }
        }
        for (Intent intent : started) {
            int requestCode = -1;
            for (ShadowActivity.IntentForResult r : forResults) {
                if (r.intent == intent || r.intent.filterEquals(intent)) requestCode = r.requestCode;
            }
            if (REQUEST_PERMISSIONS.equals(intent.getAction())
                    || Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                // the system's permission dialog or overlay switch: it waits for allow or deny
                // permissions refused for good are refused at once, with no dialog
                String[] names = intent.getStringArrayExtra(PERMISSION_NAMES);
                if (names != null && Arrays.stream(names).allMatch(n -> refusals.getOrDefault(n, 0) >= 2)) {
                    answer(top, intent, false);
                } else {
                    permissionAsker = top;
                    permissionRequest = intent;
                }
            } else if (phone.answer(top, intent)) {
                // an app of the phone's own (the camera) answered it
            } else if (intent.getComponent() == null) {
                System.err.println("[host] not started (no app screen for it): " + intent);
            } else {
                // the result goes to the screen that asked, the topmost that stays
                Entry asker = null;
                for (int i = stack.size() - 1; i >= 0 && requestCode >= 0 && asker == null; i--) {
                    if (!stack.get(i).activity().isFinishing()) asker = stack.get(i);
                }
                push(intent, requestCode, asker);
            }
        }
        return true;
    }

    private void push(Intent intent, int requestCode, Entry resultTo) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask(intent)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                // a closing screen is not brought back: a new one is made
                if (stack.get(i).activity().getClass() == type && !stack.get(i).activity().isFinishing()) {
                    boolean resumed = i == stack.size() - 1 && !background;
                    while (stack.size() > i + 1) destroy(stack.remove(stack.size() - 1));
                    Entry found = stack.get(i);
                    if (resumed) found.controller.pause();
                    found.controller.newIntent(intent);
                    if (resumed) found.controller.resume();
                    else found.bringBack();
                    background = false;
                    return;
                }
            }
        }
        Activity below = current();
        if (below != null && !below.isFinishing() && !background) stack.get(stack.size() - 1).controller.pause().stop();
        background = false;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        stack.add(new Entry(controller, requestCode, resultTo));
        // as on Android, a screen that closes in its onCreate (WeChat's callback screen) is neither started nor shown:
        // the screen below comes back at once
        if (controller.get().isFinishing()) finishTop();
        else controller.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    private boolean singleTask(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A screen that moved its task to the back takes the app to the background: the screen stops. */
    private boolean toBack() {
        Activity top = current();
        if (top == null || background || !shadowOf(top).isTaskMovedToBack()) return false;
        ReflectionHelpers.setField(shadowOf(top), "isTaskMovedToBack", false);
        stack.get(stack.size() - 1).controller.pause().stop();
        background = true;
        return true;
    }

    private boolean finishTop() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing()) continue;
            stack.remove(i);
            boolean wasTop = i == stack.size();
            destroy(e);
            // its result waits for the screen that asked for it, which hears it when it is back in front
            if (e.requestCode >= 0 && stack.contains(e.resultTo)) {
                ShadowActivity finished = shadowOf(e.activity());
                int resultCode = finished.getResultCode();
                Intent data = finished.getResultIntent();
                ShadowActivity asker = shadowOf(e.resultTo.activity());
                e.resultTo.results.add(() -> asker.callOnActivityResult(e.requestCode, resultCode, data));
            }
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // a screen closing above it goes first
            if (wasTop && top != null && !top.activity().isFinishing()) top.bringBack();
            changed = true;
        }
        return changed;
    }

    private static void destroy(Entry e) {
        try {
            e.controller.close();
        } catch (RuntimeException ex) {
            System.err.println("[host] " + e.activity().getClass().getSimpleName() + " on destroy: " + ex);
        }
    }

    /** The back key, as a person presses it: to the focused window, the topmost that takes focus. */
    public void back() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View top = roots.get(i);
            if ((flags(top) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            break;
        }
        settle();
    }

    /** The VIEW intent that a browser sends for a link, to the app screen whose intent filter takes it. */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) throw new AssertionError("no app screen opens " + url);
        open(intent.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    /**
     * A tap on an offline push notification whose payload (the push's ext JSON) is this: the push
     * service starts the push set-up's landing screen (the manifest's PushTargetAct) with it as extra "ext".
     */
    public void tapNotification(String payload) {
        open(new Intent().setClassName(app, PUSH_TARGET).putExtra("ext", payload)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Calls the method of the JavaScript bridge that a shown WebView registered (addJavascriptInterface),
     * as its page's script does: with no argument or this one.
     */
    public void js(String name, String arg) {
        for (View v : shown()) {
            if (!(v instanceof WebView)) continue;
            Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf((WebView) v), "javascriptInterfaces");
            for (Object bridge : bridges.values()) {
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                            && m.getParameterCount() == (arg == null ? 0 : 1)) {
                        try {
                            m.setAccessible(true);
                            m.invoke(bridge, arg == null ? new Object[0] : new Object[]{arg});
                        } catch (ReflectiveOperationException e) {
                            throw new AssertionError(name + ": " + (e.getCause() == null ? e : e.getCause()), e);
                        }
                        settle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no shown page's script bridge has " + name);
    }

    /** The root views of every window on screen (activities, dialogs, popups), the topmost last. */
    public List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"),
                "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        Activity top = current();
        // the windows of activities below the current one are covered by it
        // and in the background only the windows outside the activities (such as overlays) show
        roots.removeIf(v -> !v.isShown() || (owner(v) != null && (background || owner(v) != top)));
        // an activity's own window lies below its dialogs and popups, whenever each was added
        roots.sort(Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) v.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
        return roots;
    }

    /** The flags of the window whose root view this is (0 for a view outside a window). */
    private static int flags(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags : 0;
    }

    private Activity owner(View root) {
        for (Entry e : stack) {
            if (e.activity().getWindow().peekDecorView() == root) return e.activity();
        }
        Context c = root.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The first shown view with this id name (else with this text), topmost window first. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        return (T) view(idName, 1);
    }

    /**
     * The n-th (from 1) shown view, topmost window first and each window's views in order: with this id
     * name, else with exactly this text, else whose text contains it.
     */
    public View view(String idOrText, int n) {
        int id = app.getResources().getIdentifier(idOrText, "id", R.class.getPackage().getName());
        List<View> shown = shown();
        for (int pass = 0; pass < 3; pass++) {
            List<View> found = new ArrayList<>();
            for (View v : shown) {
                CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
                if (pass == 0 ? id != 0 && v.getId() == id
                        : t != null && (pass == 1 ? idOrText.contentEquals(t) : t.toString().contains(idOrText))) {
                    found.add(v);
                }
            }
            if (found.size() >= n) return found.get(n - 1);
            if (!found.isEmpty()) break;
        }
        throw new AssertionError("no " + (n > 1 ? "view " + n + " of " : "") + "'" + idOrText + "' on screen:\n"
                + describe());
    }

    /** The shown views, topmost window first and each window's views in order. */
    private List<View> shown() {
        List<View> shown = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) shown(roots.get(i), shown);
        return shown;
    }

    private static void shown(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the view with this id name (performClick): the tests' short way to a click. */
    public void tap(String idName) {
        tap(view(idName));
    }

    public void tap(View v) {
        v.performClick();
        settle();
        idle(50);
    }

    /**
     * A finger's tap on the n-th view with this id name or text: at its centre, or, where the text is part
     * of a longer text, on that part (a link there opens).
     */
    public void touch(String idOrText, int n) {
        View v = view(idOrText, n);
        boolean part = v instanceof TextView && v.getId() != app.getResources().getIdentifier(idOrText, "id",
                R.class.getPackage().getName()) && !idOrText.contentEquals(((TextView) v).getText());
        float[] at = spot(v, part ? idOrText : null);
        touch(at[0], at[1]);
    }

    /** A touch (down, up) at this point of the screen, as the screenshot shows it. */
    public void touch(float x, float y) {
        gesture(x, y, 0, 0, 50, 0, 0);
    }

    /** A long press on the n-th view with this id name or text. */
    public void press(String idOrText, int n) {
        float[] at = spot(view(idOrText, n), null);
        gesture(at[0], at[1], 0, 0, ViewConfiguration.getLongPressTimeout() + 100, 0, 0);
    }

    /** A long press on the n-th view with this id name or text, then a move by dx, dy pixels and a lift. */
    public void drag(String idOrText, int n, int dx, int dy) {
        float[] at = spot(view(idOrText, n), null);
        gesture(at[0], at[1], dx, dy, ViewConfiguration.getLongPressTimeout() + 100, steps(dx, dy), 16);
    }

    /** A finger drawn dy pixels down (up when negative) across the view, held still before it lifts. */
    public void scroll(String idOrText, int dy) {
        float[] at = spot(view(idOrText, 1), null);
        gesture(at[0], at[1], 0, dy, 16, steps(0, dy), 16);
    }

    /** A finger swept dx pixels right (left when negative) across the view, lifting as it moves. */
    public void swipe(String idOrText, int dx) {
        View v = view(idOrText, 1);
        float[] at = spot(v, null);
        gesture(at[0], at[1], dx, 0, 10, steps(dx, 0), -10);
        rest(v);
    }

    /** Turns the ViewPager or ViewPager2 in (or at) the view to page n (from 1). */
    public void page(String idOrText, int n) {
        View v = view(idOrText, 1);
        ViewPager pager = find(v, ViewPager.class);
        ViewPager2 pager2 = find(v, ViewPager2.class);
        if (pager != null) pager.setCurrentItem(n - 1);
        else if (pager2 != null) pager2.setCurrentItem(n - 1);
        else throw new AssertionError(idOrText + " holds no ViewPager");
        rest(v);
    }

    /** Lets the pager or list in (or at) the view come to rest, as a person waits for it to stop. */
    private void rest(View v) {
        ViewPager pager = find(v, ViewPager.class);
        RecyclerView list = find(v, RecyclerView.class);
        idle(100);
        until("the page to come to rest", () -> (pager == null || (int) ReflectionHelpers.getField(pager,
                "mScrollState") == ViewPager.SCROLL_STATE_IDLE)
                && (list == null || list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE));
    }

    private static int steps(int dx, int dy) {
        return Math.max(5, Math.max(Math.abs(dx), Math.abs(dy)) / 10);
    }

    /**
     * Where on screen a finger lands on the view: the centre of its part on screen, or of this part of
     * its text. A view off the screen is first scrolled into view, as a person scrolls to it.
     */
    private float[] spot(View v, String part) {
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            frames(16);
        }
        int[] window = new int[2];
        int[] screen = new int[2];
        v.getLocationInWindow(window);
        v.getLocationOnScreen(screen);
        if (!v.getGlobalVisibleRect(shown)) {
            throw new AssertionError(v + " at " + screen[0] + ", " + screen[1] + " is off the screen");
        }
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        Layout layout = part == null ? null : ((TextView) v).getLayout();
        if (layout != null) {
            TextView t = (TextView) v;
            int mid = t.getText().toString().indexOf(part) + (part.length() - 1) / 2;
            int line = layout.getLineForOffset(mid);
            float right = layout.getLineForOffset(mid + 1) == line ? layout.getPrimaryHorizontal(mid + 1)
                    : layout.getLineRight(line);
            x = window[0] + t.getTotalPaddingLeft() - t.getScrollX() + (layout.getPrimaryHorizontal(mid) + right) / 2;
            y = window[1] + t.getTotalPaddingTop() - t.getScrollY()
                    + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        }
        return new float[]{x + screen[0] - window[0], y + screen[1] - window[1]};
    }

    /**
     * A finger on the screen at x, y: down, held for holdMs, moved by dx, dy in steps (stepMs apart; held
     * still before the lift, or lifted as it moves when stepMs is negative), then up; the events go to the
     * window there, as Android's input does, with the main looper and frames running in between.
     */
    private void gesture(float x, float y, float dx, float dy, long holdMs, int steps, long stepMs) {
        View root = null;
        int[] at = new int[2];
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && root == null; i--) {
            View r = roots.get(i);
            r.getLocationOnScreen(at);
            int flags = flags(r);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + r.getWidth() && y < at[1] + r.getHeight();
            // a window that is neither unfocusable nor NOT_TOUCH_MODAL takes the touches outside it too
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) root = r;
        }
        if (root == null) throw new AssertionError("no window at " + x + ", " + y);
        float wx = x - at[0];
        float wy = y - at[1];
        long down = SystemClock.uptimeMillis();
        send(root, MotionEvent.ACTION_DOWN, down, wx, wy);
        frames(holdMs);
        for (int i = 1; i <= steps; i++) {
            send(root, MotionEvent.ACTION_MOVE, down, wx + dx * i / steps, wy + dy * i / steps);
            frames(Math.abs(stepMs));
        }
        if (steps > 0 && stepMs > 0) {
            // held still: the lift flings nothing
            frames(250);
            send(root, MotionEvent.ACTION_MOVE, down, wx + dx, wy + dy);
        }
        send(root, MotionEvent.ACTION_UP, down, wx + dx, wy + dy);
        settle();
        // a person's next touch comes later than a list's pressed state and a double tap's timeout
        idle(ViewConfiguration.getDoubleTapTimeout());
    }

    private static void send(View root, int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Slides the slider in (or at) the view to this position, as a finger drags it and lets go. */
    public void slide(String idName, int progress) {
        SeekBar bar = find(view(idName), SeekBar.class);
        if (bar == null) throw new AssertionError(idName + " holds no slider");
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        settle();
    }

    /** The view itself or its first descendant of this type, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view under root whose text is exactly this text, or null. */
    public static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view whose text is exactly this text, in the topmost window that has one. */
    public View withText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = withText(roots.get(i), text);
            if (found != null) return found;
        }
        throw new AssertionError("no '" + text + "' on screen:\n" + describe());
    }

    /** Types text into a field (or the field inside that view, such as a code box), replacing what it held. */
    public void type(String idName, String text) {
        EditText field = find(view(idName), EditText.class);
        if (field == null) throw new AssertionError(idName + " is no text field");
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The text the view shows. */
    public String text(String idName) {
        return String.valueOf(this.<TextView>view(idName).getText());
    }

    /** Every text that a visible TextView on screen shows, topmost window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Whether some visible view on screen shows exactly this text, or contains it. */
    public boolean shows(String text) {
        for (String t : texts()) if (t.contains(text)) return true;
        return false;
    }

    /** The text of the newest toast the app showed, or null. */
    public String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Answers the system's permission dialog (or overlay switch) on screen, as a person taps allow or deny. */
    public void answerPermissions(boolean allow) {
        if (permissionRequest == null) throw new AssertionError("no permission request on screen");
        Intent request = permissionRequest;
        permissionRequest = null;
        answer(permissionAsker, request, allow);
        settle();
    }

    private void answer(Activity asker, Intent request, boolean allow) {
        if (!REQUEST_PERMISSIONS.equals(request.getAction())) {
            ShadowSettings.setCanDrawOverlays(allow);
            shadowOf(asker).receiveResult(request, Activity.RESULT_CANCELED, null);
        } else {
            String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
            int[] results = new int[names.length];
            if (allow) shadowOf(app).grantPermissions(names);
            else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            for (String name : names) {
                // after a first refusal the app may explain and ask again; after a second the system asks no more
                int refused = allow ? 0 : Math.min(2, refusals.getOrDefault(name, 0) + 1);
                refusals.put(name, refused);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, refused == 1);
            }
            Intent data = new Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            shadowOf(asker).receiveResult(request, Activity.RESULT_OK, data);
        }
    }

    /** A readable list of the screen: the resumed activity, and per window its visible views. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "none" : a.getClass().getName()).append('\n');
        Map<View, Boolean> seen = new IdentityHashMap<>();
        for (View root : windows()) {
            sb.append("window: ").append(root.getClass().getSimpleName()).append('\n');
            describe(root, 1, sb, seen);
        }
        if (permissionRequest != null) {
            String[] names = permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
            sb.append("permission dialog: ").append(names == null ? "draw over other apps" : String.join(", ", names))
                    .append(" (allow / deny)\n");
        }
        return sb.toString();
    }

    private void describe(View v, int depth, StringBuilder sb, Map<View, Boolean> seen) {
        if (!v.isShown() || seen.put(v, true) != null) return;
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                name = app.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        boolean leaf = !(v instanceof ViewGroup);
        if (name != null || (text != null && !text.isEmpty()) || (leaf && v.isClickable()) || v instanceof WebView) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (name != null) sb.append(" #").append(name);
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" [checked]");
            if (v.isSelected()) sb.append(" [selected]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            sb.append(Phone.page(v)).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), depth + 1, sb, seen);
        }
    }

    /** Draws every window on screen into one PNG (needs @GraphicsMode(NATIVE) on the caller). */
    public void screenshot(File png) throws IOException {
        List<View> roots = windows();
        int w = 1, h = 1;
        for (View r : roots) {
            w = Math.max(w, r.getWidth());
            h = Math.max(h, r.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View r : roots) {
            int[] at = new int[2];
            r.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            r.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void stop() {
        while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        backend.stop();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
