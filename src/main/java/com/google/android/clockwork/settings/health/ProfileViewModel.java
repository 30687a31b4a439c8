/*
 * Activity-scoped state for the profile screen. Building it creates a ProfileModel with the
 * default SharedPreferences, a communicator bound to the application and the shared background
 * executor, and re-exposes the model's three LiveData. It then starts one background read of
 * height, weight and gender from the health service's content provider. Values found are posted in
 * the unit saved for each field, falling back to the locale default, and a failed read posts
 * nothing.
 */
package com.google.android.clockwork.settings.health;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.icu.util.ULocale;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.common.concurrent.IExecutors;

import java.util.concurrent.Executor;

public class ProfileViewModel extends AndroidViewModel {
  public final ProfileModel mModel;
  public final MutableLiveData mHeight;
  public final MutableLiveData mWeight;
  public final MutableLiveData mGender;

  public ProfileViewModel(final Application application) {
    super(application);
    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application);
    // The context is set before the model is built, because the fetch below gets its content
    // resolver through it.
    WhsCommunicator whsCommunicator = new WhsCommunicator();
    whsCommunicator.mContext = application;
    Executor backgroundExecutor =
            ((IExecutors) Executors.INSTANCE.get(application)).getBackgroundExecutor();

    ProfileModel model = new ProfileModel(
            sharedPreferences,
            whsCommunicator,
            backgroundExecutor,
            ULocale.getDefault());
    this.mModel = model;
    // These are the model's own LiveData objects, so posts made through mModel reach observers of
    // these fields.
    this.mHeight = model.mHeight;
    this.mWeight = model.mWeight;
    this.mGender = model.mGender;

    // getAndSet claims the flag atomically, so no second fetch starts while one is marked running;
    // both the failure return and the normal end clear it.
    if (!model.mIsFetchingProfile.getAndSet(true)) {
      backgroundExecutor.execute(new Runnable() {
        @Override
        public final void run() {
          // Reads height, weight and gender from the WHS profile provider.
          ContentResolver contentResolver = model.mCommunicator.mContext.getContentResolver();
          Uri uri = WhsCommunicator.PROFILE_INFO_URI;
          ContentProviderClient client = contentResolver.acquireContentProviderClient(uri);
          WhsCommunicator$QueryProfileResult queryProfile;
          // A null client means no provider answers the URI, so a result with no values and an
          // exception is built instead.
          if (client == null) {
            IllegalStateException exception = new IllegalStateException("Could not resolve content provider");
            Log.w("WhsCommunicator", "Unable to resolve content provider");
            queryProfile = new WhsCommunicator$QueryProfileResult(null, null, null, exception);
          } else {
            String[] columns = {
                "whs.PROFILE_INFO_HEIGHT_M_KEY",
                "whs.PROFILE_INFO_WEIGHT_KGS_KEY",
                "whs.PROFILE_INFO_GENDER_KEY"};
            try {
              Cursor cursor = client.query(uri, columns, null, null);
              // Only the first row is read; a null cursor or one with no rows counts as a failure.
              if (cursor != null && cursor.moveToFirst()) {
                Height queriedHeight = null;
                Weight queriedWeight = null;
                Gender queriedGender = null;
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                  switch (cursor.getColumnName(i)) {
                    case "whs.PROFILE_INFO_GENDER_KEY": {
                      int whsValue = cursor.getInt(i);
                      // An unmatched code becomes UNKNOWN rather than null, so UNKNOWN is still
                      // posted, and the gender observer then leaves the list unchanged.
                      queriedGender = Gender.UNKNOWN;
                      for (Gender candidate : Gender.values()) {
                        if (candidate.whsValue == whsValue) {
                          queriedGender = candidate;
                          break;
                        }
                      }
                      break;
                    }
                    case "whs.PROFILE_INFO_HEIGHT_M_KEY":
                      // The provider reports meters, so multiplying by 100 gives centimeters; for
                      // example, 1.75 becomes 175.
                      queriedHeight = Height.inUnits(Height.HeightUnits.CENTIMETERS, cursor.getFloat(i) * 100.0f);
                      break;
                    case "whs.PROFILE_INFO_WEIGHT_KGS_KEY":
                      queriedWeight = Weight.inUnits(Weight$WeightUnits.KILOGRAMS, cursor.getFloat(i));
                      break;
                    default:
                      break;
                  }
                }
                // The cursor and client are closed before the result is built; the empty and
                // RemoteException paths close the client as well.
                cursor.close();
                client.close();
                queryProfile = new WhsCommunicator$QueryProfileResult(
                    queriedHeight, queriedWeight, queriedGender, null);
              } else {
                if (cursor != null) {
                  cursor.close();
                }
                client.close();
                IllegalStateException exception = new IllegalStateException("No values received");
                Log.w("WhsCommunicator", "No values received from WHS");
                queryProfile = new WhsCommunicator$QueryProfileResult(null, null, null, exception);
              }
            } catch (RemoteException e) {
              Log.w("WhsCommunicator", "Failed to query WHS", e);
              client.close();
              queryProfile = new WhsCommunicator$QueryProfileResult(null, null, null, e);
            }
          }
          boolean useMetricDefault = model.useMetricDefault();
          // On failure nothing is posted, and the flag is cleared so that a later fetch can run.
          if (queryProfile.mException != null) {
            model.mIsFetchingProfile.set(false);
            return;
          }
          Gender gender = queryProfile.mGender;
          if (gender != null) {
            // postValue is needed because this runs on the background executor; observers receive
            // the value on the main thread.
            model.mGender.postValue(gender);
          }
          Height height = queryProfile.mHeight;
          if (height != null) {
            // A saved unit choice wins, and the locale default applies only when none was saved;
            // the value stays in centimeters, and only the display unit changes.
            boolean useMetricHeight = model.mSharedPreferences.getBoolean(
                    "pref_health_profile_height_should_use_metric", useMetricDefault);
            model.mHeight.postValue(
                    new Height(
                            useMetricHeight ? Height.HeightUnits.CENTIMETERS : Height.HeightUnits.FEET,
                            height.mCentimeters));
          }
          Weight weight = queryProfile.mWeight;
          if (weight != null) {
            boolean useMetricWeight = model.mSharedPreferences.getBoolean(
                    "pref_health_profile_weight_should_use_metric", useMetricDefault);
            // Weight works the same way: kilograms are kept, and only the display unit comes from
            // the saved choice or the default.
            model.mWeight.postValue(
                    new Weight(
                            useMetricWeight ? Weight$WeightUnits.KILOGRAMS : Weight$WeightUnits.POUNDS,
                            weight.mKilograms));
          }
          model.mIsFetchingProfile.set(false);
        }
      });
    }
  }
}
