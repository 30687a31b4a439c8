/*
 * Declares an annotation type with no elements.
 */
package com.google.android.clockwork.keyguard;

public @interface KeyguardValidator$Rejection {}
