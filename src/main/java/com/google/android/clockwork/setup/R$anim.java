/*
 * Declares no fields, so no anim IDs can be looked up through it.
 */
package com.google.android.clockwork.setup;

public final class R$anim {
}
