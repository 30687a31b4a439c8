/*
 * Static helpers that choose a display name and icon for a group of credential provider services.
 * Both use getBrandingService, which picks the service whose flattened component name sorts first,
 * and fall back to the application info of the first service in the list.
 */
package com.google.android.clockwork.settings.passwords;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.credentials.CredentialManager;
import android.credentials.CredentialProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;

import com.android.launcher3.icons.FastBitmapDrawable;
import com.android.settingslib.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CredentialProviderUtils {
  private CredentialProviderUtils() {}

  public static boolean isCredentialManagerAvailable(Context context) {
    final CredentialManager credentialManager =
            context.getSystemService(CredentialManager.class);
    return credentialManager != null;
  }
  /**
   * Returns null for an empty list. Keys each service by its flattened component name and takes
   * the smallest name in string order, for example com.a/.Z before com.b/.A, so the choice does
   * not depend on list order. Where names repeat, the last service wins.
   */
  public static ServiceInfo getBrandingService(List<CredentialProviderInfo> providersInGroup) {
    if (providersInGroup.isEmpty()) {
      return null;
    }
    // Sort by component names and use the first provider as the
    // representative based on the info being displayed.
    Map<String, ServiceInfo> services = new HashMap<>();
    List<String> names = new ArrayList<>();
    for (CredentialProviderInfo p : providersInGroup) {
      ServiceInfo s = p.getServiceInfo();
      String name = p.getComponentName().flattenToString();
      services.put(name, s);
      names.add(name);
    }
    Collections.sort(names);

    ServiceInfo brandingService = services.get(names.get(0));
    return brandingService;
  }
  public static CharSequence getAppName(
          Context context,
          List<CredentialProviderInfo> providersInGroup) {
    ServiceInfo brandingService = getBrandingService(providersInGroup);
    // Starts empty, so an empty group, or one without application info, returns an empty string.
    CharSequence appName = "";
    if (brandingService != null) {
      appName = brandingService.loadLabel(context.getPackageManager());
    }
    // Fallback order: the service label, then the label of the first service's application, then
    // that application's package name.
    if (appName == null || TextUtils.isEmpty(appName)){
      ApplicationInfo providerApplicationInfo =
              providersInGroup.isEmpty() ? null : providersInGroup.get(0)
                      .getServiceInfo().applicationInfo;
      if (providerApplicationInfo != null) {
        appName = providerApplicationInfo.loadLabel(context.getPackageManager());
        if (appName == null || TextUtils.isEmpty(appName)){
          appName = providerApplicationInfo.packageName;
        }
      }
    }
    return appName;
  }

  /**
   * Badges the branding service's unbadged icon for the current user, but only when the first
   * service also has application info. If that gives null, it falls back to the application's
   * icon, badged for the user of the app's uid. Returns null for an empty group.
   */
  public static FastBitmapDrawable getAppIcon(Context context,
                                              List<CredentialProviderInfo> providersInGroup) {
    FastBitmapDrawable bi = null;

    ApplicationInfo providerApplicationInfo =
            providersInGroup.isEmpty() ? null : providersInGroup.get(0)
                    .getServiceInfo().applicationInfo;

    ServiceInfo brandingService = getBrandingService(providersInGroup);
    if (brandingService != null && providerApplicationInfo != null) {
      Drawable icon = brandingService.loadUnbadgedIcon(context.getPackageManager());
      bi = Utils.getBadgedIcon(context,
              icon,
              context.getUser());
    }
    if (bi != null) {
      return bi;
    }

    if (providerApplicationInfo != null) {
      bi = Utils.getBadgedIcon(context,
              providerApplicationInfo.loadUnbadgedIcon(context.getPackageManager()),
              UserHandle.getUserHandleForUid(providerApplicationInfo.uid));
    }
    return bi;
  }
}
