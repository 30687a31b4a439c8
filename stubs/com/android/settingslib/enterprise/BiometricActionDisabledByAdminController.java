// Stand-in for settingslib's enterprise.BiometricActionDisabledByAdminController (not served by
// any registry): the dialog for biometrics that need a parent's consent.
package com.android.settingslib.enterprise;

import android.app.admin.EnforcingAdmin;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

public class BiometricActionDisabledByAdminController extends BaseActionDisabledByAdminController {
    public BiometricActionDisabledByAdminController(DeviceAdminStringProvider stringProvider) {
        super(stringProvider);
    }

    @Override
    public String getAdminSupportTitle() {
        return mStringProvider.getDisabledBiometricsParentConsentTitle();
    }

    @Override
    public CharSequence getAdminSupportContentString(CharSequence supportMessage) {
        return mStringProvider.getDisabledBiometricsParentConsentContent();
    }

    /** Consent is asked of the parent, not explained by an admin: no learn-more button. */
    @Override
    public void setupLearnMoreButton(Context context) {}

    /** Opens the supervision app's biometrics consent page. */
    @Override
    public DialogInterface.OnClickListener getPositiveButtonListener(
            Context context, EnforcingAdmin enforcingAdmin) {
        return SupervisedRestrictions.openSupervisorSetting(
                context, enforcingAdmin, Settings.SUPERVISOR_VERIFICATION_SETTING_BIOMETRICS);
    }
}
