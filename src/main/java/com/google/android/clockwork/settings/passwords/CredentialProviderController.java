/*
 * Keeps a local copy of the current user's credential provider services and lets a settings screen
 * change which ones are enabled and which package is primary. The constructor and the refresh
 * methods read services from CredentialManager. populateCredentialProviders must run before
 * setEnabledProviders, because the latter reads the mProviders list that the former fills. Edits
 * go into mEnabledPackages and mPrimaryProviderPackageName and are written back by
 * commitEnabledPackages, or by an all-empty write when the primary is cleared. Package add, change
 * and remove events re-check the list on the main thread and ask the ViewClient to redraw only
 * when the set of components changed.
 */
package com.google.android.clockwork.settings.passwords;

import android.content.ComponentName;
import android.content.Context;
import android.credentials.CredentialManager;
import android.credentials.CredentialProviderInfo;
import android.credentials.SetEnabledProvidersException;
import android.os.OutcomeReceiver;
import android.util.Log;

import com.android.internal.content.PackageMonitor;
import com.android.settingslib.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Controller for handling credential provider selection states for settings UI. */
public class CredentialProviderController {
  private static final String TAG = "CredentialProviderController";

  /**
   * Null when the system service is missing; every method that calls it first returns early or
   * skips its work, so the collections then stay empty.
   */
  public final CredentialManager mCredentialManager;
  public final Context mContext;
  /**
   * The last list read from CredentialManager; populateCredentialProviders replaces it whole.
   */
  public final List<CredentialProviderInfo> mProviders;
  /**
   * Package names of non-primary providers shown as enabled; a package acts as one unit, so on
   * commit every service it owns is enabled together.
   */
  public final Set<String> mEnabledPackages;
  /**
   * Groups mProviders by package name, so a package with several services maps to all of them, in
   * list order.
   */
  public final Map<String, List<CredentialProviderInfo>> mPackageNameToProviderIndex;
  // Primary provider might contain multiple providers
  public final Map<String, List<CredentialProviderInfo>> mPrimaryProviderMap;
  public final ViewClient mViewClient;

  // Primary provider package name, if present.
  public String mPrimaryProviderPackageName = null;
  /**
   * Each callback only posts maybeUpdateProvidersList to the main thread, so these events read and
   * change the collections on that thread.
   */
  public final PackageMonitor mProviderPackageMonitor =
          new PackageMonitor() {
            @Override
            public void onPackageAdded(String packageName, int uid) {
              ThreadUtils.postOnMainThread(CredentialProviderController.this::maybeUpdateProvidersList);
            }

            @Override
            public void onPackageModified(String packageName) {
              ThreadUtils.postOnMainThread(CredentialProviderController.this::maybeUpdateProvidersList);
            }

            @Override
            public void onPackageRemoved(String packageName, int uid) {
              ThreadUtils.postOnMainThread(CredentialProviderController.this::maybeUpdateProvidersList);
            }
          };

  /** Interface for the Fragment to receive callbacks from controller. */
  interface ViewClient {
    /** Called to refresh preferences based on the latest data. */
    void refreshPreferences();
  }

  public CredentialProviderController(Context context, ViewClient viewClient) {
    mCredentialManager = context.getSystemService(CredentialManager.class);
    mContext = context;
    mProviders = new ArrayList<CredentialProviderInfo>();
    mEnabledPackages = new HashSet<String>();
    mPackageNameToProviderIndex = new HashMap<String, List<CredentialProviderInfo>>();
    mPrimaryProviderMap = new HashMap<String, List<CredentialProviderInfo>>();
    mViewClient = viewClient;

    if (mCredentialManager == null) {
      return;
    }

    // Initial load: fills the provider list, the index and the primary package, then derives
    // mEnabledPackages from them.
    final List<CredentialProviderInfo> providers =
            mCredentialManager.getCredentialProviderServices(
                    mContext.getUserId(), 2);
    populateCredentialProviders(providers);
    setEnabledProviders();
  }

  /**
   * Builds both component lists from local state: every service of a package in mEnabledPackages,
   * plus every service of the primary package, which goes into both lists. For example, enabled
   * {a} with services a/S1 and a/S2 and primary p with p/P gives primary [p/P] and enabled [a/S1,
   * a/S2, p/P], in no fixed order since they come from HashSets.
   */
  public final void commitEnabledPackages() {
    if (mCredentialManager == null) {
      return;
    }
    final Set<String> primaryProviders = new HashSet<>();
    final Set<String> enabledProviders = new HashSet<>();
    for (CredentialProviderInfo i : mProviders) {
      ComponentName c = i.getServiceInfo().getComponentName();
      if (mEnabledPackages.contains(i.getServiceInfo().packageName)) {
        // Includes both primary and enabled providers.
        enabledProviders.add(c.flattenToString());
      }
    }
    // Add provider(s) from primary package.
    if (mPrimaryProviderPackageName != null) {
      for (CredentialProviderInfo i : mPrimaryProviderMap.getOrDefault(mPrimaryProviderPackageName, Collections.emptyList())) {
        String id = i.getServiceInfo().getComponentName().flattenToString();
        primaryProviders.add(id);
        enabledProviders.add(id);
      }
    }

    mCredentialManager.setEnabledProviders(
            new ArrayList<String>(primaryProviders),
            new ArrayList<String>(enabledProviders),
            mContext.getUserId(),
            mContext.getMainExecutor(),
            new OutcomeReceiver<Void, SetEnabledProvidersException>() {
              @Override
              public void onResult(Void result) {
                Log.i(TAG, "setEnabledProviders success.");
              }

              @Override
              public void onError(SetEnabledProvidersException error) {
                Log.e(TAG, "setEnabledProviders error: " + error.toString());
                // A failed write leaves local edits out of step with the system, so state is
                // reloaded from the system and the UI redrawn; success changes no local state.
                forceRefreshProvidersList();
              }
            });
  }

