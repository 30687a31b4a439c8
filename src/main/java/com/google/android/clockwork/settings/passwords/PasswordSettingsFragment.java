/*
 * Shows the watch's password (credential) providers as a primary-provider entry plus one switch
 * per additional provider package, using data held by a CredentialProviderController.
 * onCreatePreferences builds the screen, registers the controller's package monitor, and registers
 * one observer on the two secure credential settings; onDestroy unregisters both. Changes to those
 * settings make the controller refresh, and refreshPreferences rebuilds every switch and the
 * primary entry from the controller's current maps. Toggling a switch goes through
 * ProviderToggleListener, which enforces the enabled-package limit or asks for confirmation before
 * disabling. On local edition devices the GMS package is removed from both the enabled set and the
 * primary slot.
 */
package com.google.android.clockwork.settings.passwords;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.android.launcher3.icons.FastBitmapDrawable;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.utils.FeatureManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Fragment for managing password providers. */
public class PasswordSettingsFragment extends SettingsPreferenceFragmentCompat
    implements CredentialProviderController.ViewClient {
  private static final String TAG = "PasswordSettings";
  /**
   * Package that is never offered as a provider on local edition devices and is stripped from the
   * enabled set or primary slot if it is found there.
   */
  private static final String GOOGLE_GMS_PACKAGE = "com.google.android.gms";
  // Maximum number of additional providers that may be enabled at the same time.
  private static final int MAX_ENABLED_PACKAGES = 2;
  /**
   * Stays null until onCreatePreferences stores it; before that, each getController call builds a
   * separate controller that shares no state with the others.
   */
  private CredentialProviderController mController = null;
  /**
   * Maps a package name to the switch built for it, so handleDisableProvider can uncheck the right
   * switch; it is cleared and refilled on every refresh.
   */
  private Map<String, WearSwitchPreference> mProviderToPreferenceMap;
  private PreferenceScreen mPreferenceScreen;
  private PreferenceCategory mProvidersCategory;
  private PrimaryProviderPreference mPrimaryProviderPreference;
  private ActivityResultLauncher<Intent> mSelectorActivityIntent;
  private SettingContentObserver mSettingsContentObserver;

  /**
   * Listens for changes to the credential service and primary credential service secure settings,
   * and posts its callbacks on the handler given to it.
   */
  private static final class SettingContentObserver extends ContentObserver {
    private final Uri mCredentialService =
        Settings.Secure.getUriFor(Settings.Secure.CREDENTIAL_SERVICE);
    private final Uri mCredentialPrimaryService =
        Settings.Secure.getUriFor(Settings.Secure.CREDENTIAL_SERVICE_PRIMARY);

    private final ContentResolver mContentResolver;
    private final PasswordSettingsFragment owner;

    public SettingContentObserver(
        PasswordSettingsFragment owner, Handler handler, ContentResolver contentResolver) {
      super(handler);
      this.owner = owner;
      this.mContentResolver = contentResolver;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
      // Only asks the controller to reload its provider data; the preferences themselves are
      // rebuilt through the refreshPreferences callback.
      owner.getController().forceRefreshProvidersList();
    }
  }

  public CredentialProviderController getController() {
    if (mController != null) {
      return mController;
    } else {
      return new CredentialProviderController(getContext(), this);
    }
  }
  
  /**
   * The order matters here: the screen and its two preferences must be resolved, and the map
   * created, before buildProviderPreferences fills them; mController must be stored so the later
   * getController calls reuse it.
   */
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    super.useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_passwords);

    mPreferenceScreen = getPreferenceScreen();
    mProvidersCategory = mPreferenceScreen.findPreference("additional_providers_category");
    mPrimaryProviderPreference = mPreferenceScreen.findPreference("pref_primary_provider");

    mController = getController();
    CredentialProviderController controller = getController();
    controller.mProviderPackageMonitor.register(
        controller.mContext,
        controller.mContext.getUser(),
        controller.mContext.getMainThreadHandler());
    mProviderToPreferenceMap = new HashMap<>();
    buildProviderPreferences();

    setupPrimaryProviderPreference();
    // AndroidX requires registerForActivityResult to be called while the fragment is being
    // created, so the launcher used by the primary entry's click listener is set up here rather
    // than on click.
    mSelectorActivityIntent =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ResultListener());

    mSettingsContentObserver =
        new SettingContentObserver(
            this, new Handler(Looper.getMainLooper()), getContext().getContentResolver());
    // Both setting URIs go to the same observer and are scoped to the context's user, so a change
    // to either one triggers a single provider refresh.
    mSettingsContentObserver.mContentResolver.registerContentObserver(
        mSettingsContentObserver.mCredentialService,
        /* notifyForDescendants= */ false,
        mSettingsContentObserver,
        getContext().getUserId());
    mSettingsContentObserver.mContentResolver.registerContentObserver(
        mSettingsContentObserver.mCredentialPrimaryService,
        /* notifyForDescendants= */ false,
        mSettingsContentObserver,
        getContext().getUserId());
  }

  /**
   * Undoes both registrations made in onCreatePreferences; mSettingsContentObserver is assumed
   * non-null, meaning onCreatePreferences must have run.
   */
  public void onDestroy() {
    super.onDestroy();
    getController().mProviderPackageMonitor.unregister();
    mSettingsContentObserver.mContentResolver.unregisterContentObserver(mSettingsContentObserver);
  }

  @Override
  public void refreshPreferences() {
    // The refresh can arrive before onCreatePreferences has resolved the screen, or when the XML
    // has no providers category; in that case nothing is rebuilt.
    if (mPreferenceScreen == null || mProvidersCategory == null) {
      Log.i(TAG, "Stopping refresh due to missing preferences.");
      return;
    }
    // The map and category must both be emptied first; otherwise buildProviderPreferences would
    // add a second switch for every package.
    mProviderToPreferenceMap.clear();
    mProvidersCategory.removeAll();
    buildProviderPreferences();
    setupPrimaryProviderPreference();
  }

  private void buildProviderPreferences() {
    // Works on a copy of the key set, so removing the primary package below leaves the
    // controller's index untouched. For example, keys {a, b, c} with primary b yield switches for
    // a and c only.
    Set<String> packageSet = new HashSet<>(getController().mPackageNameToProviderIndex.keySet());
    final String primaryPackageName = getController().mPrimaryProviderPackageName;
    if (primaryPackageName != null) {
      packageSet.remove(primaryPackageName);
    }
    for (String packageName : packageSet) {
      // On a local edition device the GMS package gets no switch, and if it is enabled it is
      // removed from the enabled set and the change is committed.
      if (((FeatureManager) FeatureManager.INSTANCE.get(getContext())).isLocalEditionDevice()
          && GOOGLE_GMS_PACKAGE.equals(packageName)) {
        if (getController().mEnabledPackages.contains(packageName)) {
          CredentialProviderController controller = getController();
          if (controller.mEnabledPackages.contains(packageName)) {
            controller.mEnabledPackages.remove(packageName);
            controller.commitEnabledPackages();
          }
        }
        continue;
      }
      List providerInfos =
          (List) getController().mPackageNameToProviderIndex.getOrDefault(
              packageName, Collections.emptyList());
      // A package with no provider entries has nothing to name or draw, so it gets no switch.
      if (providerInfos.isEmpty()) {
        continue;
      }
      // Use the app name and icon as the package's entry in the password provider list.
      CharSequence label = CredentialProviderUtils.getAppName(getContext(), providerInfos);
      FastBitmapDrawable icon = CredentialProviderUtils.getAppIcon(getContext(), providerInfos);
      WearSwitchPreference pref = new WearSwitchPreference(mPreferenceScreen.getContext());
      pref.setTitle(label);
      if (icon != null) {
        pref.setIcon(icon);
      }
      // The switch starts checked only if the controller already has the package enabled.
      pref.setChecked(getController().mEnabledPackages.contains(packageName));
      pref.setOnPreferenceChangeListener(new ProviderToggleListener(this, packageName));
      mProviderToPreferenceMap.put(packageName, pref);
      mProvidersCategory.addPreference(pref);
    }
    // The category is hidden when every package was skipped or only the primary one exists.
    mProvidersCategory.setVisible(mProvidersCategory.getPreferenceCount() > 0);
  }

  private void setupPrimaryProviderPreference() {
    CredentialProviderController controller = getController();
    // The primary package's info comes from mPrimaryProviderMap rather than the
    // additional-provider index; a null primary name yields an empty list, which selects the
    // default title and summary below.
    final List primaryProviderInfos =
        controller.mPrimaryProviderPackageName == null
            ? Collections.emptyList()
            : (List) controller.mPrimaryProviderMap.getOrDefault(
                controller.mPrimaryProviderPackageName, Collections.emptyList());
    final String primaryProviderPackageName = getController().mPrimaryProviderPackageName;
    if (mPrimaryProviderPreference == null) {
      return;
    }
    Log.d(TAG, "Primary package: " + primaryProviderPackageName);
    if (!primaryProviderInfos.isEmpty()) {
      // A GMS primary on a local edition device is cleared in the controller and the entry falls
      // back to the default text with no icon.
      if (((FeatureManager) FeatureManager.INSTANCE.get(getContext())).isLocalEditionDevice()
          && GOOGLE_GMS_PACKAGE.equals(primaryProviderPackageName)) {
        getController().setPrimaryProvider(null);
        mPrimaryProviderPreference.setTitle(R.string.primary_provider_default_title);
        mPrimaryProviderPreference.setSummary(R.string.primary_provider_default_summary);
        mPrimaryProviderPreference.setIcon(null);
      } else {
        // Use the app name and icon as the package's entry in the password provider list.
        FastBitmapDrawable icon =
            CredentialProviderUtils.getAppIcon(getContext(), primaryProviderInfos);
        mPrimaryProviderPreference.setTitle(
            CredentialProviderUtils.getAppName(getContext(), primaryProviderInfos));
        mPrimaryProviderPreference.setIcon(icon);
        mPrimaryProviderPreference.setSummary(null);
      }
    } else {
      mPrimaryProviderPreference.setTitle(R.string.primary_provider_default_title);
      mPrimaryProviderPreference.setSummary(R.string.primary_provider_default_summary);
      mPrimaryProviderPreference.setIcon(null);
    }
    // Tapping the entry opens PrimaryProviderSelectActivity; its result is ignored because the
    // settings observer picks up any new primary choice.
    mPrimaryProviderPreference.setOnPreferenceClickListener(
        new OnPreferenceClickListener() {
          @Override
          public boolean onPreferenceClick(Preference preference) {
            Intent selectPrimaryProvider =
                new Intent(getContext(), PrimaryProviderSelectActivity.class);
            mSelectorActivityIntent.launch(selectPrimaryProvider);
            return true;
          }
        });
  }

  /**
   * Removing and committing happen only if the package is currently enabled, and the switch is
   * unchecked only if one was built for it, so an unknown package is a no-op.
   */
  void handleDisableProvider(String packageName) {
    CredentialProviderController controller = getController();
    if (controller.mEnabledPackages.contains(packageName)) {
      controller.mEnabledPackages.remove(packageName);
      controller.commitEnabledPackages();
    }
    if (mProviderToPreferenceMap.containsKey(packageName)) {
      mProviderToPreferenceMap.get(packageName).setChecked(false);
    }
  }

  private final class ProviderToggleListener
      implements OnPreferenceChangeListener, WearAlertDialog.OnAlertActionClickListener {

    final PasswordSettingsFragment owner;
    String packageName;

    ProviderToggleListener(PasswordSettingsFragment fragment, String packageName) {
      owner = fragment;
      this.packageName = packageName;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      final boolean willEnable = (Boolean) newValue;
      if (willEnable) {
        CredentialProviderController controller = owner.getController();
        boolean result;
        // The limit counts every package in the enabled set. With two already enabled, enabling a
        // third gives size 2 >= 2, so nothing is added and the limit dialog is shown.
        if (controller.mEnabledPackages.size() >= MAX_ENABLED_PACKAGES) {
          result = false;
        } else {
          controller.mEnabledPackages.add(packageName);
          controller.commitEnabledPackages();
          result = true;
        }

        if (!result) {
          WearAlertDialog.Builder alertBuilder = new WearAlertDialog.Builder(owner.getActivity());
          alertBuilder.setTitle(R.string.provider_toggle_limit_dialog_title);
          // The message is formatted with the limit value, so it always states the same number the
          // check above uses.
          alertBuilder.alertDialogMessage =
              owner.getString(
                  R.string.provider_toggle_limit_dialog_message, MAX_ENABLED_PACKAGES);
          alertBuilder.positiveButtonIconId = R.drawable.ic_wear_material_check;
          alertBuilder.negativeButtonIconId = 0;
          alertBuilder.onActionClickListener = new ResultListener();
          alertBuilder
              .create()
              .show(
                  owner.getActivity().getSupportFragmentManager(),
                  owner.getClass().getSimpleName());
        }
        return result;
      } else {
        WearAlertDialog.Builder alertBuilder = new WearAlertDialog.Builder(owner.getActivity());
        alertBuilder.alertDialogTitle =
            String.format(
                owner.getString(R.string.provider_toggle_disable_dialog_title),
                preference.getTitle().toString());
        alertBuilder.setMessage(R.string.provider_toggle_disable_dialog_message);
        alertBuilder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        alertBuilder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        // A fresh listener for the same package handles the dialog, so its onActionClicked knows
        // which package to disable.
        alertBuilder.onActionClickListener = new ProviderToggleListener(owner, packageName);
        alertBuilder
            .create()
            .show(owner.getActivity().getSupportFragmentManager(), owner.getClass().getSimpleName());
        return false;
      }
    }

    @Override
    public void onActionClicked(int actionCode, Object dialog) {
      switch (actionCode) {
        case AlertDialog.BUTTON_POSITIVE:
          WearAlertDialog alertDialog = (WearAlertDialog) dialog;
          alertDialog.dismissAllowingStateLoss();
          break;
        case AlertDialog.BUTTON_NEGATIVE:
          owner.handleDisableProvider(packageName);
          WearAlertDialog alertDialogDismiss = (WearAlertDialog) dialog;
          alertDialogDismiss.dismiss();
          break;
      }
    }
  }

  /**
   * Shared no-op target for the selector activity's result and for the limit dialog's buttons.
   */
  private static final class ResultListener
      implements ActivityResultCallback<ActivityResult>,
          WearAlertDialog.OnAlertActionClickListener {

    @Override
    public void onActivityResult(ActivityResult result) {
      // No-op because we have other observers on the provider setting.
    }

    @Override
    public void onActionClicked(int actionCode, Object dialog) {
      // Both the limit dialog's positive action and the negative action close it.
      switch (actionCode) {
        case AlertDialog.BUTTON_POSITIVE:
          ((WearAlertDialog) dialog).dismiss();
          break;
        case AlertDialog.BUTTON_NEGATIVE:
          WearAlertDialog alertDialogDismiss = (WearAlertDialog) dialog;
          alertDialogDismiss.dismiss();
          break;
      }
    }
  }
}
