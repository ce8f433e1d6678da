package host;

import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric lists the intent of each bindService among the started services; this notes each one, so
 * that the phone starts a service only for startService: a service that is only bound is not started.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceBindings extends ShadowContextImpl {

    private static final List<Intent> BINDINGS = new ArrayList<>();

    @Implementation
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection connection) {
        BINDINGS.add(service);
        return super.bindService(service, flags, executor, connection);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        BINDINGS.add(service);
        return super.bindService(service, connection, flags);
    }

    /** Whether this listed intent (the very object) came from a bindService; it is taken off the notes. */
    static boolean binding(Intent intent) {
        for (Iterator<Intent> it = BINDINGS.iterator(); it.hasNext(); ) {
            if (it.next() == intent) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    static void clear() {
        BINDINGS.clear();
    }
}
