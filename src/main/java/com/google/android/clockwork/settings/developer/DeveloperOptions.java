/*
 * Caches three developer toggles: forced low-bit ambient, forced burn-in protection and enhanced
 * debugging. They are read at construction from system properties and a global setting. The
 * setters write back only when the requested value differs from the cached one. The read methods
 * can be called again to refresh the cache after an outside change.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemProperties;
import android.provider.Settings;

import com.google.android.clockwork.common.content.CwPrefs;

public class DeveloperOptions {
    
    public static final String[] ENHANCED_DEBUGGING_TAGS = {
        "log.tag.WearableService", 
        "log.tag.rpcs", 
        "log.tag.rpctransport", 
        "log.tag.MicReader", 
        "log.tag.SearchClient", 
        "log.tag.voicelatency", 
        "log.tag.voicelatencyutil", 
        "log.tag.VoiceLatencyLogger", 
    };

    public SharedPreferences.OnSharedPreferenceChangeListener listener;

    public final Context context;
    
    public final SharedPreferences sharedPrefs;
    
    public boolean forceAmbientLowBit;

    public boolean forceBurnInProtection;

    public boolean enhancedDebugging;

    public DeveloperOptions(Context context) {
        this.context = context;
        this.sharedPrefs = CwPrefs.wrap(context, "developer_preferences");
        forceBurnInProtection = SystemProperties.getBoolean("persist.debug.force_burn_in", false);
        readAmbientConfig();
        readEnhancedDebuggingConfig();
    }

    public final void readAmbientConfig() {
        // Only the value 1 counts as enabled, and a missing setting reads as 0.
        forceAmbientLowBit = Settings.Global.getInt(context.getContentResolver(), "ambient_low_bit_enabled_dev", 0) == 1;
    }

    public final void readEnhancedDebuggingConfig() {
        // Every one of the eight tags must read VERBOSE. An unset property doesn't match, so it
        // clears the flag.
        enhancedDebugging = true;
        for (int i = 0; i < 8; i++) {
            if (!"VERBOSE".equals(SystemProperties.get(ENHANCED_DEBUGGING_TAGS[i]))) {
                enhancedDebugging = false;
            }
        }
    }

    public final void setEnhancedDebuggingEnabled(boolean enabled) {
        // Compares against the cached flag, not the live properties, so a stale cache can skip a
        // needed write.
        if (enhancedDebugging != enabled) {
            enhancedDebugging = enabled;
            for (int i = 0; i < 8; i++) {
                // Disabling writes an empty value to each of the eight tags.
                SystemProperties.set(ENHANCED_DEBUGGING_TAGS[i], enhancedDebugging ? "VERBOSE" : "");
            }
        }
    }

    public final void setForceBurnInProtectionEnabled(boolean enabled) {
        if (forceBurnInProtection != enabled) {
            forceBurnInProtection = enabled;
            SystemProperties.set("persist.debug.force_burn_in", String.valueOf(enabled));
            // A boolean resource read by numeric id. It is ORed with the forced flag, so turning
            // forcing off still leaves burn_in_protection at 1 when this default is true.
            boolean burnInProtectionDefault = context.getResources().getBoolean(17891740);
            Settings.Global.putInt(context.getContentResolver(), "burn_in_protection", (burnInProtectionDefault || forceBurnInProtection) ? 1 : 0);
        }
    }
}
