/*
 * An empty final class with no members of its own.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

public final class StorageAppsListPreferenceKt {
}
