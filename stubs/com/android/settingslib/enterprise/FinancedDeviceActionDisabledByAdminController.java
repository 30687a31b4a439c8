// Stand-in for settingslib's enterprise.FinancedDeviceActionDisabledByAdminController (not served
// by any registry): the dialog for a device managed by its credit provider.
package com.android.settingslib.enterprise;

import android.content.Context;

public class FinancedDeviceActionDisabledByAdminController
        extends BaseActionDisabledByAdminController {
    public FinancedDeviceActionDisabledByAdminController(DeviceAdminStringProvider stringProvider) {
        super(stringProvider);
    }

    @Override
    public String getAdminSupportTitle() {
        return mStringProvider.getDisabledByPolicyTitleForFinancedDevice();
    }

    @Override
    public CharSequence getAdminSupportContentString(CharSequence supportMessage) {
        return supportMessage != null
                ? supportMessage
                : mStringProvider.getDefaultDisabledByPolicyContent();
    }

    @Override
    public void setupLearnMoreButton(Context context) {
        mLauncher.setupLearnMoreButtonToShowAdminPolicies(context, mEnforcingAdmin);
    }
}
