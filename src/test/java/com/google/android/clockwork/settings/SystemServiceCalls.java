package com.google.android.clockwork.settings;

import android.os.IInterface;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.shadows.ShadowServiceManager;

/** Puts a system service in place that notes each call ("name [args]") and does nothing else. */
final class SystemServiceCalls {
    static <T extends IInterface> List<String> record(String service, Class<T> type) {
        List<String> calls = new ArrayList<>();
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            calls.add(m.getName() + " " + Arrays.toString(args));
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
        ShadowServiceManager.addBinderService(service, type, type.cast(proxy));
        return calls;
    }
}
