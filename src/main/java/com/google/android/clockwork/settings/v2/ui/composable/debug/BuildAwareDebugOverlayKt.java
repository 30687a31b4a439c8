/*
 * Public final class with no fields, methods or behaviour of its own.
 */
package com.google.android.clockwork.settings.v2.ui.composable.debug;

public final class BuildAwareDebugOverlayKt {}
