/*
 * Declares a final class whose body contains no members.
 */
package com.google.android.clockwork.views;

public final class R$interpolator {
}
