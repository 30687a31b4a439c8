/*
 * Test-package implementation of WearDeviceConfig with no members.
 */
package com.google.android.clockwork.deviceconfig.testing;

import com.google.android.clockwork.deviceconfig.WearDeviceConfig;

public class FakeWearDeviceConfig implements WearDeviceConfig {
}
