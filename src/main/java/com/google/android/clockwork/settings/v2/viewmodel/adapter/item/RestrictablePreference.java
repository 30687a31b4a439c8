/*
 * Decides whether a settings preference is blocked by a device policy or by an active school or
 * downtime mode, and supplies the label and click action shown when it is. Implementers provide a
 * control type and an optional restriction config, and the default methods build everything else
 * from them. A lazily created RestrictionManager singleton, built from the config's context, is
 * shared by every preference. Restrictions are checked in list order until one yields an enforcing
 * admin. Every default method returns null when the config is null, and getRestrictionInfo reruns
 * its checks on each call.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.android.settingslib.supervision.SupervisionRestrictionsHelper;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionLabel;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionManager;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionManager.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider;
import com.google.wear.modes.DowntimeMode;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.SchoolMode;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface RestrictablePreference {
    /**
     * Only the Toggle and General types are handled when choosing the restriction label; any other
     * type makes getRestrictionLabel throw.
     */
    PreferenceControlType getPreferenceControlType();

    /**
     * Returning null turns off all restriction handling for this preference.
     */
    RestrictionConfig getRestrictionConfig();

    /**
     * The action is built only if a restriction is enforced now; it captures that RestrictionInfo
     * and does not re-check the restriction when clicked.
     */
    default ButtonClickBehavior.PerformAction getRestrictedClickBehavior() {
        RestrictionInfo restrictionInfo = getRestrictionInfo();
        if (restrictionInfo != null) {
            final RestrictablePreference restrictablePreference = this;
            return new ButtonClickBehavior.PerformAction(new Function0() {
                @Override
                public final Object invoke() {
                    // The manager is looked up again at click time; if the config has become null,
                    // nothing is launched.
                    RestrictionManager restrictionManager = restrictablePreference.getRestrictionManager();
                    if (restrictionManager != null) {
                        RestrictedLockUtils.EnforcedAdmin enforcedAdmin = restrictionInfo.enforcedAdmin;
                        UserHandle user = enforcedAdmin.user;
                        // Show the details as the admin's user only if it belongs to the current user
                        int identifier;
                        if (user != null && RestrictedLockUtils.isCurrentUserOrProfile(restrictionManager.appContext,
                                user.getIdentifier())) {
                            identifier = user.getIdentifier();
                        } else {
                            // Falls back to the calling process's user when the admin has no user
                            // or its user is not the current user or profile.
                            identifier = UserHandle.myUserId();
                        }
                        Intent intent = new Intent("android.settings.SHOW_ADMIN_SUPPORT_DETAILS");
                        ComponentName component = enforcedAdmin.component;
                        if (component != null) {
                            // The admin component extra is added only when present, but the user
                            // and restriction extras below are always put, even if null.
                            intent.putExtra("android.app.extra.DEVICE_ADMIN", component);
                        }
                        intent.putExtra("android.intent.extra.USER", enforcedAdmin.user);
                        intent.putExtra("android.app.extra.RESTRICTION", enforcedAdmin.enforcedRestriction);
                        // Needed because the activity is started from the application context
                        // rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        restrictionManager.appContext.startActivityAsUser(intent, UserHandle.of(identifier));
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        return null;
    }

    /**
     * The first restriction in list order that yields an admin wins, so the order of
     * restrictionsToCheck sets which admin is reported.
     */
    default RestrictionInfo getRestrictionInfo() {
        RestrictionConfig restrictionConfig = getRestrictionConfig();
        if (restrictionConfig != null) {
            RestrictionManager restrictionManager = getRestrictionManager();
            if (restrictionManager != null) {
                Iterable iterable = restrictionConfig.restrictionsToCheck;
                // Fails fast with a NullPointerException if the restriction list is null.
                iterable.getClass();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Restriction restriction = (Restriction) it.next();
                    RestrictedLockUtils.EnforcedAdmin admin;
                    // When this static function is set, its result alone decides each restriction
                    // and the mode and policy checks below are skipped.
                    Function1 enforcedAdminOverride = RestrictionManager.enforcedAdminOverride;
                    if (enforcedAdminOverride != null) {
                        admin = (RestrictedLockUtils.EnforcedAdmin) enforcedAdminOverride.invoke(restriction);
                    } else {
                        int myUserId = UserHandle.myUserId();
                        // Ordinals 0 and 1 take the school-mode and downtime-mode branches; every
                        // other restriction is checked as a policy restriction keyed by its value.
                        int ordinal = restriction.ordinal();
                        if (ordinal == 0) {
                            // School mode restricts while it is active
                            SchoolMode schoolMode;
                            try {
                                ModeManager modeManager = ModeProvider.getModeManager(restrictionManager.appContext);
                                // Any support status other than 2 is treated like a failure.
                                if (modeManager.getModeSupportStatus(SchoolMode.class) != 2) {
                                    throw new IllegalStateException("SchoolMode not supported.");
                                }
                                schoolMode = modeManager.getSchoolMode();
                                if (schoolMode == null) {
                                    throw new IllegalStateException("SchoolMode service not available.");
                                }
                            } catch (Throwable e) {
                                // Every failure, whether unsupported, missing service or a thrown
                                // error, collapses to null, so the mode then counts as inactive
                                // and never restricts.
                                schoolMode = null;
                            }
                            if (schoolMode != null && schoolMode.isActive()) {
                                // Builds an admin tagged "school_mode" for the current user, so
                                // the support-details screen can show it like a policy admin.
                                admin = SupervisionRestrictionsHelper.createEnforcedAdmin(
                                        restrictionManager.appContext, "school_mode", UserHandle.of(myUserId));
                            } else {
                                admin = null;
                            }
                        } else if (ordinal == 1) {
                            // Downtime mode restricts while it is active
                            DowntimeMode downtimeMode;
                            try {
                                ModeManager modeManager = ModeProvider.getModeManager(restrictionManager.appContext);
                                if (modeManager.getModeSupportStatus(DowntimeMode.class) != 2) {
                                    throw new IllegalStateException("DowntimeMode not supported.");
                                }
                                downtimeMode = modeManager.getDowntimeMode();
                                if (downtimeMode == null) {
                                    throw new IllegalStateException("DowntimeMode service not available.");
                                }
                            } catch (Throwable e) {
                                downtimeMode = null;
                            }
                            if (downtimeMode != null && downtimeMode.isActive()) {
                                // Same handling as school mode, tagged "downtime_mode".
                                admin = SupervisionRestrictionsHelper.createEnforcedAdmin(
                                        restrictionManager.appContext, "downtime_mode", UserHandle.of(myUserId));
                            } else {
                                admin = null;
                            }
                        } else {
                            // Asks the platform whether the restriction named by restriction.value
                            // is enforced for the current user; null means it is not.
                            admin = RestrictedLockUtilsInternal.checkIfRestrictionEnforced(myUserId,
                                    restrictionManager.appContext, restriction.value);
                        }
                    }
                    // A null admin moves on to the next restriction; if none yields an admin, the
                    // method returns null.
                    if (admin != null) {
                        RestrictionInfo checkRestriction = new RestrictionInfo(admin);
                        return checkRestriction;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A toggle maps to ENABLED or DISABLED by its current state, and a general control maps to
     * GENERAL. The result is null when nothing is restricted or the manager has no text for that
     * label.
     */
    default StringResourceProvider.FromString getRestrictionLabel() {
        RestrictionLabel restrictionLabel;
        if (getRestrictionInfo() == null) {
            return null;
        }
        PreferenceControlType preferenceControlType = getPreferenceControlType();
        if (preferenceControlType instanceof PreferenceControlType$Toggle) {
            restrictionLabel = ((PreferenceControlType$Toggle) preferenceControlType).enabled ? RestrictionLabel.ENABLED : RestrictionLabel.DISABLED;
        } else if (!(preferenceControlType instanceof PreferenceControlType$General)) {
            // Reached for any control type that is neither Toggle nor General.
            throw new kotlin.NoWhenBranchMatchedException();
        } else {
            restrictionLabel = RestrictionLabel.GENERAL;
        }
        RestrictionManager restrictionManager = getRestrictionManager();
        if (restrictionManager != null) {
            String textForLabel = restrictionManager.getTextForLabel(restrictionLabel);
            if (textForLabel != null) {
                return new StringResourceProvider.FromString(textForLabel);
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the shared singleton, creating it under double-checked locking. Only the context of
     * the first config to reach creation is used; later callers' contexts are ignored.
     */
    default RestrictionManager getRestrictionManager() {
        RestrictionConfig restrictionConfig = getRestrictionConfig();
        if (restrictionConfig != null) {
            RestrictionManager.Companion companion = RestrictionManager.Companion;
            Context context = restrictionConfig.context;
            RestrictionManager restrictionManager = RestrictionManager.instance;
            // Unsynchronized fast path once the instance exists.
            if (restrictionManager == null) {
                synchronized (companion) {
                    // Re-read inside the lock so two callers racing past the first check do not
                    // each create an instance.
                    restrictionManager = RestrictionManager.instance;
                    if (restrictionManager == null) {
                        // Keeps only the application context, so the long-lived singleton does not
                        // hold on to an activity.
                        Context applicationContext = context.getApplicationContext().getApplicationContext();
                        restrictionManager = new RestrictionManager();
                        restrictionManager.appContext = applicationContext;
                        restrictionManager.dpm = applicationContext.getSystemService(DevicePolicyManager.class);
                        // Published only after appContext and dpm are set, so callers on the fast
                        // path see those fields already assigned.
                        RestrictionManager.instance = restrictionManager;
                    }
                }
            }
            return restrictionManager;
        }
        return null;
    }
}
