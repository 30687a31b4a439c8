/*
 * Its static initializer creates one instance when the class loads, then discards it.
 */
package com.google.android.clockwork.settings.v2.ui.composable.debug;

public final class ComposableSingletons$BuildAwareDebugOverlayKt {
    static {
        new ComposableSingletons$BuildAwareDebugOverlayKt();
    }
}
