/*
 * Replaces ActivityThread's package manager binder with a proxy around the one Robolectric
 * provides. Three methods are answered here, and every other call goes to the wrapped service.
 * getAppOpPermissionPackages is answered from the packages installed in the application's
 * PackageManager. Registering or unregistering a package monitor callback is accepted and does
 * nothing.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityThread;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * The package service as a device has it: the host's own, which also answers which installed packages request an
 * app-op permission and accepts package monitors.
 */
@Implements(ActivityThread.class)
public class ShadowPackageService extends ShadowActivityThread {
    @Implementation
    public static Object getPackageManager() {
        // Each call builds a new proxy around whatever Robolectric returns at that moment.
        Object host = ShadowActivityThread.getPackageManager();
        return Proxy.newProxyInstance(IPackageManager.class.getClassLoader(), new Class<?>[] {IPackageManager.class},
                (p, m, args) -> {
                    switch (m.getName()) {
                        case "getAppOpPermissionPackages":
                            // Lists the names of installed packages whose requested permissions
                            // contain args[0] exactly, in the order the package manager returns
                            // them. Packages that request nothing have null requestedPermissions
                            // and are skipped.
                            return RuntimeEnvironment.getApplication().getPackageManager()
                                    .getInstalledPackages(PackageManager.GET_PERMISSIONS).stream()
                                    .filter(i -> i.requestedPermissions != null
                                            && Arrays.asList(i.requestedPermissions).contains(args[0]))
                                    .map(i -> i.packageName).toArray(String[]::new);
                        case "registerPackageMonitorCallback":
                        case "unregisterPackageMonitorCallback":
                            // No callback is stored, so none is ever invoked.
                            return null;
                    }
                    try {
                        return m.invoke(host, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the wrapped service's own exception, so the caller sees what a
                        // direct call would have thrown rather than a reflection wrapper.
                        throw e.getCause();
                    }
                });
    }
}
