/*
 * Declares an empty final class whose body has no members at all.
 */
package com.google.android.clockwork.views;

public final class R$array {
}
