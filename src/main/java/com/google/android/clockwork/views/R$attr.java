/*
 * Declares a final class with an empty body and no members.
 */
package com.google.android.clockwork.views;

public final class R$attr {
}
