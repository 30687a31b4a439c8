/*
 * Declares no fields, so no color IDs can be looked up here.
 */
package com.google.android.clockwork.setup;

public final class R$color {
}
