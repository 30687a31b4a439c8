/*
 * Binder interface type for the mediator, declaring no methods beyond IInterface.
 */
package com.google.android.gsmediator;

import android.os.IInterface;

public interface IWearGoogleServicesMediator extends IInterface {
}
