/*
 * Package-private class with no fields or methods.
 */
package com.google.android.clockwork.deviceconfig.testing;

class FakeWearDeviceConfig$ListenerWrapper {
}
