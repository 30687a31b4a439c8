package com.google.android.clockwork.settings.enterprise;

import com.android.settingslib.enterprise.BaseActionDisabledByAdminController;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/**
 * Holds the state used to build the dialog shown by {@link ActionDisabledByAdminDialog}.
 */
class ActionDisabledByAdminDialogHelper {
    /** Contains the {@link WearAlertDialog.Builder} which is to be used to create a new dialog. */
    public WearAlertDialog.Builder mDialogBuilder;

    /**
     * {@link ActionDisabledByAdminDialog} which hosts and controls the dialog presented to the user.
     */
    public ActionDisabledByAdminDialog mActivity;

    /**
     * User restriction taken from the launching intent, or {@code null} if none was given.
     */
    public String mRestriction;

    /**
     * Set in ActionDisabledByAdminDialog.onCreate before the click listener or admin setup uses
     * it, so it must be assigned first.
     */
    public BaseActionDisabledByAdminController mActionDisabledByAdminController;

    public ActionDisabledByAdminDialogHelper() {
        this.mDialogBuilder = null;
        this.mActivity = null;
        this.mRestriction = null;
    }
}
