/*
 * Lists the libraries named in one license file, which is selected by the "filename" argument. A
 * background task reads that file's library map from the repo and returns the names sorted. The
 * main executor then adds one preference per library, each opening SystemLicenseDetailsFragment
 * with "filename" and "library" extras. Failures from either stage are logged through an
 * exceptionally stage, which is the stage kept in mFuture.
 */
package com.google.android.clockwork.settings.system;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A fragment that shows the list of library names in the selected OSS license file. */
public class SystemLicenseLibrariesFragment extends SettingsPreferenceFragmentCompat {
  public CompletableFuture mFuture;
  public SystemLicenseRepo mLicenseRepoForTesting;

  /**
   * May block until the shared repo is loaded, so it is called only from the background task.
   */
  public SystemLicenseRepo getLicenseRepo() {
    return mLicenseRepoForTesting == null
        ? SystemLicenseRepo.getInstanceBlocking()
        : mLicenseRepoForTesting;
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getContext());
    setPreferenceScreen(preferenceScreen);
    String fileName = requireArguments().getString("filename");
    preferenceScreen.setTitle(fileName);

    Executor executor = requireContext().getMainExecutor();

    // Go in background to get library list and add them to preference screen.
    mFuture =
        CompletableFuture.supplyAsync(
                () -> {
                  SystemLicenseRepo licenseRepo = getLicenseRepo();
                  Map<String, Set<String>> libraryToContentIdMap =
                      licenseRepo.mFileNameToLibraryToContentIdMap.get(fileName);
                  // The keys are copied before sorting so the repo's map is not changed. Sorting
                  // uses natural String order, so "Zlib" comes before "apache".
                  List<String> libraryList = new ArrayList<>(libraryToContentIdMap.keySet());
                  Collections.sort(libraryList);
                  return libraryList;
                })
            .thenAcceptAsync(
                objectList -> {
                  List<String> libraryList = (List<String>) objectList;
                  Context context = getContext();
                  if (context == null) {
                    Log.i("SystemLicenseLibrariesFragment", "handleLicenseLoaded: no longer attached");
                    return;
                  }

                  // This re-reads the same argument that was captured earlier as fileName.
                  String selectedFileName = requireArguments().getString("filename");
                  PreferenceScreen p = getPreferenceScreen();
                  for (String libraryName : libraryList) {
                    Preference item = new WearPreference(context);
                    item.setTitle(libraryName);
                    item.setFragment(SystemLicenseDetailsFragment.class.getName());
                    Bundle extras = item.getExtras();
                    extras.putString("filename", selectedFileName);
                    extras.putString("library", libraryName);
                    p.addPreference(item);
                  }
                },
                executor);
    // A file name absent from the repo gives a null map and an exception in keySet. This stage
    // logs it and completes with null, and no items are added.
    mFuture =
        mFuture.exceptionally(
            ex -> {
              Log.e(
                  "SystemLicenseLibrariesFragment",
                  "handleError: failed to load license details",
                  (Throwable) ex);
              return null;
            });
  }

  @Override
  public void onDestroy() {
    // Cancels the stage held in mFuture when the fragment is destroyed.
    mFuture.cancel(/* mayInterruptIfRunning= */ false);
    super.onDestroy();
  }

  public void setLicenseRepoForTesting(SystemLicenseRepo licenseRepo) {
    mLicenseRepoForTesting = licenseRepo;
  }
}
