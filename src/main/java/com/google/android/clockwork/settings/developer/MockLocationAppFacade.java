/*
 * Leaves at most the given package holding the mock location app op. First, every package whose
 * mock location mode is not already errored is set to errored. Then the named package, if there is
 * one, is set to allowed. An empty or null name only clears existing holders. Both fields must be
 * set before the call.
 */
package com.google.android.clockwork.settings.developer;

import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

/** Facade for setting the mock location app. */
public class MockLocationAppFacade {

  public static final int[] MOCK_LOCATION_APP_OPS = new int[] {AppOpsManager.OP_MOCK_LOCATION};

  public AppOpsManager mAppsOpsManager;
  public PackageManager mPackageManager;

  public final void writeMockLocation(String packageName) {
    // Disallow any prior mock location sources.
    List<AppOpsManager.PackageOps> callers = mAppsOpsManager.getPackagesForOps(MOCK_LOCATION_APP_OPS);
    if (callers != null) {
      for (AppOpsManager.PackageOps ops : callers) {
        // Only the first op is read; the query asks for the single mock location op.
        if (ops.getOps().get(0).getMode() != AppOpsManager.MODE_ERRORED) {
          String existingPackage = ops.getPackageName();
          try {
            ApplicationInfo appInfo =
                mPackageManager.getApplicationInfo(
                    existingPackage, PackageManager.MATCH_DISABLED_COMPONENTS);
            mAppsOpsManager.setMode(
                AppOpsManager.OP_MOCK_LOCATION, appInfo.uid, existingPackage, AppOpsManager.MODE_ERRORED);
          } catch (PackageManager.NameNotFoundException e) {
          }
        }
      }
    }
    // Packages that cannot be found are skipped here and in the loop above.
    if (!TextUtils.isEmpty(packageName)) {
      try {
        ApplicationInfo appInfo =
            mPackageManager.getApplicationInfo(
                packageName, PackageManager.MATCH_DISABLED_COMPONENTS);
        mAppsOpsManager.setMode(
            AppOpsManager.OP_MOCK_LOCATION, appInfo.uid, packageName, AppOpsManager.MODE_ALLOWED);
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
  }
}
