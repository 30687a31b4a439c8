/*
 * Supplies the title and message strings that settings screens show when a feature is blocked by
 * an IT admin, a parent or another supervising user. Most getters read a local string resource
 * through mContext. The IT-admin getters first ask the device policy resources for an override
 * under a string key and fall back to a local resource. Several parental and supervision getters
 * delegate to others so they share one text. Build it with both arguments, or set both public
 * fields before calling a getter.
 */
package com.google.android.clockwork.settings.enterprise;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.android.settingslib.enterprise.DeviceAdminStringProvider;
import com.google.android.apps.wearable.settings.R;

/**
 * Every getter needs mContext. Only the two IT-admin getters also need mDevicePolicyManager.
 */
class DeviceAdminStringProviderImpl implements DeviceAdminStringProvider {
    public Context mContext;
    public DevicePolicyManager mDevicePolicyManager;

    /**
     * Leaves both fields null, so a getter called before they are assigned throws
     * NullPointerException.
     */
    public DeviceAdminStringProviderImpl() {}

    public DeviceAdminStringProviderImpl(Context context, DevicePolicyManager devicePolicyManager) {
        this.mContext = context;
        this.mDevicePolicyManager = devicePolicyManager;
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledBiometricsParentConsentTitle() {
        return this.mContext.getString(R.string.disabled_by_policy_parental_consent_title);
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledByPolicyTitleForFinancedDevice() {
        // Uses the same resource as the fallback in getDefaultDisabledByPolicyTitle, so a financed
        // device gets the generic title without any admin override.
        return this.mContext.getString(R.string.disabled_by_policy_title);
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDefaultDisabledByPolicyContent() {
        return this.mDevicePolicyManager.getResources().getString("Settings.CONTACT_YOUR_IT_ADMIN",
                () -> this.mContext.getString(R.string.default_admin_support_msg));
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDefaultDisabledByPolicyTitle() {
        return this.mDevicePolicyManager.getResources().getString("Settings.DISABLED_BY_IT_ADMIN_TITLE",
                () -> this.mContext.getString(R.string.disabled_by_policy_title));
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledByParentContent() {
        return this.mContext.getString(R.string.disabled_by_policy_parental_consent_message);
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledByParentalControlsTitle() {
        // This title and the supervision title both resolve to the parental consent title.
        return getDisabledBiometricsParentConsentTitle();
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledBiometricsParentConsentContent() {
        return this.mContext.getString(R.string.disabled_by_policy_parental_consent_message);
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledByOtherUserSupervisionTitle() {
        return getDisabledBiometricsParentConsentTitle();
    }

    @Override // com.android.settingslib.enterprise.DeviceAdminStringProvider
    public final String getDisabledByOtherUserSupervisionContent() {
        // Yields the same resource as getDisabledBiometricsParentConsentContent.
        return getDisabledByParentContent();
    }
}
