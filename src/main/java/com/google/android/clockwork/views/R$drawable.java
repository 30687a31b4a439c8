/*
 * Declares an empty final class; it carries no data of its own.
 */
package com.google.android.clockwork.views;

public final class R$drawable {
}
