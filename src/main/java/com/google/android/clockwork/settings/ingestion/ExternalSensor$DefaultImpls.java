package com.google.android.clockwork.settings.ingestion;

/**
 * Empty holder. The default methods live on ExternalSensor itself.
 */
public final class ExternalSensor$DefaultImpls {
}