  /**
   * Unlike maybeUpdateProvidersList, this reloads without comparing and always calls
   * refreshPreferences when the service exists.
   */
  public final void forceRefreshProvidersList() {
    if (mCredentialManager == null) {
      return;
    }

    if (mCredentialManager != null) {
      final List<CredentialProviderInfo> providers =
              mCredentialManager.getCredentialProviderServices(
                      mContext.getUserId(), 2);
      populateCredentialProviders(providers);
      setEnabledProviders();
    }
    mViewClient.refreshPreferences();
  }

  /**
   * Compares component sets only, so a provider whose enabled or primary flag changed while the
   * components stayed the same causes no reload or redraw.
   */
  public void maybeUpdateProvidersList() {
    if (mCredentialManager != null) {
      final List<CredentialProviderInfo> providers =
              mCredentialManager.getCredentialProviderServices(
                      mContext.getUserId(), 2);
      Set<ComponentName> providerSet = new HashSet<ComponentName>();
      for (CredentialProviderInfo i : providers) {
        providerSet.add(i.getComponentName());
      }
      Set<ComponentName> existingSet = new HashSet<ComponentName>();
      for (CredentialProviderInfo i : mProviders) {
        existingSet.add(i.getComponentName());
      }
      if (!existingSet.equals(providerSet)) {
        populateCredentialProviders(providers);
        setEnabledProviders();
        mViewClient.refreshPreferences();
      }
    }
  }

  /**
   * Recomputes the primary package from the first service flagged primary in list order, then
   * rebuilds the package index. The primary map holds the same list object as that package's index
   * entry. mEnabledPackages is not touched, so callers run setEnabledProviders afterwards.
   */
  public final void populateCredentialProviders(List<CredentialProviderInfo> providers) {
    mProviders.clear();
    mProviders.addAll(providers);
    mPrimaryProviderMap.clear();
    // The package of the first primary provider becomes the primary package.
    String primary = null;
    for (CredentialProviderInfo i : providers) {
      if (i.isPrimary()) {
        primary = i.getServiceInfo().packageName;
        break;
      }
    }
    mPrimaryProviderPackageName = primary;

    mPackageNameToProviderIndex.clear();
    for (CredentialProviderInfo info : mProviders) {
      String pkg = info.getServiceInfo().packageName;
      if (!mPackageNameToProviderIndex.containsKey(pkg)) {
        mPackageNameToProviderIndex.put(pkg, new ArrayList<CredentialProviderInfo>());
      }
      mPackageNameToProviderIndex.get(pkg).add(info);
    }

    if (mPrimaryProviderPackageName != null) {
      mPrimaryProviderMap.put(mPrimaryProviderPackageName, mPackageNameToProviderIndex.getOrDefault(mPrimaryProviderPackageName, Collections.emptyList()));
    }
  }

  /**
   * Primary services are skipped, so a package that is only primary stays out of mEnabledPackages;
   * commitEnabledPackages adds it back through the primary map instead.
   */
  public final void setEnabledProviders() {
    mEnabledPackages.clear();
    for (CredentialProviderInfo i : mProviders) {
      if (i.isEnabled() && !i.isPrimary()) {
        mEnabledPackages.add(i.getServiceInfo().packageName);
      }
    }
  }

  // If `null` disable all providers, otherwise the given package becomes the primary provider.
  public final void setPrimaryProvider(String primaryPackageName) {
    // Null-safe comparison with the current primary; passing the value already set does nothing
    // and sends no write.
    if (primaryPackageName != null
            ? !primaryPackageName.equals(mPrimaryProviderPackageName)
            : mPrimaryProviderPackageName != null) {
      mPrimaryProviderPackageName = primaryPackageName;
      if (mPrimaryProviderPackageName != null) {
        // The package is dropped from the enabled set so it shows only as primary; the commit
        // still puts its services in the enabled list through the primary map.
        mEnabledPackages.remove(primaryPackageName);
        mPrimaryProviderMap.clear();
        mPrimaryProviderMap.put(mPrimaryProviderPackageName, mPackageNameToProviderIndex.getOrDefault(mPrimaryProviderPackageName, Collections.emptyList()));
        commitEnabledPackages();
      } else {
        mPrimaryProviderMap.clear();
        if (mCredentialManager == null) {
          return;
        }

        final List<String> enablePackages = new ArrayList<String>();
        final List<String> primaryPackages = new ArrayList<String>();

        // Clearing the primary sends two empty lists, which turns off every provider, not just the
        // primary. Both outcomes reload, because local mEnabledPackages is not cleared here.
        mCredentialManager.setEnabledProviders(
                primaryPackages,
                enablePackages,
                mContext.getUserId(),
                mContext.getMainExecutor(),
                new OutcomeReceiver<Void, SetEnabledProvidersException>() {
                  @Override
                  public void onResult(Void result) {
                    Log.i(TAG, "disabledAllProviders success.");
                    forceRefreshProvidersList();
                  }

                  @Override
                  public void onError(SetEnabledProvidersException error) {
                    Log.e(TAG, "disabledAllProviders error: " + error.toString());
                    forceRefreshProvidersList();
                  }
                });
      }
    }
  }
}
