/*
 * Builds a radio list for choosing the primary credential provider, plus a "none" entry, from the
 * controller's map of package names to services. onCreatePreferences finds the category, fixes the
 * controller and the map, then builds the list. refreshPreferences, the controller's view
 * callback, clears the list and builds it again. Each entry carries its package name as its entry
 * value, or null for "none", and the radio helper's listener passes that value to the controller's
 * setPrimaryProvider. Picking a provider takes effect at once, while picking "none" first opens a
 * confirmation dialog from the nested helper.
 */
package com.google.android.clockwork.settings.passwords;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.android.launcher3.icons.FastBitmapDrawable;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.utils.FeatureManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrimaryProviderSelectFragment extends SettingsPreferenceFragmentCompat implements
        CredentialProviderController.ViewClient {
    /**
     * Null until onCreatePreferences stores the result of getController. Until then, each
     * getController call builds a new controller.
     */
    public CredentialProviderController mController = null;
    /**
     * Maps each package name to its radio preference. It is filled during each build and emptied
     * before a rebuild, and the "none" entry is never added to it.
     */
    public Map mProviderToPreferenceMap;
    public PreferenceCategory mPrimaryProvidersCategory;
    public PreferenceScreen mPreferenceScreen;
    PrimaryProviderSelectRadioButtonHelper mPreferenceHelper;

    /**
     * Entries are added as "none" first, then one per package in the key set's iteration order.
     * Packages with no services are skipped, and so is the GMS package on Local Edition devices.
     * Example: with primary "a.b" and packages "a.b" and "c.d", "none" is unchecked, "a.b" is
     * checked and "c.d" is unchecked. With a null primary, only "none" is checked.
     */
    public final void buildPrimaryProviderPreferences() {
        Set<String> packageNames = getController().mPackageNameToProviderIndex.keySet();
        String primaryProviderPackageName = getController().mPrimaryProviderPackageName;

        Drawable noneSelectedDrawable = getContext().getDrawable(
                R.drawable.ic_cc_settings_password_none_selected);
        RadioButtonPreferenceCompat noneSelectedPreference = new RadioButtonPreferenceCompat(
                mPreferenceScreen.getContext());
        noneSelectedPreference.setTitle(getString(R.string.no_service_selected_option_title));
        if (noneSelectedDrawable != null) {
            noneSelectedPreference.setIcon(noneSelectedDrawable);
        }
        noneSelectedPreference.setChecked(primaryProviderPackageName == null);
        // A null entry value marks the "none" option; the helper's click handling uses it to tell
        // that option apart from the providers.
        noneSelectedPreference.mEntryValue = null;

        mPrimaryProvidersCategory.addPreference(noneSelectedPreference);

        for (String packageName : packageNames) {
            if (((FeatureManager) FeatureManager.INSTANCE.get(getContext())).isLocalEditionDevice() &&
                "com.google.android.gms".equals(packageName)) {
              // On a Local Edition watch, the GMS package is not offered as a primary provider.
              continue;
            }

            List services =
                    (List) getController().mPackageNameToProviderIndex
                            .getOrDefault(packageName, Collections.emptyList());
            if (services.isEmpty()) {
                // Skip packages without any provider services.
                continue;
            }
            boolean isSelectedProvider = packageName.equals(primaryProviderPackageName);
            Context context = mPreferenceScreen.getContext();
            // Name and icon both come from the package's service list; when the icon is null the
            // preference is left without one.
            CharSequence appName = CredentialProviderUtils.getAppName(getContext(), services);
            FastBitmapDrawable appIcon = CredentialProviderUtils.getAppIcon(getContext(), services);
            RadioButtonPreferenceCompat preference = new RadioButtonPreferenceCompat(context);
            preference.setTitle(appName);
            if (appIcon != null) {
                preference.setIcon(appIcon);
            }
            preference.setChecked(isSelectedProvider);
            preference.mEntryValue = packageName;
            mProviderToPreferenceMap.put(packageName, preference);
            mPrimaryProvidersCategory.addPreference(preference);
        }

        // A new helper is made on every build, so after a refresh the listener is bound to the
        // rebuilt category. For "none" the entry value is null, so setPrimaryProvider receives
        // null.
        mPreferenceHelper =
                new PrimaryProviderSelectRadioButtonHelper(
                        /* fragment= */ this, mPrimaryProvidersCategory);
        mPreferenceHelper.mListener =
                (checkedPreference) -> {
                    getController().setPrimaryProvider(checkedPreference.mEntryValue);
                };
    }

    public CredentialProviderController getController() {
        return mController == null ? new CredentialProviderController(getContext(), this)
                : mController;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_select_primary_credential_provider);
        mPreferenceScreen = getPreferenceScreen();
        // The key must match the category in the XML resource; if it names some other preference
        // type, the cast throws.
        mPrimaryProvidersCategory =
                (PreferenceCategory) mPreferenceScreen.findPreference("preferred_service_category");
        // Stored before building, so every getController call inside the build and in the listener
        // uses this one controller.
        mController = getController();
        // Created before the build, which puts each provider entry into it.
        mProviderToPreferenceMap = new HashMap<String, RadioButtonPreferenceCompat>();
        buildPrimaryProviderPreferences();
    }

    @Override
    public final void refreshPreferences() {
        // Both fields are set only in onCreatePreferences, so a refresh that arrives before it is
        // logged and ignored.
        if (mPreferenceScreen == null || mPrimaryProvidersCategory == null) {
            Log.i("PrimaryProviderSelect", "Stopping refresh due to missing preferences.");
            return;
        }
        // Clearing both first keeps a rebuild from adding duplicate entries beside the old ones.
        mProviderToPreferenceMap.clear();
        mPrimaryProvidersCategory.removeAll();
        buildPrimaryProviderPreferences();
    }

    /**
     * Handles the Primary Credential Provider preference selection use case. It shows the
     * confirmation dialog if the user selects the None option, to turn off the credential provider.
     */
    static class PrimaryProviderSelectRadioButtonHelper extends RadioGroupPreferenceScreenHelperCompat {
        private final PrimaryProviderSelectFragment fragment;

        public PrimaryProviderSelectRadioButtonHelper(
                PrimaryProviderSelectFragment fragment, PreferenceGroup parent) {
            super(parent);
            this.fragment = fragment;
        }

        @Override
        public final void onRadioButtonClicked(RadioButtonPreferenceCompat preference) {
            // Clicking the entry that is already checked changes nothing, and no dialog opens.
            if (preference.isChecked()) {
                return;
            }

            // If packageName is null, then the "None" / "turn off" option is selected.
            if (preference.mEntryValue != null) {
                // Provider entries are checked right away, without confirmation, and the
                // listener makes the choice the primary provider.
                super.onRadioButtonClicked(preference);
                return;
            }

            // Reached only for the "none" entry, whose selection waits until the user answers the
            // dialog.
            String dialogTitle =
                    fragment.getString(R.string.preferred_service_turn_off_provider_dialog_title);
            String dialogContent =
                    fragment.getString(R.string.preferred_service_turn_off_provider_dialog_description);
            WearAlertDialog.Builder wearAlertDialogBuilder =
                    new WearAlertDialog.Builder(fragment.getActivity());
            wearAlertDialogBuilder.alertDialogTitle = dialogTitle;
            wearAlertDialogBuilder.alertDialogMessage = dialogContent;
            wearAlertDialogBuilder.positiveButtonIconId = R.drawable.ic_wear_material_check;
            wearAlertDialogBuilder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
            wearAlertDialogBuilder.onActionClickListener =
                    (value, dialog) -> {
                        WearAlertDialog alertDialog = (WearAlertDialog) dialog;
                        // The negative button passes the click to the same base handling that
                        // provider entries use, then dismisses the dialog. The positive button
                        // only dismisses it and leaves the current entry checked. Any other value
                        // does nothing.
                        switch (value) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                PrimaryProviderSelectRadioButtonHelper.super.onRadioButtonClicked(preference);
                                alertDialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                alertDialog.dismissAllowingStateLoss();
                                break;
                        }
                    };

            // Shown through the activity's fragment manager and tagged with this fragment's class
            // name.
            wearAlertDialogBuilder
                    .create()
                    .show(
                            fragment.getActivity().getSupportFragmentManager(),
                            this.fragment.getClass().getSimpleName());
        }
    }
}
