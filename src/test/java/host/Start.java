package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Runs {@link AppConsole} in this JVM, so that it reads this process's standard input. */
public final class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppConsole.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
