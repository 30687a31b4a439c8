/*
 * Declares one callback that takes a MainSettingsActivity and an Intent and returns nothing.
 */
package com.google.android.clockwork.settings.overlay;

import android.content.Intent;

import com.google.android.clockwork.settings.MainSettingsActivity;

public interface SettingsV2Provider {
    void dispatchIntent(MainSettingsActivity mainSettingsActivity, Intent intent);
}
