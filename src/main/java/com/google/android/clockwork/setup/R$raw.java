/*
 * Declares no fields, so no raw IDs can be looked up here.
 */
package com.google.android.clockwork.setup;

public final class R$raw {
}
