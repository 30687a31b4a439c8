// Stand-in for settingslib's enterprise.DeviceAdminStringProvider (not served by any registry): the
// texts of the "disabled by your admin" dialog, supplied by the app.
package com.android.settingslib.enterprise;

public interface DeviceAdminStringProvider {
    String getDefaultDisabledByPolicyTitle();

    String getDefaultDisabledByPolicyContent();

    String getDisabledByPolicyTitleForFinancedDevice();

    String getDisabledByParentalControlsTitle();

    String getDisabledByParentContent();

    String getDisabledBiometricsParentConsentTitle();

    String getDisabledBiometricsParentConsentContent();

    String getDisabledByOtherUserSupervisionTitle();

    String getDisabledByOtherUserSupervisionContent();
}
