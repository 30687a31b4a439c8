/*
 * Declares a final class whose body is empty, so it holds nothing.
 */
package com.google.android.clockwork.views;

public final class R$fraction {
}
