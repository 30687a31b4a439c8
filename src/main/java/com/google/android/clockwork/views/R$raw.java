/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.google.android.clockwork.views;

public final class R$raw {
}
