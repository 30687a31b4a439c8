/*
 * Installs a java.lang.reflect.Proxy as the ILockSettings binder under "lock_settings", backed by
 * a FakeLockSettings whose package-private pin and throttled fields tests read and set directly.
 * Calls are dispatched by method name alone, so every overload of a name takes the same branch.
 */
package com.google.android.clockwork.settings.keyguard;

import com.android.internal.widget.ILockSettings;
import com.android.internal.widget.LockscreenCredential;
import com.android.internal.widget.VerifyCredentialResponse;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import com.google.android.clockwork.settings.SystemServiceCalls;

/** The lock settings service: keeps one PIN, checks guesses against it, or answers "throttled". */
public final class FakeLockSettings {
    byte[] pin;
    boolean throttled;
    public final java.util.Map<String, String> strings = new java.util.HashMap<>();

    public static FakeLockSettings install(SystemServiceCalls services, String pin) {
        FakeLockSettings fake = new FakeLockSettings();
        // A null PIN means no lock: getCredentialType answers -1, and checkCredential fails any
        // guess because Arrays.equals(null, bytes) is false.
        fake.pin = pin == null ? null : pin.getBytes();
        Object proxy = Proxy.newProxyInstance(ILockSettings.class.getClassLoader(),
                new Class<?>[] {ILockSettings.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getString":
                            return fake.strings.getOrDefault((String) args[0], (String) args[1]);
                        case "setString":
                            fake.strings.put((String) args[0], (String) args[1]);
                            return null;
                        case "hasSecureLockScreen":
                            return true;
                        case "getCredentialType":
                            return fake.pin == null ? -1 : 3;
                        case "checkCredential":
                            // Throttling is checked before the PIN is compared, so even the right
                            // PIN gets the 30000 ms timeout answer.
                            if (fake.throttled) return VerifyCredentialResponse.fromTimeout(30000);
                            return Arrays.equals(fake.pin, ((LockscreenCredential) args[0]).getCredential())
                                    ? VerifyCredentialResponse.OK : VerifyCredentialResponse.ERROR;
                        case "setLockCredential":
                            LockscreenCredential credential = (LockscreenCredential) args[0];
                            // A none credential clears the PIN; any other credential stores its
                            // bytes, which later checks compare against.
                            fake.pin = credential.isNone() ? null : credential.getCredential();
                            return true;
                    }
                    // Other methods return a default by return type, because a proxy that returns
                    // null for a primitive return type throws NullPointerException: boolean gives
                    // false, int 0, long 0L and everything else null.
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? (Object) false : r == int.class ? (Object) 0
                            : r == long.class ? (Object) 0L : null;
                });
        services.put("lock_settings", ILockSettings.class, proxy);
        return fake;
    }
}
