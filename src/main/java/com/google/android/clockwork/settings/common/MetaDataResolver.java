/*
 * Resolves an intent to one activity and keeps that activity's manifest meta-data bundle together
 * with the Resources of the package that owns it, so a string resource id stored in the meta-data
 * can be turned into text. The constructor throws IllegalArgumentException when no activity
 * matches, when the activity has no meta-data, or when the package resources can't be loaded.
 * create wraps the constructor, logs the reason and returns null instead of throwing.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

/** Resolve meta data from target intent */
public class MetaDataResolver {
  private static final String TAG = "MetaDataResolver";
  public final Bundle mMetaData;
  public final Resources mApplicationResource;

  public MetaDataResolver(Context context, Intent intent) {
    PackageManager packageManager = context.getPackageManager();
    ActivityInfo activity;
    // Without GET_META_DATA activityInfo.metaData stays null and the check below always throws.
    ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA));
    if (resolveInfo != null) {
      activity = resolveInfo.activityInfo;

    } else {
      activity = null;
    }
    // Both a null ResolveInfo and a ResolveInfo without activityInfo end up here.
    if (activity == null) {
      throw new IllegalArgumentException("Activity not found, intent : ".concat(intent.toString()));
    }

    if (activity.metaData == null) {
      throw new IllegalArgumentException(
          "Activity metaData is empty, intent : ".concat(intent.toString()));
    }
    String packageName = activity.packageName;

    Resources applicationResource = null;
    try {
      applicationResource = packageManager.getResourcesForApplication(packageName);
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      Log.e(TAG, "package [" + packageName + "] application Resources not found.", nameNotFoundException);
    }
    // This is null only when the lookup above failed; the logged exception becomes an
    // IllegalArgumentException here.
    if (applicationResource == null) {
      throw new IllegalArgumentException(
          "Application resources not found : ".concat(intent.toString()));
    }
    mApplicationResource = applicationResource;
    mMetaData = activity.metaData;
  }

  /**
   * Callers must null-check the result, since every constructor failure maps to null.
   */
  public static MetaDataResolver create(Context context, Intent intent) {
    try {
      return new MetaDataResolver(context, intent);
    } catch (IllegalArgumentException illegalArgumentException) {
      LogUtils.logDebug(
          "MetaDataResolver",
          illegalArgumentException.getMessage());
      return null;
    }
  }

  /** Create Preference's and PreferenceScreen's title which it wants */
  public final String getResourceString() {
    // getInt returns 0 when the key is absent, and getString with id 0 throws
    // Resources.NotFoundException rather than returning null.
    String title = mApplicationResource.getString(mMetaData.getInt("com.android.settings.title"));
    return title;
  }
}
