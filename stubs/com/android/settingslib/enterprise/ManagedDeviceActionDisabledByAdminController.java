// Stand-in for settingslib's enterprise.ManagedDeviceActionDisabledByAdminController (not served by
// any registry): the dialog for a device or profile managed by an IT admin.
package com.android.settingslib.enterprise;

import android.content.Context;

public class ManagedDeviceActionDisabledByAdminController
        extends BaseActionDisabledByAdminController {
    public ManagedDeviceActionDisabledByAdminController(DeviceAdminStringProvider stringProvider) {
        super(stringProvider);
    }

    @Override
    public String getAdminSupportTitle() {
        return mStringProvider.getDefaultDisabledByPolicyTitle();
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
