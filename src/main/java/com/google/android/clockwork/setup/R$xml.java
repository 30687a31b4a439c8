/*
 * Declares no fields, so no xml IDs can be looked up here.
 */
package com.google.android.clockwork.setup;

public final class R$xml {
}
