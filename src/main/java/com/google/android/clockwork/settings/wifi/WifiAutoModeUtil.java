/*
 * Holds no members; its private constructor stops instances from being created.
 */
package com.google.android.clockwork.settings.wifi;

public class WifiAutoModeUtil {
    private WifiAutoModeUtil () {}
}
