/*
 * Declares an empty final class; it holds no state and no behaviour.
 */
package com.google.android.clockwork.views;

public final class R$animator {
}
