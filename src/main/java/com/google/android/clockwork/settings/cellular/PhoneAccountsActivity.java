/*
 * Shows a settings screen with one switch per third-party call-capable phone account, so the user
 * can enable or disable each account through TelecomManager. The activity only hosts
 * PhoneAccountsFragment, which builds the switches once, from the accounts present at creation.
 * Turning a switch off disables the account at once. Turning it on first asks for confirmation in
 * a dialog, and the switch flips only after the account is enabled.
 */
package com.google.android.clockwork.settings.cellular;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.phone.Utils;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

public class PhoneAccountsActivity extends SettingsPreferenceActivityCompat {
    @Override // com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat
    public final boolean isValidFragment(String fragmentName) {
        return PhoneAccountsFragment.class.getName().equals(fragmentName);
    }

    @Override // com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat, androidx.fragment.app.FragmentActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startPreferenceFragment(new PhoneAccountsFragment(), false);
    }

    public static class PhoneAccountsFragment extends SettingsPreferenceFragmentCompat {
        /**
         * Fetched in onCreatePreferences and reused by the change listeners and dialog callbacks,
         * which run later.
         */
        public TelecomManager mManager;

        @Override
        public final void onCreatePreferences(Bundle bundle, String rootKey) {
            this.useWearMaterialPreferences = true;
            // The account switches are appended after the preferences loaded from this resource,
            // so any static entries in it appear first.
            addPreferencesFromResource(R.xml.prefs_phone_accounts);
            this.mManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
            // The true argument includes disabled accounts, so an account that is switched off
            // still gets a switch and can be turned back on; Utils narrows the list to third-party
            // accounts.
            for (final PhoneAccountHandle phoneAccountHandle : (List<PhoneAccountHandle>) Utils.getThirdPartyAccounts(this.mManager.getCallCapablePhoneAccounts(true))) {
                final PhoneAccount phoneAccount = this.mManager.getPhoneAccount(phoneAccountHandle);
                final WearSwitchPreference wearSwitchPreference = new WearSwitchPreference(getContext());
                // Not persisted: the checked state always comes from the PhoneAccount, never from
                // stored preference values.
                wearSwitchPreference.setPersistent(false);
                wearSwitchPreference.setTitle(phoneAccount.getLabel().toString());
                // Reflects the account as it was when the screen was built; nothing here rebuilds
                // the list if accounts change while the screen is open.
                wearSwitchPreference.setChecked(phoneAccount.isEnabled());
                wearSwitchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override // androidx.preference.Preference.OnPreferenceChangeListener
                    public final boolean onPreferenceChange(Preference preference, Object newValue) {
                        PhoneAccountsFragment phoneAccountsFragment = PhoneAccountsFragment.this;
                        // newValue is the requested state; true means the user is trying to turn
                        // the account on, which needs confirmation first.
                        if (((Boolean) newValue).booleanValue()) {
                            WearAlertDialog.Builder builder = new WearAlertDialog.Builder(phoneAccountsFragment.getContext());
                            builder.alertDialogMessage = String.format(phoneAccountsFragment.getContext().getString(R.string.message_enable_phone_account), phoneAccount.getLabel());
                            builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
                            builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
                            builder.onActionClickListener = new WearAlertDialog.OnActionClickListener() {
                                @Override // com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener
                                public final void onActionClicked(int actionId, Object dialog) {
                                    WearAlertDialog wearAlertDialog = (WearAlertDialog) dialog;
                                    // The confirm action is the branch that enables the account and
                                    // checks the switch; any other code leaves both unchanged, and
                                    // the dialog is dismissed either way.
                                    if (actionId == WearAlertDialog.ACTION_POSITIVE) {
                                        PhoneAccountsFragment.this.mManager.enablePhoneAccount(phoneAccountHandle, true);
                                        wearSwitchPreference.setChecked(true);
                                    }
                                    wearAlertDialog.dismiss();
                                }
                            };
                            builder.create().show(phoneAccountsFragment.getParentFragmentManager(), "enableaccount");
                        } else {
                            // Disabling needs no confirmation and takes effect immediately, and
                            // the switch is unchecked to match.
                            phoneAccountsFragment.mManager.enablePhoneAccount(phoneAccount.getAccountHandle(), false);
                            wearSwitchPreference.setChecked(false);
                        }
                        // Returning false stops the preference from applying the new value itself,
                        // so the switch changes only through the explicit setChecked calls; on the
                        // enable path it stays off until the dialog is confirmed.
                        return false;
                    }
                });
                getPreferenceScreen().addPreference(wearSwitchPreference);
            }
        }
    }
}
