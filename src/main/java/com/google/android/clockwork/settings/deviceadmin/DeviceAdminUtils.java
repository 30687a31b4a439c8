/*
 * Declares an empty public class with no fields or methods.
 */
package com.google.android.clockwork.settings.deviceadmin;

public class DeviceAdminUtils {}
