package host;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MyApplication from the manifest, the launcher activity, the backend stand-in on loopback, and
 * typed commands, one a line, from standard input. Run by {@link Start}; not a test of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {

    private static final String HELP = "commands: show | tap ID | type ID TEXT | slide ID VALUE | back | allow | deny | wait MS | quit";

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        AppDriver driver = AppDriver.start(data, new File("target/backend-requests.log"));
        System.out.println("backend stand-in at " + driver.backend.url() + " with data from " + data);
        driver.phone.onToast(text -> System.out.println("toast: " + text));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // standard input closed
            }
            lines.add("quit");
        }, "console-input");
        reader.setDaemon(true);
        reader.start();
        driver.launch();
        show(driver, 0);
        System.out.println(HELP);
        int shots = 0;
        while (true) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            String[] words = line == null ? new String[]{"idle"} : line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "idle":
                        driver.idle(20);
                        break;
                    case "":
                        break;
                    case "show":
                        show(driver, ++shots);
                        break;
                    case "tap":
                        driver.tap(words[1]);
                        System.out.println("tapped " + words[1]);
                        break;
                    case "type":
                        driver.type(words[1], words.length > 2 ? words[2] : "");
                        System.out.println("typed into " + words[1]);
                        break;
                    case "slide":
                        driver.slide(words[1], Integer.parseInt(words[2]));
                        System.out.println("slid " + words[1]);
                        break;
                    case "back":
                        driver.back();
                        System.out.println("back");
                        break;
                    case "allow":
                    case "deny":
                        driver.answerPermissions(words[0].equals("allow"));
                        System.out.println("answered: " + words[0]);
                        break;
                    case "wait":
                        driver.idle(Long.parseLong(words[1]));
                        break;
                    case "quit":
                        driver.stop();
                        System.out.println("bye");
                        return;
                    default:
                        System.out.println(HELP);
                }
            } catch (Throwable t) {
                System.out.println("error: " + t);
            }
            Activity now = driver.current();
            if (now == null) {
                System.out.println("the app has ended");
                driver.stop();
                return;
            }
        }
    }

    private static void show(AppDriver driver, int n) throws Exception {
        System.out.print(driver.describe());
        File png = new File("target/screen-" + n + ".png");
        driver.screenshot(png);
        System.out.println("screenshot: " + png.getPath());
    }
}
