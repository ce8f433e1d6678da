/*
 * Checks scanning a drug barcode. cameraSees draws an EAN-13 barcode with ZXing into a bitmap and
 * saves it as a temporary PNG. Its path goes into the camera.image system property, which serves
 * as the camera's frame, and cameraOff clears that property after each test. The first test scans
 * through the drug entry, checks that the barcode lookup is sent with the code, and checks what
 * the result screen shows. The second test destroys the presenter while its lookup is in flight
 * and expects nothing to be thrown when the answer is handed on.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lemon.apairofdoctors.ui.presenter.home.scan.ScanResultPre;

import host.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Scanning a drug's barcode with the camera and seeing what the lookup found. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    /** The camera's frame: a picture of this EAN-13 barcode. */
    private static void cameraSees(String code) throws Exception {
        // The matrix is 400 by 160. Each set bit becomes a black pixel and each clear bit a white
        // one, which needs the NATIVE graphics mode on this class to hold real pixels.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 400, 160);
        Bitmap frame = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) frame.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        // The file is removed when the JVM exits. The property below holds only its path.
        File png = File.createTempFile("frame", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", png.getPath());
    }

    @After
    public void cameraOff() {
        // Cleared after every test so that no later test sees a camera frame.
        System.clearProperty("camera.image");
    }

    @Test
    public void aScannedDrugBarcodeShowsTheLookup() throws Exception {
        app.backend.answer("GET", "/drug-details/ww-search/barcode", "{\"code\":200,\"data\":{\"showapi_res_body\":"
                + "{\"name\":\"板蓝根颗粒\",\"code\":\"6901234567892\",\"manuName\":\"白云山\"}}}");
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        cameraSees("6901234567892");
        launchToMain();
        grid(app, 3);
        app.current(ScanTypeActivity.class);

        app.tap("cl_drugs");
        app.current(QRCodeScanAct.class);
        assertTrue(app.shows("支持药品条形码扫码查询"));
        // The decoded digits reach the lookup as its code query parameter.
        assertTrue(app.request("GET", "/drug-details/ww-search/barcode").query.contains("code=6901234567892"));

        app.current(ScanResultAct.class);
        assertTrue(app.shows("板蓝根颗粒"));
        assertTrue(app.shows("白云山"));
        // Back from the result leads to the scan type screen, not to the scanner.
        app.back();
        app.current(ScanTypeActivity.class);
    }

    @Test
    public void aLookupAnsweredAfterTheScreenClosedReachesNoScreen() throws Exception {
        app.backend.answer("GET", "/drug-details/ww-search/barcode", "{\"code\":200,\"data\":{}}");
        ScanResultPre presenter = new ScanResultPre();
        // The view ignores content; the test only cares whether handing it on throws.
        presenter.registerView(content -> { });
        presenter.getDrugDetailsSearchBarcode("6901234567892", 1);
        // waited for without running the main looper, which would hand the answer on before the screen closes
        for (long end = System.currentTimeMillis() + 10_000; app.backend.last("GET", "/drug-details/ww-search/barcode") == null; ) {
            assertTrue("the lookup was not sent", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // the screen closes before the lookup's answer reaches it; on a phone what is thrown there ends the app
        presenter.destroy();
        // Anything that reaches this thread's uncaught handler while the looper idles is
        // collected. The handler is reset in finally so other tests keep the default.
        List<Throwable> thrown = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            app.idle(300);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // An empty list means the destroyed presenter took the late answer without throwing.
        assertEquals(Collections.emptyList(), thrown);
    }
}
