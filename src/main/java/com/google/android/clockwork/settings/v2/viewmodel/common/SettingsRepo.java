/*
 * Plain holder of one ContentResolver and three scope factories. SettingsRepoKt.getSettings fills
 * the fields after constructing the object.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

public final class SettingsRepo {
    public ContentResolver contentResolver;
    public SettingsRepo$ScopeFactory global;
    public SettingsRepo$ScopeFactory system;
    public SettingsRepo$ScopeFactory secure;
}
