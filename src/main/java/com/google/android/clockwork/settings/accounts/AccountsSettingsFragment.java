/*
 * Builds an empty titled screen at creation and fills it on each resume. It adds one display-only
 * row for each account AccountManager returns, then a row that launches the system add-account
 * flow. Refilling on resume lets an account added through that flow appear on return.
 */
package com.google.android.clockwork.settings.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** The accounts on the watch, one row each, and a row to add an account. */
public class AccountsSettingsFragment extends SettingsPreferenceFragmentCompat {
    static final String KEY_ADD_ACCOUNT = "pref_addAccount";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_accounts);
        setPreferenceScreen(screen);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceScreen();
        // Cleared first, since each resume rebuilds all rows.
        screen.removeAll();
        for (Account account : AccountManager.get(context).getAccounts()) {
            Preference row = new Preference(context);
            // Type and name together form the key, so one name under two account types gives two
            // keys.
            row.setKey("account_" + account.type + "_" + account.name);
            row.setTitle(account.name);
            // Account rows only show the name; tapping them does nothing.
            row.setSelectable(false);
            screen.addPreference(row);
        }
        Preference add = new Preference(context);
        add.setKey(KEY_ADD_ACCOUNT);
        add.setTitle(R.string.pref_addAccount);
        add.setIntent(new Intent(Settings.ACTION_ADD_ACCOUNT));
        screen.addPreference(add);
    }
}
