/*
 * Holds a single mutable PackageManager reference in a public field.
 */
package com.google.android.clockwork.settings.common;

import android.content.pm.PackageManager;

public class PackageManagerProxy {

  public PackageManager mPackageManager;
}
