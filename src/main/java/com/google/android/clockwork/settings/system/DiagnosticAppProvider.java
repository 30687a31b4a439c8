/*
 * Declares no methods; DiagnosticAppProviderImpl is its only shown implementation.
 */
package com.google.android.clockwork.settings.system;

public interface DiagnosticAppProvider {
}
