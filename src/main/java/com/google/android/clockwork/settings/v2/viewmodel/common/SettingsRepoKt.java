/*
 * Assembles a SettingsRepo for a ContentResolver, with one ScopeFactory each for Global, System
 * and Secure settings. All three factories share that resolver through the repo.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

import java.lang.invoke.VarHandle;

/**
 * [SettingsRepo] is the "outer" object of the various settings types. Allows reasonable handling
 * of the setting objects using the [SettingsRepo] object as a base identifier for things.
 */
public final class SettingsRepoKt {
    public static final SettingsRepo getSettings(final ContentResolver contentResolver) {
        contentResolver.getClass();
        SettingsRepo settingsRepo = new SettingsRepo();
        // Must be set before any builder on the factories runs, because they read it from the
        // repo.
        settingsRepo.contentResolver = contentResolver;
        settingsRepo.global = new SettingsRepo$ScopeFactory(settingsRepo, GlobalSettingsScope.INSTANCE);
        settingsRepo.system = new SettingsRepo$ScopeFactory(settingsRepo, SystemSettingsScope.INSTANCE);
        settingsRepo.secure = new SettingsRepo$ScopeFactory(settingsRepo, SecureSettingsScope.INSTANCE);
        // Orders the field writes before later stores, so a thread that receives the returned repo
        // through a later store sees its fields set.
        VarHandle.storeStoreFence();
        return settingsRepo;
    }

    public static final SettingsRepo$ScopeFactory getGlobalSettings(ContentResolver contentResolver) {
        contentResolver.getClass();
        // Each call builds a new repo and keeps only its global factory; nothing is cached between
        // calls.
        return getSettings(contentResolver).global;
    }
}
