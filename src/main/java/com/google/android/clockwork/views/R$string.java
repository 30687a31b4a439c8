/*
 * Declares an empty final class; there is nothing to read in it.
 */
package com.google.android.clockwork.views;

public final class R$string {
}
