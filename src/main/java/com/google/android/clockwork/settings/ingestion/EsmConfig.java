/*
 * Empty interface with no members.
 */
package com.google.android.clockwork.settings.ingestion;

public interface EsmConfig {
}
