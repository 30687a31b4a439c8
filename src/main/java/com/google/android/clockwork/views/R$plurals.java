/*
 * Declares an empty final class that holds nothing at all.
 */
package com.google.android.clockwork.views;

public final class R$plurals {
}
