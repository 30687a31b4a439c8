/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.google.android.clockwork.views;

public final class R$color {
}
