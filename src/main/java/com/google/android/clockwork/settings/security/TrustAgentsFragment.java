/*
 * Builds a settings screen with one switch per trust agent service and writes the user's choices
 * back as the list of enabled agents. onCreate must run first, because it creates the collections
 * and gets the package manager, trust agent manager and lock pattern utilities that
 * onCreatePreferences reads. onCreatePreferences queries the services that answer the trust agent
 * intent and keeps those the trust agent manager accepts. It then loads the currently enabled
 * agents, drops switches for agents that are gone, and creates or refreshes one switch per agent.
 * onPreferenceChange edits the shared active set and saves the whole set for the current user.
 */
package com.google.android.clockwork.settings.security;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.IconDrawableFactory;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.android.internal.widget.LockPatternUtils;
import com.android.settingslib.RestrictedLockUtils.EnforcedAdmin;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.RestrictedWearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

/**
 * Settings page that lists the available trust agents, each with a toggle to enable or disable
 * it.
 */
public class TrustAgentsFragment extends SettingsPreferenceFragmentCompat implements
        Preference.OnPreferenceChangeListener {
    /**
     * Action that trust agent services answer; the query below includes service meta-data.
     */
    public static final Intent TRUST_AGENT_INTENT = new Intent(
            "android.service.trust.TrustAgentService");

    public PackageManager mPackageManager;
    /**
     * Agents found by the last service query, keyed by component name; onPreferenceChange searches
     * it to match a switch's key to an agent.
     */
    public ArrayMap<ComponentName, TrustAgentInfo> mAvailableAgents;
    public PreferenceScreen mPreferenceScreen;
    /**
     * Component names currently enabled; seeded from the saved list, then changed by each toggle
     * before the whole set is written back.
     */
    public ArraySet<ComponentName> mActiveAgents;
    public DevicePolicyManager mDevicePolicyManager;
    public IconDrawableFactory mIconDrawableFactory;
    public TrustAgentManager mTrustAgentManager;
    public LockPatternUtils mLockPatternUtils;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        mAvailableAgents = new ArrayMap<ComponentName, TrustAgentInfo>();
        mActiveAgents = new ArraySet<>();
        Context context = requireContext();
        mDevicePolicyManager = context.getSystemService(DevicePolicyManager.class);
        mIconDrawableFactory = IconDrawableFactory.newInstance(context);
        SecurityFeatureProviderImpl securityFeatureProvider =
                SettingsLegacyFactory.Companion.getFactory()
                        .securityFeatureProvider();
        mTrustAgentManager = securityFeatureProvider.getTrustAgentManager();

        mLockPatternUtils = securityFeatureProvider.getLockPatternUtils(context);
        mPackageManager = context.getPackageManager();
        // In androidx PreferenceFragmentCompat, onCreate calls onCreatePreferences, so every field
        // that method reads has to be assigned before this call.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.pref_trust_agents);
        mPreferenceScreen = getPreferenceScreen();

        List<ResolveInfo> resolveInfos = mPackageManager.queryIntentServices(TRUST_AGENT_INTENT,
                PackageManager.GET_META_DATA);
        // Cleared so that a repeated call does not keep agents whose services are no longer
        // returned.
        mAvailableAgents.clear();
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Results without service info are skipped, as are those the trust agent manager
            // rejects; only the remaining results get a switch.
            if (resolveInfo.serviceInfo == null) continue;
            if (!mTrustAgentManager.shouldProvideTrust(resolveInfo, mPackageManager)) continue;
            CharSequence label = resolveInfo.loadLabel(mPackageManager);
            ComponentName cn = mTrustAgentManager.getComponentName(resolveInfo);
            mIconDrawableFactory.getBadgedIcon(resolveInfo.getComponentInfo().applicationInfo);

            TrustAgentInfo agentInfo = new TrustAgentInfo();
            agentInfo.mLabel = label;
            agentInfo.mComponentName = cn;
            VarHandle.storeStoreFence();
            // Keyed by component name, so a second result for the same component replaces the
            // earlier entry rather than producing a second switch.
            mAvailableAgents.put(cn, agentInfo);
        }

        List<ComponentName> activeTrustAgents =
                mLockPatternUtils.getEnabledTrustAgents(UserHandle.myUserId());
        // A null result adds nothing, and the set keeps whatever it already held.
        if (activeTrustAgents != null) {
            mActiveAgents.addAll(activeTrustAgents);
        }

        // Disable any agents that were removed for some reason
        int lastPrefCount = mPreferenceScreen.getPreferenceCount();
        if (lastPrefCount > 0) {
            // Walks from the last index down, so removing a preference does not shift the indices
            // still to be visited. Each key is a flattened component name, and unflattening it
            // recovers the map key.
            for (int i = lastPrefCount - 1; i >= 0; i--) {
                Preference pref = mPreferenceScreen.getPreference(i);
                ComponentName cn = ComponentName.unflattenFromString(pref.getKey());
                if (!mAvailableAgents.containsKey(cn)) {
                    mPreferenceScreen.removePreference(pref);
                    // Also removed from the active set, so a later save does not write back an
                    // agent that is no longer available.
                    mActiveAgents.remove(cn);
                }
            }
        }
        // Non-null when an admin has disabled keyguard features for this user; the loop below uses
        // it to lock some switches.
        EnforcedAdmin admin = RestrictedLockUtilsInternal.checkIfKeyguardFeaturesDisabled(
                requireContext(), UserHandle.myUserId());

        for (TrustAgentInfo agent : mAvailableAgents.values()) {
            ComponentName componentName = agent.mComponentName;
            // A switch that already has this key is reused and refreshed rather than replaced by a
            // new one.
            RestrictedWearSwitchPreference preference =
                    (RestrictedWearSwitchPreference) mPreferenceScreen.findPreference(
                    componentName.flattenToString());
            if (preference == null) {
                preference = new RestrictedWearSwitchPreference(mPreferenceScreen.getContext());
            }
            preference.setKey(componentName.flattenToString());
            preference.setTitle(agent.mLabel);
            preference.setOnPreferenceChangeListener(this);
            // The checked state follows membership in the active set. For example, with active set
            // {A}, A's switch is on and B's is off.
            preference.setChecked(mActiveAgents.contains(componentName));
            // Enabled again on every pass, so a switch locked on an earlier pass becomes usable
            // when the admin condition below no longer holds.
            preference.setEnabled(true);

            // While an admin disables keyguard features, agents with no trust agent configuration
            // are shown unchecked and cannot be switched on.
            if (admin != null) {
                if (mDevicePolicyManager.getTrustAgentConfiguration(null, componentName) == null) {
                    preference.setChecked(false);
                    preference.setEnabled(false);
                }
            }

            mPreferenceScreen.addPreference(preference);
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only two-state switches supply the Boolean value read below; any other preference is
        // refused, and returning false leaves its state unchanged.
        if (!(preference instanceof TwoStatePreference)) {
            return false;
        }

        for (TrustAgentInfo agent : mAvailableAgents.values()) {
            ComponentName componentName = agent.mComponentName;
            // A switch is matched to its agent by key, the flattened component name. A key with no
            // available agent falls through to the final return false, which rejects the change.
            if (!TextUtils.equals(preference.getKey(), componentName.flattenToString())) continue;
            boolean active = (Boolean) newValue;
            if (active) {
                mActiveAgents.add(componentName);
            } else {
                mActiveAgents.remove(componentName);
            }
            // Saves the entire set, not only the toggled agent: with {A} active, switching B on
            // writes {A, B}. Returning true lets the switch show its new state.
            mLockPatternUtils.setEnabledTrustAgents(mActiveAgents, UserHandle.myUserId());
            return true;
        }

        return false;
    }
}
