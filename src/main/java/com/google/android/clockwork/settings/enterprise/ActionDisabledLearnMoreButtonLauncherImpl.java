/*
 * Lets a settingslib controller add a learn-more control to the Wear dialog being built, and close
 * the hosting activity. setLearnMoreButton adds selection control 1 to the shared builder and
 * installs a listener that runs the given action when control 1 changes. finishSelf finishes the
 * activity. Both public fields must be set before either method is called.
 */
package com.google.android.clockwork.settings.enterprise;

import com.android.settingslib.enterprise.ActionDisabledLearnMoreButtonLauncher;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

class ActionDisabledLearnMoreButtonLauncherImpl extends ActionDisabledLearnMoreButtonLauncher {
    public ActionDisabledByAdminDialog mActivity;
    public WearAlertDialog.Builder mBuilder;

    @Override
    public final void finishSelf() {
        this.mActivity.finish();
    }

    @Override
    public final void setLearnMoreButton(
            Runnable learnMoreAction) {
        this.mBuilder.addSelectionControl(
                1,
                R.drawable.ic_cc_settings_about,
                this.mBuilder.context.getString(R.string.admin_support_more_info),
                WearChipButton.ControlType.ICON,
                false);
        this.mBuilder.onSelectionChangeListener =
                new WearAlertDialog.OnAlertSelectionChangeListener() {
                    @Override
                    public final void onSelectionChanged(
                            Object dialog, int controlId, boolean isSelected) {
                        // Id 1 matches the control added above, and any other id is ignored.
                        if (controlId == 1) {
                            learnMoreAction.run();
                        }
                    }
                };
    }

    public ActionDisabledLearnMoreButtonLauncherImpl() {}
}
