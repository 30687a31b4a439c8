// Stand-in for settingslib's enterprise.BaseActionDisabledByAdminController (not served by any
// registry): chooses the title, message and buttons of the "disabled by your admin" dialog.
package com.android.settingslib.enterprise;

import android.app.admin.EnforcingAdmin;
import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseActionDisabledByAdminController {
    protected final DeviceAdminStringProvider mStringProvider;
    /** Set by the dialog before any text is asked for. */
    public ActionDisabledLearnMoreButtonLauncher mLauncher;
    /** The admin that enforces the restriction; set by the dialog. */
    public EnforcingAdmin mEnforcingAdmin;

    BaseActionDisabledByAdminController(DeviceAdminStringProvider stringProvider) {
        mStringProvider = stringProvider;
    }

    public abstract String getAdminSupportTitle();

    /** The message: the admin's own support message when given, else this controller's text. */
    public abstract CharSequence getAdminSupportContentString(CharSequence supportMessage);

    /** Puts the learn-more button in place, if this kind of restriction has one. */
    public abstract void setupLearnMoreButton(Context context);

    /** The positive button's action beyond closing the dialog, or null for none. */
    public DialogInterface.OnClickListener getPositiveButtonListener(
            Context context, EnforcingAdmin enforcingAdmin) {
        return null;
    }
}
