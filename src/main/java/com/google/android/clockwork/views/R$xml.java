/*
 * Declares a final class whose body is empty, holding no state.
 */
package com.google.android.clockwork.views;

public final class R$xml {
}
