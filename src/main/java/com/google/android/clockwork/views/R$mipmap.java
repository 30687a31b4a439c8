/*
 * Declares a final class with an empty body and no state.
 */
package com.google.android.clockwork.views;

public final class R$mipmap {
}
