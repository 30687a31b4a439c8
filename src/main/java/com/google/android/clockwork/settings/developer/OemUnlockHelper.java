/*
 * Keeps an OEM unlock switch preference in step with OemLockManager. It writes the user's unlock
 * permission, then re-reads the allowed, device-unlocked and carrier-allowed flags to set the
 * switch's checked and enabled states. Each manager call is guarded, so a null manager logs an
 * error and counts as false. The fields are assigned from outside this class, and
 * mOemUnlockPreference and mContext must be set before updateOemPrefState runs.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.provider.Settings;
import android.service.oemlock.OemLockManager;
import android.util.Log;

import androidx.preference.SwitchPreference;

public class OemUnlockHelper {
    public SwitchPreference mOemUnlockPreference;
    public DeveloperOptionsFragment mFragment;
    public OemLockManager mOemLockManager;
    public Context mContext;

    private OemUnlockHelper() {}

    public OemUnlockHelper(int i) {}

    /**
     * Refreshes the switch right after writing, so the UI shows what the manager reports rather
     * than what was requested.
     */
    public final void setOemUnlockEnabledByUser(boolean enabled) {
        if (mOemLockManager != null) {
            mOemLockManager.setOemUnlockAllowedByUser(enabled);
            updateOemPrefState();
        } else {
            Log.e("OemUnlockHelper", "setOemUnlockEnabledByUser(). mOemLockManager is null.");
        }
    }

    /**
     * Checked mirrors isOemUnlockAllowed, which is separate from whether the device is already
     * unlocked, so an unlocked device can show a checked but disabled switch.
     */
    public final void updateOemPrefState() {
        boolean checked;
        if (mOemLockManager != null) {
            checked = mOemLockManager.isOemUnlockAllowed();
        } else {
            Log.e("OemUnlockHelper", "isOemUnlockAllowed(). mOemLockManager is null.");
            checked = false;
        }
        mOemUnlockPreference.setChecked(checked);
        boolean unlocked;
        if (mOemLockManager != null) {
            unlocked = mOemLockManager.isDeviceOemUnlocked();
        } else {
            Log.e("OemUnlockHelper", "isBootloaderUnlocked(). mOemLockManager is null.");
            unlocked = false;
        }
        // The toggle is only editable while the bootloader is still locked.
        boolean enabled = false;
        if (!unlocked) {
            boolean settingEnabled;
            if (mOemLockManager != null) {
                settingEnabled = mOemLockManager.isOemUnlockAllowedByCarrier();
            } else {
                Log.e("OemUnlockHelper", "isOemUnlockAllowedByCarrier(). mOemLockManager is null.");
                settingEnabled = false;
            }
            // A missing setup_wizard_has_run reads as 0. For example, a locked device whose
            // carrier allows unlocking still gets a disabled switch until that system setting
            // equals 1.
            if (settingEnabled && Settings.System.getInt(mContext.getContentResolver(),
                    "setup_wizard_has_run", 0) == 1) {
                enabled = true;
            }
        }
        mOemUnlockPreference.setEnabled(enabled);
    }
}
