/*
 * Stateless holder; the int constructor argument is ignored.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

public final class Gender$Companion {
    private Gender$Companion() {
    }

    public Gender$Companion(int marker) {
        this();
    }
}
