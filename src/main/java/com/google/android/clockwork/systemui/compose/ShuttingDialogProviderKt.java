/*
 * Declares an empty final class with no fields or methods in the compose package.
 */
package com.google.android.clockwork.systemui.compose;

public final class ShuttingDialogProviderKt {}
