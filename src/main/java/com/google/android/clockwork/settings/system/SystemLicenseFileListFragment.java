/*
 * Lists the open source license files as preference items. Each item opens
 * SystemLicenseLibrariesFragment with its "filename" extra. A progress dialog that the user cannot
 * cancel stays up while the repo is fetched in the background. On the main executor, the items are
 * added in the repo's sorted order and the dialog is dismissed. onDestroy cancels the pending work
 * and dismisses any dialog still showing.
 */
package com.google.android.clockwork.settings.system;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A fragment that shows open source license files list. */
public class SystemLicenseFileListFragment extends SettingsPreferenceFragmentCompat {

  /**
   * Non-null only while loading is in progress; it is dismissed and cleared in the callback or in
   * onDestroy.
   */
  public ProgressDialog mProgressDialog;
  public CompletableFuture mFuture;
  public SystemLicenseRepo mLicenseRepoForTesting;

  @Override
  public void onCreatePreferences(Bundle bundle, String s) {
    useWearMaterialPreferences = true;
    PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getContext());
    setPreferenceScreen(preferenceScreen);

    Executor mainExecutor = requireContext().getMainExecutor();
    // Closes a dialog left by an earlier call so that only one is ever showing.
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }
    mProgressDialog = new ProgressDialog(getActivity());
    mProgressDialog.setIndeterminate(true);
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    mProgressDialog.setMessage(getString(R.string.info_label_system_licenses));
    // Null formats hide the percent and count text, so only the message shows with the
    // indeterminate bar.
    mProgressDialog.setProgressPercentFormat(null);
    mProgressDialog.setProgressNumberFormat(null);
    mProgressDialog.create();
    // The user cannot dismiss the dialog. It closes after the file list has been added, or when
    // the fragment is destroyed.
    mProgressDialog.setCancelable(false);
    mProgressDialog.show();

    mFuture =
        CompletableFuture.supplyAsync(
                () -> {
                  if (mLicenseRepoForTesting == null) {
                    return SystemLicenseRepo.getInstanceBlocking();
                  } else {
                    return mLicenseRepoForTesting;
                  }
                })
            .thenAcceptAsync(
                objectRepo -> {
                  SystemLicenseRepo licenseRepo = (SystemLicenseRepo) objectRepo;
                  // getContext returns null once the fragment is detached. Returning here leaves
                  // the dialog for onDestroy to dismiss.
                  Context context = getContext();
                  if (context == null) {
                    Log.i("SystemLicenseFileListFragment", "handleRepoLoaded: no longer attached");
                    return;
                  }

                  PreferenceScreen p = getPreferenceScreen();
                  // Items follow the repo's mFileNamesSorted order.
                  List<String> fileNameList =
                      Collections.unmodifiableList(licenseRepo.mFileNamesSorted);
                  for (String fileName : fileNameList) {
                    Preference item = new WearPreference(context);

                    item.setTitle(fileName);
                    item.setFragment(SystemLicenseLibrariesFragment.class.getName());
                    // SystemLicenseLibrariesFragment reads this extra back through
                    // requireArguments.
                    item.getExtras().putString("filename", fileName);

                    p.addPreference(item);
                  }

                  if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                  }
                },
                mainExecutor);
  }

  @Override
  public void onDestroy() {
    // Cancelling stops the callback from adding items or touching the dialog after destruction.
    mFuture.cancel(/* mayInterruptIfRunning= */ false);
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }
    super.onDestroy();
  }

  public void setLicenseRepoForTesting(SystemLicenseRepo licenseRepo) {
    mLicenseRepoForTesting = licenseRepo;
  }
}
