/*
 * Looks up the window service binder by name and wraps it as an IWindowManager each time get is
 * called.
 */
package com.google.android.clockwork.settings.developer;

import android.os.ServiceManager;
import android.view.IWindowManager;

import java.util.function.Supplier;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda4 implements Supplier {
    @Override
    public final Object get() {
        return IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
    }
}
