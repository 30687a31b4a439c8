/*
 * Holds no state or behavior; the fragment creates one instance when it is constructed.
 */
package com.google.android.clockwork.settings.sound;

class SoundSettingsFragment$Injector {
    public SoundSettingsFragment$Injector() {
    }
}
