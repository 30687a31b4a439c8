/*
 * Declares an empty final class with no members to reference.
 */
package com.google.android.clockwork.views;

public final class R$integer {
}
