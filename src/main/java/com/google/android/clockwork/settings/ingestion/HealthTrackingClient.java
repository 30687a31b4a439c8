/*
 * Empty final class with no members.
 */
package com.google.android.clockwork.settings.ingestion;

public final class HealthTrackingClient {
}
