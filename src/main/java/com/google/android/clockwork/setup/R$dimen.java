/*
 * Declares no fields, so no dimen IDs can be looked up here.
 */
package com.google.android.clockwork.setup;

public final class R$dimen {
}
