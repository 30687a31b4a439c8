/*
 * Declares an empty final class with only the implicit constructor.
 */
package com.google.android.clockwork.views;

public final class R$dimen {
}
