/*
 * Builds a screen that lists the build number, the system UI, WCS and GMS package versions, and
 * the platform and vendor security patch levels. updateVersion fills these rows when the screen is
 * created, and again whenever a package is replaced while the fragment is resumed. The build
 * number row also counts taps once the admin, setup and OEM debug checks pass. When developer
 * settings are off, the seventh counted tap opens a credential check, and an OK result from that
 * check turns developer settings on. Tapping the system UI or WCS row sends a forced GMS checkin
 * broadcast.
 */
package com.google.android.clockwork.settings.system;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.pm.Packages;
import com.google.android.clockwork.settings.common.MessageFormatUtils;
import com.google.android.clockwork.settings.common.SettingsDataPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.keyguard.ConfirmDeviceCredentialActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device version settings fragment.
 */
public class DeviceVersionFragment extends SettingsPreferenceFragmentCompat {
  private static final String TAG = "DeviceVersionFragment";

  /**
   * Names the system property that holds the vendor patch level; it is also quoted in the log when
   * that value is empty.
   */
  @VisibleForTesting
  static final String VENDOR_SECURITY_PATCH_PROP = "ro.vendor.build.security_patch";

  public SettingsDataPreference mBuildNumberPreference;

  /**
   * onCreatePreferences creates all six preferences, and updateVersion uses them without null
   * checks, so updateVersion must not run before that.
   */
  public @Nullable SettingsDataPreference mWcsVersionPreference;
  public SettingsDataPreference mSysUiVersionPreference;
  public @Nullable SettingsDataPreference mGmsVersionPreference;
  public @Nullable SettingsDataPreference mPlatformSecurityPatchPreference;
  public @Nullable SettingsDataPreference mVendorSecurityPatchPreference;

  // Number of taps on the build number required to unlock developer settings.
  static final int NUM_DEVELOPER_CLICKS = 7;

  // How often the user has tapped on the build number preference.
  public int mDeveloperClickCount;

