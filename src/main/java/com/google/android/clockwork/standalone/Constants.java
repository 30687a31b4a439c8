/*
 * Declares Constants as an empty final class with no fields or methods.
 */
package com.google.android.clockwork.standalone;

public final class Constants {}
