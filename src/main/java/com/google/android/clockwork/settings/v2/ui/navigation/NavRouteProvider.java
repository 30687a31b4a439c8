/*
 * Supplies one NavRoute; the stores map route names to these providers.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

public interface NavRouteProvider {
    NavRoute getRoute();
}
