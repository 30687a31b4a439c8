/*
 * Declares an empty final class; it provides no fields or methods.
 */
package com.google.android.clockwork.views;

public final class R$layout {
}
