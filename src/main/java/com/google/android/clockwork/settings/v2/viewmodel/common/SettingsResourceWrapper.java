/*
 * Holds a process-wide Resources override that getSettingsResources returns in place of a
 * context's own resources.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.res.Resources;

/**
 * A SettingsResourceWrapper allows us to unit test the behavior of resources.
 *
 * <p>Call to getSettingsResources(context: Context) instead of context.resources directly. The
 * getSettingsResource function will return the resources object that we set manually in a unit
 * test.
 */
public final class SettingsResourceWrapper {
    public static final SettingsResourceWrapper INSTANCE;
    /**
     * Static and unsynchronized. While it is non-null it replaces context resources for every
     * caller; setting it back to null restores the normal lookup.
     */
    public static Resources resourcesForTesting = null;

    static {
        INSTANCE = new SettingsResourceWrapper();
    }

    private SettingsResourceWrapper() {
    }

    public final void setResourcesForTesting(Resources resources) {
        resourcesForTesting = resources;
    }
}
