/*
 * Serves as the base fragment for settings screens. It applies the Wear Material theme before
 * creation and turns off row animations. Edit-text preference dialogs go to the workaround dialog
 * fragment. Each preference click can be reported to a stats logger under a logging name. On stop,
 * any dialog fragment still showing in the parent manager is dismissed.
 */
package com.google.android.clockwork.settings.common;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreferenceFragment;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class SettingsPreferenceFragmentCompat extends WearPreferenceFragment {
    /**
     * When true, each tree click is reported to the stats logger. Setting it to false skips the
     * report, but the click is still passed on.
     */
    public boolean mIsPreferenceClickLoggingEnabled = true;

    /**
     * Reads the global developer-options flag. A missing setting defaults to 0 and counts as off,
     * and any non-zero value counts as on.
     */
    public final boolean isDeveloper() {
        Context context = getContext();
        ContentResolver contentResolver = context.getContentResolver();
        return Settings.Global.getInt(contentResolver, "development_settings_enabled", 0) != 0;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so views inflated afterwards use it.
        getActivity().setTheme(R.style.Theme_Settings_WearMaterial);
        super.onCreate(savedInstanceState);
        // Logs on every non-user build, and on user builds only when the CwSettings tag is enabled
        // for debug.
        if (Log.isLoggable("CwSettings", Log.DEBUG) || !Build.TYPE.equals("user")) {
            Log.d("CwSettings", "onCreate: ".concat(getClass().getName()));
        }
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Only turns on the inherited Wear Material flag; no preferences are loaded here.
        useWearMaterialPreferences = true;
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView onCreateRecyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        // A null animator turns off add, remove and change animations for the list rows.
        onCreateRecyclerView.setItemAnimator(null);
        return onCreateRecyclerView;
    }

    @Override // androidx.preference.PreferenceFragmentCompat, androidx.preference.PreferenceManager.OnPreferenceDisplayDialogCallback
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Only edit-text preferences get the workaround dialog; every other dialog preference goes
        // through the library default.
        if (preference instanceof EditTextPreference) {
            String key = preference.getKey();
            SettingsPreferenceFragmentCompat$WorkaroundEditTextPreferenceDialogFragmentCompat workaroundEditTextPreferenceDialogFragmentCompat = new SettingsPreferenceFragmentCompat$WorkaroundEditTextPreferenceDialogFragmentCompat();
            // The dialog looks up its preference through the target fragment using the key
            // argument, so both must be set before show.
            Bundle bundle = new Bundle(1);
            bundle.putString("key", key);
            workaroundEditTextPreferenceDialogFragmentCompat.setArguments(bundle);
            workaroundEditTextPreferenceDialogFragmentCompat.setTargetFragment(this, 0);
            workaroundEditTextPreferenceDialogFragmentCompat.show(getParentFragmentManager(), "SettingsPreferenceFragmentCompat.DIALOG");
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public boolean onPreferenceTreeClick(Preference preference) {
        if (Log.isLoggable("CwSettings", Log.DEBUG) || !Build.TYPE.equals("user")) {
            Log.d("CwSettings", String.format("on screen %s; click on %s", getPreferenceScreen(), preference));
        }
        if (!mIsPreferenceClickLoggingEnabled) {
            return super.onPreferenceTreeClick(preference);
        }
        // The logging_key extra takes priority over the key. For example, a preference keyed
        // "wifi" with logging_key "net" is logged as "net". If neither is set, null reaches the
        // logger.
        Bundle bundle = preference.getExtras();
        String string = bundle.getString("logging_key", null);
        if (string == null) {
            string = preference.getKey();
        }
        SettingsLegacyFactory.Companion.getFactory().getStatsLogger().logPreferenceSelection(string);
        return super.onPreferenceTreeClick(preference);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        // Covers every fragment in the parent manager, not only dialogs this fragment opened, and
        // dismisses each added dialog fragment whose dialog is showing.
        List fragments = getParentFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                Fragment fragment = (Fragment) it.next();
                if (fragment instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment) fragment;
                    if (dialogFragment.isAdded()) {
                        Dialog dialog = dialogFragment.getDialog();
                        if (dialog != null && dialog.isShowing()) {
                            try {
                                // Allowing state loss lets the dismissal go through even if the
                                // manager has already saved its state, where a plain dismiss would
                                // throw. Any failure is logged and the loop moves on.
                                dialogFragment.dismissAllowingStateLoss();
                                Log.i("CwSettings", "Successfully dismissed " + dialogFragment);
                            } catch (Exception e) {
                                Log.e("CwSettings", "Error dismissing DialogFragment: " + dialogFragment, e);
                            }
                        }
                    }
                }
            }
        }
        // super.onStop runs only after the showing dialogs have been dismissed.
        super.onStop();
    }

    /**
     * Unlike findPreference, this throws NullPointerException naming the key when nothing matches,
     * so callers always get a non-null preference.
     */
    public final Preference requirePreference(CharSequence key) {
        Preference findPreference = findPreference(key);
        Objects.requireNonNull(findPreference, "Preference not found: '" + key + "'");
        return findPreference;
    }
}
