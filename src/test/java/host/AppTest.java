package host;

import android.content.Context;
import android.content.SharedPreferences;

import butterknife.internal.DebouncingOnClickListener;

import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.service.NotePostService;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.SPUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the jobs' tests: the app as the start runs it, with the backend stand-in answering from what
 * each test gives it ({@code app.backend.answer(...)}) and recording what the app sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        // the app keeps its preference wrappers in a static map, which would outlive this test's app
        ReflectionHelpers.setStaticField(SPUtils.class, "sSPMap", new HashMap<String, SPUtils>());
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        NotePostService.getPostInfoList().clear();
        // the in-app banners' helper is a static singleton, which would keep what the test before saw
        ReflectionHelpers.setStaticField(MsgNotifyHelper.class, "helper", null);
        // ButterKnife re-enables taps by a message on the main looper, which may have died with the last test
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // a person's taps in two tests lie further apart than DoubleClickUtils' guard
        unhurried();
        File log = Files.createTempFile("backend", ".log").toFile();
        log.deleteOnExit();
        app = AppDriver.start(null, log);
    }

    @After
    public void stopApp() {
        app.stop();
        resetIm();
    }

    /**
     * The IM stand-in keeps its users, conversations, seed and listeners in one static store (IMStore):
     * its timed events are cancelled and every field is set back as a new store has it.
     */
    public static void resetIm() {
        Class<?> type = ReflectionHelpers.loadClass(AppTest.class.getClassLoader(), "com.tencent.imsdk.v2.IMStore");
        Object store = ReflectionHelpers.callStaticMethod(type, "get");
        Object fresh = ReflectionHelpers.callConstructor(type);
        ReflectionHelpers.callInstanceMethod(store, "logout");
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                ReflectionHelpers.setField(type, store, field.getName(), ReflectionHelpers.getField(fresh, field.getName()));
            }
        }
    }

    /** A person's taps come more than DoubleClickUtils' 1.2 s (real time) apart: the next tap is not a double tap. */
    protected static void unhurried() {
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
    }

    /**
     * Signs in as the app stores a login (SPUtils.saveUserInfo): userType 1 a patient, 2 a doctor,
     * 3 a hospital; token "token-" + userId.
     */
    protected void loggedIn(String userId, int userType) {
        String json = "{\"userId\":\"" + userId + "\",\"userToken\":\"token-" + userId + "\",\"userName\":\"用户"
                + userId + "\",\"userPhotoUrl\":\"\",\"userType\":" + userType + "}";
        SPUtils.getInstance().saveUserInfo(json, "token-" + userId);
    }

    /** Agreement accepted, then the app launched as from its icon, with the main screen settled. */
    protected void launchToMain() {
        agreementAccepted();
        // the weekly update check has run today, so its answer doesn't come in between
        app.app.getSharedPreferences("xupdate_prefs", Context.MODE_PRIVATE).edit()
                .putLong("inspectUpdateTime", System.currentTimeMillis()).commit();
        app.launch();
        app.idle(200);
    }

    /** The privacy agreement as accepted for this build, as SplashAct stores it. */
    protected void agreementAccepted() {
        prefs().edit().putFloat("splashAgreement", APKVersionCodeUtils.getVersionCode(app.app)).commit();
    }

    /** The app's own preferences file (SPUtils). */
    protected SharedPreferences prefs() {
        return app.app.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }
}
