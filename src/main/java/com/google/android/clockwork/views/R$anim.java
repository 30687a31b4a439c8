/*
 * Declares an empty final class with no fields or methods to use.
 */
package com.google.android.clockwork.views;

public final class R$anim {
}
