// Stand-in for the watch SDK's entry class com.google.wear.Sdk (not served by any registry): hands
// out the SDK's managers, one per process, and answers feature queries from the system features
// that PackageManager declares.
package com.google.wear;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class Sdk {
    private static final Map<Class<?>, Object> sManagers = new HashMap<>();
    /** The application the managers belong to; a new application (process) gets new ones. */
    private static Context sApplication;
    private static final Map<Class<?>, Function<Context, Object>> sFactories = new HashMap<>();

    static {
        sFactories.put(com.google.wear.modes.ModeManager.class,
                context -> new com.google.wear.modes.ModeManager());
        sFactories.put(com.google.wear.input.GestureInputManager.class,
                com.google.wear.input.GestureInputManager::new);
        sFactories.put(com.google.wear.services.ambient.AmbientManager.class,
                context -> new com.google.wear.services.ambient.AmbientManager());
    }

    private Sdk() {}

    /** Returns the process's manager of type {@code managerClass}, or null if there is none. */
    public static synchronized <T> T getWearManager(Context context, Class<T> managerClass) {
        Context application = context.getApplicationContext();
        if (application != sApplication) {
            sManagers.clear();
            sApplication = application;
        }
        Object manager = sManagers.get(managerClass);
        if (manager == null) {
            Function<Context, Object> factory = sFactories.get(managerClass);
            if (factory == null) {
                return null;
            }
            manager = factory.apply(application);
            sManagers.put(managerClass, manager);
        }
        return managerClass.cast(manager);
    }

    /** True when the device declares {@code feature} as a system feature. */
    @SuppressLint("PrivateApi")
    public static boolean hasApiFeature(String feature) {
        Application application = ActivityThread.currentApplication();
        return application != null
                && application.getPackageManager().hasSystemFeature(feature);
    }
}
