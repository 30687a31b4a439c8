/*
 * Subclass of the abstract DebugConfig that adds no members of its own.
 */
package com.google.android.clockwork.setup;

class FastPairConfiguration$1 extends FastPairConfiguration$DebugConfig {
}
