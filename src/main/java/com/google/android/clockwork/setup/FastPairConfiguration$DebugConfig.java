package com.google.android.clockwork.setup;

/** Provides debugging feature configurations. */
abstract class FastPairConfiguration$DebugConfig {
}
