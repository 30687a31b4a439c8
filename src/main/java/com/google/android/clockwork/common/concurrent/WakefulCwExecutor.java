/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.google.android.clockwork.common.concurrent;

public class WakefulCwExecutor {}
