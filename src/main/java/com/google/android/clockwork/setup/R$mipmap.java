/*
 * Declares no fields, so no mipmap IDs can be looked up here.
 */
package com.google.android.clockwork.setup;

public final class R$mipmap {
}
