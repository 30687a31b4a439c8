/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.clockwork.settings.v2.viewmodel.extension;

public final class BooleanExtKt {
}
