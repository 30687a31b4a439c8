/*
 * Declares an empty final class; nothing in it can be read or called.
 */
package com.google.android.clockwork.views;

public final class R$bool {
}
