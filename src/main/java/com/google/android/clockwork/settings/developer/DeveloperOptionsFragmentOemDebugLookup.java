/*
 * Asks the package manager for activities that handle the OEM debug action and come from system
 * apps. When at least one matches, the first match supplies a label and a component. These are
 * handed to a DeveloperOptionsFragmentOemDebugUpdate, which is posted to the UI thread to add or
 * update the preference. Nothing happens when no activity matches or the fragment has no activity.
 */
package com.google.android.clockwork.settings.developer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.clockwork.common.concurrent.AbstractCwRunnable;

import java.util.List;

/** Looks up the OEM debug activity and shows it as a preference. */
class DeveloperOptionsFragmentOemDebugLookup extends AbstractCwRunnable {

  public final DeveloperOptionsFragment fragment;

  public DeveloperOptionsFragmentOemDebugLookup(DeveloperOptionsFragment fragment) {
    super("DevOptOemDebug");
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    PackageManager packageManager = fragment.mPackageManager;
    Intent getOemDebug = new Intent("com.google.android.apps.wearable.oem.DEBUG");
    List<ResolveInfo> resolves =
        packageManager.queryIntentActivities(getOemDebug, PackageManager.MATCH_SYSTEM_ONLY);
    if (resolves.size() > 0) {
      // Only the first match is used; any others are ignored.
      ActivityInfo oemDebugActivityInfo = resolves.get(0).activityInfo;
      final String oemDebugTitle = oemDebugActivityInfo.loadLabel(packageManager).toString();
      final ComponentName oemDebugComponent =
          new ComponentName(oemDebugActivityInfo.packageName, oemDebugActivityInfo.name);

      // getActivity returns null once the fragment is detached, and in that case the update is
      // dropped.
      Activity activity = fragment.getActivity();
      if (activity != null) {
        DeveloperOptionsFragmentOemDebugUpdate update =
            new DeveloperOptionsFragmentOemDebugUpdate();
        // The update reaches the fragment through this lookup's fragment field.
        update.lookup = this;
        update.title = oemDebugTitle;
        update.component = oemDebugComponent;
        activity.runOnUiThread(update);
      }
    }
  }
}
