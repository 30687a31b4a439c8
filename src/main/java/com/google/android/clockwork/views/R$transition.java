/*
 * Declares an empty final class with no members of any kind.
 */
package com.google.android.clockwork.views;

public final class R$transition {
}
