/*
 * Declares an empty abstract type with no members of its own.
 */
package com.google.android.wearable.pixel.settings.common;

public abstract class ModeManagerWrapperProvider {}
