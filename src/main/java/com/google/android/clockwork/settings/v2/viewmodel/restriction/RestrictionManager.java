package com.google.android.clockwork.settings.v2.viewmodel.restriction;

import android.app.admin.DevicePolicyManager;
import android.app.admin.DevicePolicyResourcesManager;
import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Singleton for retrieving restriction information from {@link DevicePolicyManager}. */
public final class RestrictionManager {

  /**
   * Volatile so a write from one thread is visible to readers on other threads.
   */
  public static volatile RestrictionManager instance;

  public DevicePolicyManager dpm;
  public Context appContext;
  /**
   * Static, so one override is shared by every instance; it is only set through the companion.
   */
  public static Function1 enforcedAdminOverride;

  public static final Companion Companion = new Companion();

  /**
   * Returns the device policy text for the label, falling back to the label's default string
   * resource; null when no device policy resources are available.
   */
  public final String getTextForLabel(final RestrictionLabel label) {
    // Also returns null when dpm has not been set, not only when resources are missing.
    if (dpm != null) {
      DevicePolicyResourcesManager resources = dpm.getResources();
      if (resources != null) {
        // The fallback runs only when policy has no string for the id, and appContext must be set
        // by then.
        return resources.getString(label.dpmStringId, () -> appContext.getString(label.defaultStringRes));
      }
    }
    return null;
  }

  public static final class Companion {
    private Companion() {}
    /** Sets the enforced admin override for tests. */
    public final void setEnforcedAdminOverrideForTesting(Function1 enforcedAdminOverride) {
      // This stays in place across tests until it is overwritten, so reset it after use.
      RestrictionManager.enforcedAdminOverride = enforcedAdminOverride;
    }
  }
}
