/*
 * Resolves a diagnostic activity, at most once, into an explicit launch intent and a display
 * label, using a configured action and package. initializeDiagnosticAppInfo reads the action,
 * package and package manager fields, which must be set beforehand. It stores its results in
 * mIntent and mAppName.
 */
package com.google.android.clockwork.settings.system;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

/* Resolves the launch intent and app name of the diagnostic app from its configured action and package. */
public class DiagnosticAppProviderImpl implements DiagnosticAppProvider {
  public String mDiagnosticAppAction;
  public String mDiagnosticAppPackage;
  public CharSequence mAppName;
  public Intent mIntent;
  public boolean mInitialized;
  public PackageManager mPackageManager;

  public final void initializeDiagnosticAppInfo() {
    String appAction = mDiagnosticAppAction;
    String appPackage = mDiagnosticAppPackage;

    // While either string is empty nothing happens and mInitialized stays false, so a later call
    // can still resolve once both strings are set.
    if (!mInitialized && !TextUtils.isEmpty(appPackage) && !TextUtils.isEmpty(appAction)) {
      Intent appIntent = new Intent(appAction);
      appIntent.setPackage(appPackage);
      // intent need to be launched as a NEW_TASK
      appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // If no activity matches, mIntent and mAppName stay null, but the provider is still marked
      // initialized and is never queried again.
      List<ResolveInfo> results = mPackageManager.queryIntentActivities(appIntent, 0);
      if (!results.isEmpty()) {
        // When several activities match, the first is used; setting its component makes the intent
        // explicit.
        ActivityInfo appInfo = results.get(0).activityInfo;
        appIntent.setComponent(appInfo.getComponentName());
        mIntent = appIntent;
        mAppName = appInfo.loadLabel(mPackageManager);
      }
      mInitialized = true;
    }
  }
}
