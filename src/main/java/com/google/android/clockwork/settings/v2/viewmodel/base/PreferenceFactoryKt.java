/*
 * Empty holder class with no members, state or behavior.
 */
package com.google.android.clockwork.settings.v2.viewmodel.base;

public final class PreferenceFactoryKt {}
