/*
 * Builds typed setting objects bound to one SettingsScope and to the ContentResolver of the owning
 * SettingsRepo. Each builder constructs the setting, copies the scope into the subclass's own
 * scope field, and then fences so those writes come before the setting is returned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class SettingsRepo$ScopeFactory {
    public final SettingsRepo repo;
    public final SettingsScope scope;

    public SettingsRepo$ScopeFactory(SettingsRepo repo, SettingsScope scope) {
        scope.getClass();
        this.repo = repo;
        this.scope = scope;
    }

    public final IntSetting int_(int defaultValue, String key) {
        SettingsScope scope;
        // repo.contentResolver must already be set, which getSettings does before returning the
        // repo; if it is null, requireNonNull throws.
        IntSetting setting = new IntSetting(Objects.requireNonNull(repo.contentResolver),
                Objects.requireNonNull(scope = this.scope), key, defaultValue);
        setting.scope = scope;
        VarHandle.storeStoreFence();
        return setting;
    }

    public final IntBackedBooleanSetting intBackedBoolean(String key, boolean defaultValue) {
        key.getClass();
        SettingsScope scope;
        IntBackedBooleanSetting setting = new IntBackedBooleanSetting(Objects.requireNonNull(repo.contentResolver),
                Objects.requireNonNull(scope = this.scope), key, defaultValue);
        setting.scope = scope;
        // A true default becomes intDefault 1 and false becomes 0, matching how
        // IntBackedBooleanSetting reads.
        setting.intDefault = defaultValue ? 1 : 0;
        VarHandle.storeStoreFence();
        return setting;
    }

    public final LongSetting long_(long defaultValue) {
        SettingsScope scope;
        LongSetting setting = new LongSetting(Objects.requireNonNull(repo.contentResolver),
                Objects.requireNonNull(scope = this.scope), "wear_activity_auto_resume_timeout_ms", defaultValue);
        setting.scope = scope;
        VarHandle.storeStoreFence();
        return setting;
    }
}
