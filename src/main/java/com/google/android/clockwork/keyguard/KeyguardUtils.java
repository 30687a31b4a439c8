/*
 * Decides whether the keyguard uses Material 3 and whether PIN pips reset after a successful
 * entry. Both checks read the MATERIAL_3 SDK feature, and on userdebug builds a system property
 * can override it. A lazily created instance is held in a volatile static that tests can replace.
 */
package com.google.android.clockwork.keyguard;

import android.os.Build;
import android.os.SystemProperties;

import com.google.wear.Sdk;

public class KeyguardUtils {
    public static volatile KeyguardUtils sInstance;

    public static void setInstanceForTesting(KeyguardUtils inst) {
        sInstance = inst;
    }

    public static boolean useMaterial3() {
        KeyguardUtils inst = sInstance;
        if (inst == null) {
            // Double-checked locking: the second read inside the lock, together with the volatile
            // field, ensures that only one instance is published when threads race.
            synchronized (KeyguardUtils.class) {
                inst = sInstance;
                if (inst == null) {
                    inst = new KeyguardUtils();
                    sInstance = inst;
                }
            }
        }
        boolean hasMaterial3 = Sdk.hasApiFeature("com.google.wear.feature.MATERIAL_3");
        return Build.IS_USERDEBUG ? SystemProperties.getBoolean("debug.wear.material3_keyguard", hasMaterial3)
                : hasMaterial3;
    }

    /**
     * Returns true whenever Material 3 is active, either through the feature or through the
     * userdebug override. Otherwise it returns the inverse of material3, which userdebug builds
     * may override with debug.wear.preventPinPipReset. Example: a user build with the feature off
     * and material3 false returns true.
     */
    public boolean shouldResetPinPipsOnSuccessHelper(boolean material3) {
        boolean default_ = Sdk.hasApiFeature("com.google.wear.feature.MATERIAL_3");
        if (Build.IS_USERDEBUG) {
            if (SystemProperties.getBoolean("debug.wear.material3_keyguard", default_)) {
                return true;
            }
        } else if (default_) {
            return true;
        }
        if (Build.IS_USERDEBUG) {
            return SystemProperties.getBoolean("debug.wear.preventPinPipReset", material3 ^ true);
        }
        return material3 ^ true;
    }
}
