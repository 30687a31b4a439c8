/*
 * Callback that receives a found list of apps in one call.
 */
package com.google.android.clockwork.settings.enterprise;

import java.util.List;

public interface EnterprisePrivacyFeatureProvider$ListOfAppsCallback {

  public abstract void onListOfAppsResult(List apps);
}
