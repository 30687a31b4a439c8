/*
 * Declares an empty public class with no state or behavior.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

public class PhysicalKeyboardDataSource {}
