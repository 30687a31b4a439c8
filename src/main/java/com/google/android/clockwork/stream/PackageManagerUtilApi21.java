/*
 * Forwards to PackageManager.getUserBadgedIcon, which exists only from API 21, so callers must
 * check the SDK level first.
 */
package com.google.android.clockwork.stream;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * API 21 additions to PackageManager.
 */
public class PackageManagerUtilApi21 {

  public static Drawable getUserBadgedIcon(
      PackageManager packageManager, Drawable drawable, UserHandle user) {
    return packageManager.getUserBadgedIcon(drawable, user);
  }
}
