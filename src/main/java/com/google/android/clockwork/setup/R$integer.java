/*
 * Declares no fields, so no integer IDs can be looked up here.
 */
package com.google.android.clockwork.setup;

public final class R$integer {
}
