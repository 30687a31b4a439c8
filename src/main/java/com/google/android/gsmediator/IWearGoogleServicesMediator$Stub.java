/*
 * Abstract Binder base for the mediator interface, adding only a static int constant.
 */
package com.google.android.gsmediator;

import android.os.Binder;

public abstract class IWearGoogleServicesMediator$Stub extends Binder implements IWearGoogleServicesMediator {

    public static final /* synthetic */ int $r8$clinit = 0;
}
