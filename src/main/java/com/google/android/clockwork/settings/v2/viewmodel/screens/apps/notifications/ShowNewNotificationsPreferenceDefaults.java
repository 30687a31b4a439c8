/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

public final class ShowNewNotificationsPreferenceDefaults {}
