/*
 * Builds the mobile settings screen in code: three rows that each open another settings fragment
 * through the hosting activity, one mobile connection row, and an eSIM profile category filled by
 * a presenter. The presenter is wired by direct field assignment to that category and to a
 * process-wide profile store created on first use. On every resume the profiles are reloaded and
 * the connection row's summary is recomputed from the settings values. When the screen is
 * destroyed, the presenter's listener is taken off the store.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.cellular.CellularAdvancedFragment;
import com.google.android.clockwork.settings.cellular.SimStatusFragment;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Mobile screen: the mobile connection (on, automatic, off), the eSIM profiles of the watch, the
 * SIM status and the advanced settings.
 */
public class CellularSettingsFragment extends SettingsPreferenceFragmentCompat {
    public EsimProfilesGroupPresenter mEsimProfilesPresenter;
    public Preference mMobileConnection;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_cellular);
        setPreferenceScreen(screen);

        // Kept in a field so onResume can rewrite its summary.
        mMobileConnection = row(screen, "pref_mobileConnection", R.string.pref_mobileConnection,
                new MobileConnectionSettingsFragment());

        PreferenceCategory profiles = new PreferenceCategory(context);
        profiles.setKey("pref_esimProfiles");
        profiles.setTitle(R.string.pref_esimProfiles);
        screen.addPreference(profiles);
        // The store lives in a static field, so later screens reuse the first instance instead of
        // building a new one.
        EsimProfileStore store = EsimProfileStore.sInstance;
        if (store == null) {
            store = EsimProfileStore.makeEsimProfileStore(context);
            EsimProfileStore.sInstance = store;
        }
        // The presenter takes no constructor arguments, so all three fields must be set before
        // onResume calls loadProfiles.
        mEsimProfilesPresenter = new EsimProfilesGroupPresenter();
        mEsimProfilesPresenter.mContext = context;
        mEsimProfilesPresenter.mPreferenceGroup = profiles;
        mEsimProfilesPresenter.mEsimProfileStore = store;

        row(screen, "pref_simStatus", R.string.pref_simStatus, new SimStatusFragment());
        row(screen, "pref_cellularAdvanced", R.string.pref_cellularAdvanced, new CellularAdvancedFragment());
    }

    /**
     * Adds a plain row to the screen and returns it; a tap hands the given fragment to the hosting
     * activity, which must be a SettingsPreferenceActivityCompat or the cast fails.
     */
    private Preference row(PreferenceScreen screen, String key, int title, Fragment target) {
        Preference row = new Preference(requireContext());
        row.setKey(key);
        row.setTitle(title);
        // Returning true marks the click as handled.
        row.setOnPreferenceClickListener(preference -> {
            ((SettingsPreferenceActivityCompat) requireActivity()).startPreferenceFragment(target, true);
            return true;
        });
        screen.addPreference(row);
        return row;
    }

    @Override
    public final void onResume() {
        super.onResume();
        mEsimProfilesPresenter.loadProfiles();
        // Same reading as the mobile connection screen: unset settings mean automatic.
        boolean cellOn = Settings.Global.getInt(requireContext().getContentResolver(), "cell_on", 1) == 1;
        boolean auto = Settings.System.getInt(requireContext().getContentResolver(), "clockwork_cell_auto_setting", 1) == 1;
        String[] entries = getResources().getStringArray(R.array.cellular_state_entries_extended);
        // Example: cell_on 1 with the auto setting unset gives entries[1]; cell_on 0 gives
        // entries[2] whatever the auto setting is; cell_on 1 with auto 0 gives entries[0].
        mMobileConnection.setSummary(!cellOn ? entries[2] : auto ? entries[1] : entries[0]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The store outlives the screen: its listener goes with the screen.
        mEsimProfilesPresenter.mEsimProfileStore.mProfileChangedListeners.remove(mEsimProfilesPresenter.mListener);
    }
}
