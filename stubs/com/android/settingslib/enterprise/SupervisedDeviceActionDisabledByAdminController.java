// Stand-in for settingslib's enterprise.SupervisedDeviceActionDisabledByAdminController (not served
// by any registry): the dialog for a device whose user is supervised, by this user's supervisor or
// by another user's.
package com.android.settingslib.enterprise;

import android.app.admin.EnforcingAdmin;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.provider.Settings;

public class SupervisedDeviceActionDisabledByAdminController
        extends BaseActionDisabledByAdminController {
    /** The user restriction the dialog is about, or null. */
    public String mRestriction;

    public SupervisedDeviceActionDisabledByAdminController(
            DeviceAdminStringProvider stringProvider) {
        super(stringProvider);
    }

    /** True when the supervision that enforces the restriction belongs to another user. */
    private boolean isOtherUserSupervision() {
        return mEnforcingAdmin != null
                && mEnforcingAdmin.getUserHandle() != null
                && !mEnforcingAdmin.getUserHandle().equals(Process.myUserHandle());
    }

    @Override
    public String getAdminSupportTitle() {
        return isOtherUserSupervision()
                ? mStringProvider.getDisabledByOtherUserSupervisionTitle()
                : mStringProvider.getDisabledByParentalControlsTitle();
    }

    @Override
    public CharSequence getAdminSupportContentString(CharSequence supportMessage) {
        return isOtherUserSupervision()
                ? mStringProvider.getDisabledByOtherUserSupervisionContent()
                : mStringProvider.getDisabledByParentContent();
    }

    /** A supervised user has no admin details to show. */
    @Override
    public void setupLearnMoreButton(Context context) {}

    @Override
    public DialogInterface.OnClickListener getPositiveButtonListener(
            Context context, EnforcingAdmin enforcingAdmin) {
        return mRestriction == null
                ? null
                : SupervisedRestrictions.openSupervisorSetting(
                        context, enforcingAdmin, Settings.SUPERVISOR_VERIFICATION_SETTING_UNKNOWN);
    }
}
