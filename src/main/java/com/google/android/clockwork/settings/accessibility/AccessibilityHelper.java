/*
 * Finds the installed accessibility service labelled exactly "TalkBack" that belongs to a system
 * app or an updated system app, and returns null when no service matches.
 */
package com.google.android.clockwork.settings.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityHelper {
  public static AccessibilityServiceInfo getTalkbackServiceInfo(Context context) {
    PackageManager pm = context.getPackageManager();
    // accessibilityList contains a list of all the accessibility services.
    List<AccessibilityServiceInfo> accessibilityList = ((AccessibilityManager) context.getSystemService(AccessibilityManager.class)).getInstalledAccessibilityServiceList();

    for (AccessibilityServiceInfo info : accessibilityList) {
      // The match is on the label text that loadLabel returns, so a service showing any other name
      // is skipped.
      if (info.getResolveInfo().loadLabel(pm).toString().equals("TalkBack")) {
        ServiceInfo installedService = info.getResolveInfo().serviceInfo;

        // A service with the same label from a non-system app is passed over, and the loop keeps
        // checking later entries.
        if (installedService.applicationInfo.isSystemApp() || installedService.applicationInfo.isUpdatedSystemApp()) {
          return info;
        }
      }
    }
    return null;
  }
}
