package host;

import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric lists the intent of each bindService among the started services; this notes each one, so
 * that the phone starts a service only for startService: a service that is only bound is not started.
 * As on a phone, a connection that binds again to a service it is bound to is not told again (Robolectric
 * would tell it twice; its intent is not noted then), and one unbindService unbinds it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceBindings extends ShadowContextImpl {

    private static final List<Intent> BINDINGS = new ArrayList<>();

    /** Each connection of this context with a service it is bound to. */
    private final Set<List<Object>> bound = new HashSet<>();

    @Implementation
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection connection) {
        return !firstBinding(service, connection) || super.bindService(service, flags, executor, connection);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        return !firstBinding(service, connection) || super.bindService(service, connection, flags);
    }

    /** Notes a binding; false when this connection is already bound to that service, and a phone does nothing. */
    private boolean firstBinding(Intent service, ServiceConnection connection) {
        if (!bound.add(Arrays.asList(connection, service.getComponent()))) return false;
        BINDINGS.add(service);
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        bound.removeIf(b -> connection.equals(b.get(0)));
        super.unbindService(connection);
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