  /**
   * Refreshes every row when a package is replaced. It is registered in onResume and unregistered
   * in onPause, so refreshes only arrive while the fragment is resumed.
   */
  public final BroadcastReceiver mPackageReceiver =
      new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
          getPreferenceScreen();
          updateVersion();
        }
      };

  /**
   * Holds the last toast shown so that showToast can cancel it before showing the next one.
   */
  public Toast mToast;

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    Context context = getContext();

    // The screen is built in code, and rows appear in the order they are added further down.
    setPreferenceScreen(getPreferenceManager().createPreferenceScreen(context));
    getPreferenceScreen().setTitle(R.string.info_label_version);

    mBuildNumberPreference = new SettingsDataPreference(context);
    mWcsVersionPreference = new SettingsDataPreference(context);
    mSysUiVersionPreference = new SettingsDataPreference(context);
    mGmsVersionPreference = new SettingsDataPreference(context);
    mPlatformSecurityPatchPreference = new SettingsDataPreference(context);
    mVendorSecurityPatchPreference = new SettingsDataPreference(context);

    // The rows are not persistent: each summary is recomputed on every update, and nothing is
    // written to stored preferences.
    mBuildNumberPreference.setPersistent(false);
    mWcsVersionPreference.setPersistent(false);
    mSysUiVersionPreference.setPersistent(false);
    mGmsVersionPreference.setPersistent(false);
    mPlatformSecurityPatchPreference.setPersistent(false);
    mVendorSecurityPatchPreference.setPersistent(false);

    // The GMS row gets no title here; updateVersion sets it from the installed GMS application
    // label.
    mBuildNumberPreference.setTitle(R.string.info_label_build);
    mWcsVersionPreference.setTitle(R.string.info_label_wcs_version);
    mSysUiVersionPreference.setTitle(R.string.info_label_system_ui);
    mPlatformSecurityPatchPreference.setTitle(R.string.info_label_security_patch);
    mVendorSecurityPatchPreference.setTitle(R.string.info_label_vendor_security_patch);

    // The launcher is registered here, during preference creation, because activity-result
    // launchers must be registered before the fragment starts. Its callback runs when the
    // credential activity opened on the seventh tap returns.
    ActivityResultLauncher<Intent> launcher =
        this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
              int resultCode = result.getResultCode();
              // Only an OK result from the credential check enables developer options.
              if (resultCode != Activity.RESULT_OK) {
                return;
              }

              // Sets the global flag that the tap handler reads, so later taps show the
              // already-enabled toast instead of counting down.
              Settings.Global.putInt(
                  getContext().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
              showToast(getString(R.string.show_dev_on));
            });

    mBuildNumberPreference.setKey("pref_build");
    mBuildNumberPreference.setSummary(Build.DISPLAY);
    mBuildNumberPreference.setEnabled(true);
    Preference.OnPreferenceClickListener listener =
        new Preference.OnPreferenceClickListener() {
          @Override
          public final boolean onPreferenceClick(Preference pref) {
            // Each guard returns true without counting the tap, so blocked taps never move toward
            // the seven needed.
            final RestrictedLockUtils.EnforcedAdmin enforcedAdmin = getEnforcedAdmin();
            if (enforcedAdmin != null) {
              RestrictedLockUtils.sendShowAdminSupportDetailsIntent(getActivity(), enforcedAdmin);
              return true;
            }
            // Check if we need to wait for device setup wizard is complete.
            if (isUserBuild() && !isSetupWizardCompleted()) {
              return true;
            }
            // Check if we need to wait for oem unlocking is enabled.
            if (isUserBuild() && isOemDebugRequired() && !isOemDebugEnabled()) {
              return true;
            }

            ++mDeveloperClickCount;

            // Toast "Tap a few more times to become a developer" toasts if it's
            // between 2 and 1 more taps to go.
            Context context = getContext();
            int developmentEnabled =
                Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                    0);
            int developerClickCount = mDeveloperClickCount;
            // With NUM_DEVELOPER_CLICKS at 7, taps five and six leave 2 and 1 and show the
            // countdown. Taps one to four show nothing.
            if (developmentEnabled == 0) {
              final int additionalClicks = NUM_DEVELOPER_CLICKS - developerClickCount;
              if (additionalClicks < 3 && additionalClicks > 0) {
                  showToast(
                      MessageFormatUtils.formatMessage(
                          getResources(),
                          R.string.show_dev_countdown,
                          additionalClicks));
              }

              // If we've tapped 7-times, then prompt the user to unlock the phone.
              if (additionalClicks == 0) {
                Intent intent = new Intent(context, ConfirmDeviceCredentialActivity.class);
                launcher.launch(intent);
                // The count resets as soon as the prompt opens, so after a cancelled or failed
                // check the user needs seven new taps.
                mDeveloperClickCount = 0;
              }
            } else if (developerClickCount > 3) {
              // With developer settings already on, the first three taps are silent and each tap
              // from the fourth shows the already-enabled toast. The count is never reset on this
              // path.
              showToast(getString(R.string.show_dev_already));
            }

            return true;
          }
        };
    mBuildNumberPreference.setOnPreferenceClickListener(listener);

    PreferenceScreen root = getPreferenceScreen();
    root.addPreference(mBuildNumberPreference);
    root.addPreference(mWcsVersionPreference);
    root.addPreference(mSysUiVersionPreference);
    root.addPreference(mGmsVersionPreference);
    root.addPreference(mPlatformSecurityPatchPreference);
    root.addPreference(mVendorSecurityPatchPreference);

    getPreferenceScreen();
    // Fills in summaries and visibility now that all rows have been added.
    updateVersion();
  }

  @VisibleForTesting
  public Preference getWcsVersionPreference() {
    return mWcsVersionPreference;
  }

  @VisibleForTesting
  public Preference getSysUiVersionPreference() {
    return mSysUiVersionPreference;
  }

  @VisibleForTesting
  public Preference getGmsVersionPreference() {
    return mGmsVersionPreference;
  }

  @VisibleForTesting
  public Preference getPlatformSecurityPatchPreference() {
    return mPlatformSecurityPatchPreference;
  }

  @VisibleForTesting
  public Preference getVendorSecurityPatchPreference() {
    return mVendorSecurityPatchPreference;
  }

  @VisibleForTesting
  public RestrictedLockUtils.EnforcedAdmin getEnforcedAdmin() {
    // Returns non-null when DISALLOW_DEBUGGING_FEATURES is enforced for the current user; the tap
    // handler then shows the admin support details instead of counting.
    return RestrictedLockUtilsInternal.checkIfRestrictionEnforced(
        UserHandle.myUserId(), getActivity(), UserManager.DISALLOW_DEBUGGING_FEATURES);
  }

  @VisibleForTesting
  public boolean isUserBuild() {
    return Build.IS_USER;
  }

  @VisibleForTesting
  public boolean isOemDebugRequired() {
    return getContext().getResources().getBoolean(R.bool.config_requireOemDebug);
  }

  @VisibleForTesting
  public boolean isVendorSplEnabled() {
    return getContext().getResources().getBoolean(R.bool.config_showVendorSpl);
  }

  @VisibleForTesting
  public boolean isOemDebugEnabled() {
    // Defaults to false when the property is unset, which blocks tap counting on user builds that
    // require OEM debug.
    return SystemProperties.getBoolean("ro.boot.oemdebug", false);
  }

  @CallSuper
  @Override
  public final void onPause() {
    super.onPause();

    // Must mirror the registration in onResume, because unregistering a receiver that was never
    // registered throws IllegalArgumentException.
    getContext().unregisterReceiver(mPackageReceiver);
  }

  @CallSuper
  @Override
  public final void onResume() {
    super.onResume();

    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    // Package broadcasts carry a package data URI, so the filter needs this scheme to match them.
    filter.addDataScheme("package");
    getContext().registerReceiver(mPackageReceiver, filter);
  }

  public final void showToast(String message) {
    // Cancelling the earlier toast stops rapid taps from queueing a backlog of messages.
    if (mToast != null) {
      mToast.cancel();
    }
    mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
    mToast.show();
  }

  public final void updateVersion() {
    // Every row is reset or hidden on each call, so a package that disappears between calls hides
    // its row instead of leaving a stale version.
    PackageManager pm = getContext().getPackageManager();

    // SysUI version info
    try {
      PackageInfo pkgInfo =
          pm.getPackageInfo(Packages.getSysUiPackageName(getContext()), /* flags= */ 0);
      mSysUiVersionPreference.setSummary(pkgInfo.versionName);
      // Tapping the version shows the checking toast and sends a forced GMS checkin.
      mSysUiVersionPreference.setOnPreferenceClickListener(
          new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
              showToast(getString(R.string.checking_for_updates));
              forceGmsCheckin();
              return true;
            }
          });
      mSysUiVersionPreference.setVisible(true);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "can't find package", e);
      mSysUiVersionPreference.setVisible(false);
    }

    // WCS version info. Not Available on all platforms.
      mWcsVersionPreference.setVisible(false);
      // This row is shown only when the device declares the WCS feature and the package resolves;
      // otherwise it stays hidden from the line above.
      if (pm.hasSystemFeature("com.google.clockwork.wcs")) {
        try {
          PackageInfo pkgInfo = pm.getPackageInfo("com.google.android.wearable.app", /* flags= */ 0);
          mWcsVersionPreference.setSummary(pkgInfo.versionName);
          mWcsVersionPreference.setOnPreferenceClickListener(
              new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference pref) {
                  showToast(getString(R.string.checking_for_updates));
                  forceGmsCheckin();
                  return true;
                }
              });
          mWcsVersionPreference.setVisible(true);
        } catch (PackageManager.NameNotFoundException e) {
          Log.e(TAG, "can't find package", e);
        }
      }

      // GMS Version info. Not available on all platforms.
      mGmsVersionPreference.setVisible(false);
        try {
          PackageInfo pkgInfo = pm.getPackageInfo("com.google.android.gms", /* flags= */ 0);
          // The title comes from the installed GMS label, since none is set when the row is
          // created.
          mGmsVersionPreference.setTitle(pkgInfo.applicationInfo.loadLabel(pm));
          mGmsVersionPreference.setSummary(pkgInfo.versionName);
          mGmsVersionPreference.setVisible(true);
        } catch (PackageManager.NameNotFoundException e) {
          Log.e(TAG, "can't find package", e);
        }

    updateSecurityPatchVersion(
        Build.VERSION.SECURITY_PATCH, mPlatformSecurityPatchPreference, "Build.VERSION.SECURITY_PATCH");
    // When the vendor level is turned off in config, null is passed, so the vendor row is hidden
    // and the missing property is logged.
    final String vendorSecurityPatch = isVendorSplEnabled() ? SystemProperties.get(VENDOR_SECURITY_PATCH_PROP) : null;
    updateSecurityPatchVersion(vendorSecurityPatch, mVendorSecurityPatchPreference, VENDOR_SECURITY_PATCH_PROP);
  }

  public static void updateSecurityPatchVersion(
      String securityPatch, SettingsDataPreference preference, String prop) {
    // Hidden first, so an empty or unparsable value leaves the row hidden.
    preference.setVisible(false);
    if (!TextUtils.isEmpty(securityPatch)) {
      try {
        // Expects year, month and day separated by dashes. The date is then shown with the
        // locale's best pattern for day, full month name and year, so the same stored value reads
        // differently in each locale.
        SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = inFmt.parse(securityPatch);
        preference.setSummary(
            DateFormat.format(
                    DateFormat.getBestDateTimePattern(Locale.getDefault(), "dMMMMyyyy"), date)
                .toString());
        preference.setVisible(true);
      } catch (ParseException e) {
        Log.d(TAG, "Failed to parse date: " + securityPatch);
      }
    } else {
      Log.d(TAG, "Unable to find security patch level from " + prop);
    }
  }

  /** Sends a forced checkin broadcast to GmsCore. */
  public final void forceGmsCheckin() {
    // Targets only the GMS package and skips it if it is stopped, so a stopped GMS receives
    // nothing; the extra marks the checkin as forced.
    getContext()
        .sendBroadcast(
            new Intent("android.server.checkin.CHECKIN")
                .setPackage("com.google.android.gms")
                .setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES)
                .putExtra("checkin_source_force", true));
  }

  /** Setup wizard must be completed for Developer options to be used. */
  public boolean isSetupWizardCompleted() {
    // An unset value counts as 0, so a device without the flag is treated as not set up, and user
    // builds then ignore build number taps.
    return Settings.System.getInt(getContext().getContentResolver(), "setup_wizard_has_run", 0)
        == 1;
  }
}
