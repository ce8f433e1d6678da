/*
 * Runs the app interactively as a JUnit test under Robolectric with native graphics. It starts the
 * app driver against a backend that reads its data from a folder and logs every request to a file.
 * A daemon thread reads standard input into a queue, and the main loop takes one command at a
 * time, or idles the app 20 ms when none is waiting. Each command is dispatched to the matching
 * driver action and echoed back. A failing command prints an error instead of stopping the loop.
 * The loop ends on quit, at the end of input, or when no activity is left.
 */
package host;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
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

    private static final String HELP = "commands: show | tap ID-or-TEXT [N] | press ID-or-TEXT [N] | drag ID-or-TEXT [N] DX DY"
            + " | touch X Y | scroll ID DY | swipe ID DX | page ID N | open URL | push PAYLOAD | js NAME [ARG]"
            + " | type ID TEXT | slide ID VALUE | back | allow | deny | wait MS | quit";

    @Test
    public void run() throws Exception {
        // The backend.data property overrides the data folder. Without it, stubs/backend/data is
        // used.
        File data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        AppDriver driver = AppDriver.start(data, new File("target/backend-requests.log"));
        driver.drawFrames();
        System.out.println("backend stand-in at " + driver.backend.url() + " with data from " + data);
        driver.phone.onToast(text -> System.out.println("toast: " + text));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Reading runs on its own thread because readLine blocks, and the main loop must keep
        // idling the app in the meantime.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // standard input closed
            }
            // End of input, or a read error, queues quit, so the loop stops the driver and
            // returns.
            lines.add("quit");
        }, "console-input");
        // A daemon thread cannot keep the JVM alive once the test returns.
        reader.setDaemon(true);
        reader.start();
        driver.launch();
        // The first screenshot is number 0. Each show command then takes the next number, so
        // earlier files are not overwritten.
        show(driver, 0);
        System.out.println(HELP);
        int shots = 0;
        while (true) {
            // Polling with a 20 ms timeout, rather than blocking, lets the app's queued work run
            // while no command has arrived.
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            // At most three parts are split off, so the last argument of type keeps its spaces. A
            // null line becomes idle.
            String[] words = line == null ? new String[]{"idle"} : line.trim().split("\\s+", 3);
            // rest is everything after the command word. It is computed only when there is more
            // than one word, so a null line is never dereferenced.
            String rest = words.length > 1 ? line.trim().substring(words[0].length()).trim() : "";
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
                    case "press": {
                        // A trailing number is always read as N, the match to use. For example,
                        // "tap OK 2" taps the second match of OK, and leaving N out means 1.
                        String[] at = numbered(rest, 1);
                        int n = at.length > 1 ? Integer.parseInt(at[1]) : 1;
                        if (words[0].equals("tap")) driver.touch(at[0], n);
                        else driver.press(at[0], n);
                        System.out.println((words[0].equals("tap") ? "tapped " : "pressed ") + rest);
                        break;
                    }
                    case "drag": {
                        // Up to three trailing numbers: an optional N, then DX and DY. "drag item
                        // 2 10 -5" gives at = [item, 2, 10, -5], so by = 2, N = 2, DX = 10 and DY
                        // = -5. "drag item 10 -5" gives by = 1, so N falls back to 1.
                        String[] at = numbered(rest, 3);
                        int by = at.length - 2;
                        driver.drag(at[0], by > 1 ? Integer.parseInt(at[1]) : 1, Integer.parseInt(at[by]),
                                Integer.parseInt(at[by + 1]));
                        System.out.println("dragged " + rest);
                        break;
                    }
                    case "touch":
                        driver.touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        System.out.println("touched " + rest);
                        break;
                    case "scroll":
                    case "swipe": {
                        String[] at = numbered(rest, 1);
                        // A missing number leaves at with a single entry, and the index error is
                        // printed by the catch below.
                        if (words[0].equals("scroll")) driver.scroll(at[0], Integer.parseInt(at[1]));
                        else driver.swipe(at[0], Integer.parseInt(at[1]));
                        System.out.println((words[0].equals("scroll") ? "scrolled " : "swiped ") + rest);
                        break;
                    }
                    case "page": {
                        String[] at = numbered(rest, 1);
                        driver.page(at[0], Integer.parseInt(at[1]));
                        System.out.println("paged " + rest);
                        break;
                    }
                    case "open":
                        driver.openUrl(rest);
                        System.out.println("opened " + rest);
                        break;
                    case "push":
                        driver.tapNotification(rest);
                        System.out.println("tapped the notification");
                        break;
                    case "js":
                        driver.js(words[1], words.length > 2 ? words[2] : null);
                        System.out.println("called " + words[1]);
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
                        driver.pass(Long.parseLong(words[1]));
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
            // Checked after every command, including idles, so the console stops once the app has
            // closed its last activity.
            Activity now = driver.current();
            if (now == null) {
                System.out.println("the app has ended");
                driver.stop();
                return;
            }
        }
    }

    /**
     * An id name or text (which may hold spaces) followed by up to this many numbers: the name, then the
     * numbers given.
     */
    private static String[] numbered(String rest, int most) {
        // The name keeps at least one word, since numbers stays below words.length - 1. For
        // example, "tap 5" taps the text 5 with no N. With most 1, "tap Page 3 4" takes only 4 as
        // a number, giving ["Page 3", "4"].
        String[] words = rest.split("\\s+");
        int numbers = 0;
        while (numbers < most && numbers < words.length - 1 && words[words.length - 1 - numbers].matches("-?\\d+")) {
            numbers++;
        }
        String[] out = new String[numbers + 1];
        out[0] = String.join(" ", Arrays.copyOf(words, words.length - numbers));
        System.arraycopy(words, words.length - numbers, out, 1, numbers);
        return out;
    }

    /**
     * Prints the driver's description of the screen, then saves a screenshot as
     * target/screen-N.png.
     */
    private static void show(AppDriver driver, int n) throws Exception {
        System.out.print(driver.describe());
        File png = new File("target/screen-" + n + ".png");
        driver.screenshot(png);
        System.out.println("screenshot: " + png.getPath());
    }
}
