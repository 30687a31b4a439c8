/*
 * Declares an empty final class with no members.
 */
package com.google.android.clockwork.settings.v2.ui.theme;

public final class PlatformMaterial3ColorSchemeKt {}
