/*
 * Second DebugConfig subclass; it also declares no fields or methods.
 */
package com.google.android.clockwork.setup;

class FastPairConfiguration$2 extends FastPairConfiguration$DebugConfig {
}
