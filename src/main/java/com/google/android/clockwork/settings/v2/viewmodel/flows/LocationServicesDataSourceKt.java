/*
 * Declares an empty final class with no members or behavior.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

public final class LocationServicesDataSourceKt {}
