package com.google.android.clockwork.settings;

import android.app.NotificationManager;
import android.os.IInterface;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Puts system services in place for one test; after it, the original ones back (the service table outlives the
 * test). Either way the static caches of managers that hold their service in a static field are emptied.
 */
public final class SystemServiceCalls extends ExternalResource {
    private final Map<String, Object> originals = new HashMap<>();

    /** Puts {@code fake} in place of the service {@code name}. */
    public <T extends IInterface> void put(String name, Class<T> type, Object fake) {
        if (!originals.containsKey(name)) originals.put(name, services().get(name));
        ShadowServiceManager.addBinderService(name, type, type.cast(fake));
        forgetCachedServices();
    }

    /** Puts a service in place that notes each call ("name [args]") and does nothing else. */
    public <T extends IInterface> List<String> record(String service, Class<T> type) {
        List<String> calls = new ArrayList<>();
        put(service, type, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            calls.add(m.getName() + " " + Arrays.toString(args));
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        }));
        return calls;
    }

    @Override
    protected void after() {
        originals.forEach((name, original) -> {
            if (original == null) services().remove(name); else services().put(name, original);
        });
        forgetCachedServices();
    }

    private static Map<String, Object> services() {
        return ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
    }

    private static void forgetCachedServices() {
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
    }
}
