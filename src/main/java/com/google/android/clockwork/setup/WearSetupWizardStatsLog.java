/*
 * Empty final class with no members, so it cannot be subclassed.
 */
package com.google.android.clockwork.setup;

public final class WearSetupWizardStatsLog {
}
