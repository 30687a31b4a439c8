/*
 * An interface with no methods, used as the delegate type that SetupLocaleHelper stores.
 */
package com.google.android.clockwork.setup;

@SuppressWarnings("deprecation")
interface SetupLocaleHelper$IActivityManagerProxy {

}
