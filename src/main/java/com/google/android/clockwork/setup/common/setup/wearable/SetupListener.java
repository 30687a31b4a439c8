/*
 * Empty final class with no fields, methods or behavior.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

public final class SetupListener {}
