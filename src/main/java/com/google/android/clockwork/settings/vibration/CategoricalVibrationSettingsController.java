/*
 * Builds the vibration settings for each preference group, then turns the available ones into
 * preferences when the caller hands it the groups. loadSettings picks the number of intensity
 * levels from a resource or a userdebug property and filters each setting by a resource or
 * property flag. Each kept setting gets a switch or a slider, is added to its group and is
 * recorded in mAvailableSettings. startObservingUpdates must follow loadSettings. It registers one
 * content observer on each recorded setting's URI, and that observer refreshes the matching
 * setting and plays its preview. stopObservingUpdates removes it again.
 */
package com.google.android.clockwork.settings.vibration;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.vibrator.persistence.ParsedVibration;
import android.os.vibrator.persistence.VibrationXmlParser;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

/** Class Used to load, store and modify available vibration settings. */
public class CategoricalVibrationSettingsController {

  /**
   * True only between a registering call to startObservingUpdates and the next
   * stopObservingUpdates, which prevents double registration and unregistration.
   */
  public boolean mObservingUpdates;
  public final Context mContext;
  public final DebugVibrationSettingConfig mDebugConfig;
  /**
   * Maps a group key to a list of VibrationSetting; loadSettings casts each value to List and
   * looks up groups by the same Integer keys the caller passes.
   */
  public final Map mAllVibrationSettings;
  /**
   * Null until loadSettings runs, then holds only the settings that were shown, in the order they
   * were added; each loadSettings call replaces it with a new list.
   */
  public List<VibrationSetting> mAvailableSettings;
  /**
   * One observer instance serves every registered setting URI and tells them apart by the URI
   * passed to onChange.
   */
  ContentObserver mSettingsContentObserver;

  public CategoricalVibrationSettingsController(Context context) {
    // Observer callbacks and the settings' handler both run on the main looper.
    this(context, new Handler(Looper.getMainLooper()));
  }

  /** Uses one main-thread handler for both the controller and its settings. */
  private CategoricalVibrationSettingsController(Context context, Handler handler) {
    this(
        context,
        handler,
        new DebugVibrationSettingConfig(),
        createVibrationSettings(context, handler));
  }

  /** Builds the vibration settings of every preference group, sharing one vibrator and mapper. */
  private static Map createVibrationSettings(Context context, Handler handler) {
    // One mapper, configured by a resource flag, is shared by all five settings.
    VibrationIntensityAndSliderMapper mapper =
        new VibrationIntensityAndSliderMapper(
            context
                .getResources()
                .getBoolean(
                    R.bool.config_two_level_vibration_setting_mid_uses_medium_intensity));
    Vibrator vibrator = context.getSystemService(Vibrator.class);
    // Map.of yields an immutable map keyed 0 to 3; key 3 holds two settings, touch and rotary, so
    // one group can receive two preferences. Each preview comes from a raw resource, with a
    // built-in composition as fallback.
    return Map.of(
        0,
        List.of(
            new VibrationSetting(
                vibrator,
                handler,
                mapper,
                "ring_vibration_intensity",
                33,
                R.string.pref_group_call_vibration,
                R.bool.config_show_ringtone_vibration_setting,
                false,
                loadVibration(
                    context, R.raw.call_vibration_setting_sample, CALL_EFFECT))),
        1,
        List.of(
            new VibrationSetting(
                vibrator,
                handler,
                mapper,
                "notification_vibration_intensity",
                49,
                R.string.pref_group_notifications_vibration,
                R.bool.config_show_notification_vibration_setting,
                false,
                loadVibration(
                    context,
                    R.raw.notification_vibration_setting_sample,
                    NOTIFICATION_EFFECT))),
        2,
        List.of(
            new VibrationSetting(
                vibrator,
                handler,
                mapper,
                "alarm_vibration_intensity",
                17,
                R.string.pref_group_alarm_vibration,
                R.bool.config_show_alarm_vibration_setting,
                false,
                loadVibration(
                    context, R.raw.alarm_vibration_setting_sample, ALARM_EFFECT))),
        3,
        List.of(
            new VibrationSetting(
                vibrator,
                handler,
                mapper,
                "haptic_feedback_intensity",
                18,
                R.string.pref_touch_vibration,
                R.bool.config_show_touch_vibration_setting,
                true,
                loadVibration(
                    context, R.raw.touch_vibration_setting_sample, TOUCH_EFFECT)),
            new VibrationSetting(
                vibrator,
                handler,
                mapper,
                "hardware_haptic_feedback_intensity",
                50,
                R.string.pref_vibrateForRotaryInput,
                R.bool
                    .config_show_rotatry_input_vibration_setting,
                true,
                loadVibration(
                    context,
                    R.raw.rotary_vibration_setting_sample,
                    DEFAULT_EFFECT))));
  }

  /**
   * Takes the handler for observer callbacks, the debug config and the group-to-settings map
   * directly instead of building them.
   */
  public CategoricalVibrationSettingsController(
      Context context,
      Handler backgroundHandler,
      DebugVibrationSettingConfig debugVibrationSettingConfig,
      Map vibrationSettingsForPreferenceKey) {
    mObservingUpdates = false;
    mContext = context;
    mDebugConfig = debugVibrationSettingConfig;
    mAllVibrationSettings = vibrationSettingsForPreferenceKey;
    // The store-store fence orders the field writes above before the observer that reads them is
    // created and stored.
    VarHandle.storeStoreFence();
    // Reads mAvailableSettings at call time, so the observer sees the list from the latest
    // loadSettings call rather than the one present at construction.
    Supplier availableSettingsSupplier =
        () -> {
          VibrationEffect vibrationEffect = DEFAULT_EFFECT;
          return mAvailableSettings;
        };
    mSettingsContentObserver =
        new ContentObserver(backgroundHandler) {
          @Override
          public final void onChange(boolean selfChange, Uri uri) {
            // Changes are acted on only while the system vibrate_on setting is 1; a missing value
            // counts as 1.
            if (Settings.System.getInt(mContext.getContentResolver(), "vibrate_on", 1) == 1) {
              // Scans for the first available setting whose URI equals the changed one and returns
              // without action if none matches.
              Iterator it = ((List) availableSettingsSupplier.get()).iterator();
              VibrationSetting vibrationSetting;
              do {
                if (it.hasNext()) {
                  vibrationSetting = (VibrationSetting) it.next();
                } else {
                  return;
                }
              } while (!vibrationSetting.mSettingsUri.equals(uri));
              // Refreshes the matched setting as enabled, then plays its preview.
              vibrationSetting.updateUi(true);
              vibrationSetting.playPreview();
            }
          }
        };
  }

  /**
   * Loads preview effects from raw resources.
   *
   * @param parsedVibration the default effect to use if parsed vibration load fails.
   */
  public static VibrationEffect loadVibration(
      Context context, int resId, VibrationEffect parsedVibration) {
    // try-with-resources closes both the reader and the raw stream on every path, including the
    // early returns.
    try (InputStream openRawResource = context.getResources().openRawResource(resId);
        InputStreamReader reader = new InputStreamReader(openRawResource, StandardCharsets.UTF_8)) {
      ParsedVibration parseDocument =
          VibrationXmlParser.parseDocument(reader);
      // A null parse result falls back to the given default effect.
      if (parseDocument == null) {
        android.util.Log.w("CatgVibController", "Got null parsed vibration.");
        return parsedVibration;
      }
      // Resolves the parsed vibration against this device's vibrator; a null result means it
      // cannot be played here, so the default is used.
      VibrationEffect resolve =
          parseDocument.resolve(context.getSystemService(Vibrator.class));
      if (resolve != null) {
        android.util.Log.d("CatgVibController", "Got valid parsed vibration: " + resolve);
        return resolve;
      }
      android.util.Log.w("CatgVibController", "Got null resolved vibration.");
      return parsedVibration;
    } catch (IOException e) {
      android.util.Log.e("CatgVibController", "Error parsing vibration.", e);
      return parsedVibration;
    } catch (Resources.NotFoundException e2) {
      android.util.Log.e("CatgVibController", "Error parsing vibration.", e2);
      return parsedVibration;
    }
  }

  /**
   * Loads vibration settings using the provided map.
   *
   * @param settingsToAdd the map of setting groups and their respective settings.
   * @param enabled determines if the loaded settings should be enabled.
   */
  public final Set loadSettings(Map settingsToAdd, boolean enabled) {
    int addedCount;
    boolean invalidLevels;
    // Starts a fresh list so that settings from an earlier call are dropped.
    mAvailableSettings = new ArrayList();
    Resources resources = mContext.getResources();
    int integer = resources.getInteger(R.integer.config_vibration_supported_intensity_levels);
    DebugVibrationSettingConfig debugVibrationSettingConfig = mDebugConfig;
    debugVibrationSettingConfig.getClass();
    Optional debugLevels;
    // On userdebug builds, unless the debug_disable property is 1, a debug_vib_setting_levels
    // value other than -1 overrides the level count.
    if (Build.IS_USERDEBUG && SystemProperties.getInt("debug_disable", -1) != 1) {
      int debugLevelValue = SystemProperties.getInt("debug_vib_setting_levels", -1);
      debugLevels =
          debugLevelValue != -1 ? Optional.of(Integer.valueOf(debugLevelValue)) : Optional.empty();
    } else {
      debugLevels = Optional.empty();
    }
    // Example: resource 3 and property unset gives 3; property 2 gives 2 whatever the resource
    // says.
    int intValue = ((Integer) debugLevels.orElse(Integer.valueOf(integer))).intValue();
    // Only 1 to 3 levels are accepted; any other value, e.g. 0 or 4, leaves every group empty and
    // an empty set is returned.
    if (intValue >= 1 && intValue <= 3) {
      invalidLevels = false;
    } else {
      invalidLevels = true;
    }
    HashSet hashSet = new HashSet();
    Iterator it = settingsToAdd.keySet().iterator();
    while (it.hasNext()) {
      // Keys must be non-null Integers, since a null key throws here, and values must be
      // PreferenceGroups.
      Integer key = (Integer) it.next();
      key.getClass();
      PreferenceGroup preferenceGroup = (PreferenceGroup) settingsToAdd.get(key);
      // Group keys with no entry in mAllVibrationSettings add nothing.
      if (!invalidLevels && mAllVibrationSettings.containsKey(key)) {
        Iterator it2 = ((List) mAllVibrationSettings.get(key)).iterator();
        addedCount = 0;
        while (it2.hasNext()) {
          VibrationSetting vibrationSetting = (VibrationSetting) it2.next();
          String settingsKey = vibrationSetting.mSettingsKey;
          Optional debugEnabled;
          // Per-setting override: debug_vib_setting_enabled_<key> set to 0 hides the setting and
          // any other value except -1 shows it; unset, the availability bool resource decides.
          if (Build.IS_USERDEBUG && SystemProperties.getInt("debug_disable", -1) != 1) {
            int debugEnabledValue =
                SystemProperties.getInt("debug_vib_setting_enabled_" + settingsKey, -1);
            debugEnabled =
                debugEnabledValue != -1
                    ? Optional.of(Boolean.valueOf(debugEnabledValue != 0))
                    : Optional.empty();
          } else {
            debugEnabled = Optional.empty();
          }
          if (!((Boolean) debugEnabled.orElse(Boolean.valueOf(resources.getBoolean(vibrationSetting.mAvailabilityResId)))).booleanValue()) {
            continue;
          } else {
            Context context = mContext;
            int titleResId = vibrationSetting.mTitleResId;
            // The setting receives the context and level count before its preference is built and
            // updated.
            vibrationSetting.mContext = context;
            vibrationSetting.mLevels = intValue;
            // A switch is used when the setting forces a toggle or there is only one level;
            // otherwise a slider runs from 0 to the level count, e.g. 0 to 3 for three levels.
            if (vibrationSetting.mForceToggleUi || intValue == 1) {
              vibrationSetting.mInjector.getClass();
              WearSwitchPreference wearSwitchPreference = new WearSwitchPreference(context);
              vibrationSetting.mPreference = wearSwitchPreference;
              // The switch title is set only for a non-negative resource id.
              if (titleResId >= 0) {
                wearSwitchPreference.setTitle(
                    vibrationSetting.mContext.getResources().getString(titleResId));
              }
            } else {
              vibrationSetting.mInjector.getClass();
              WearInlineSliderPreference wearInlineSliderPreference =
                  new WearInlineSliderPreference(context);
              wearInlineSliderPreference.setMinValue(0.0f);
              wearInlineSliderPreference.setMaxValue(intValue);
              wearInlineSliderPreference.setSliderIncrement$1();
              wearInlineSliderPreference.setIncrementContentDescription(
                  context.getString(R.string.a11y_vibration_group_increment_description));
              wearInlineSliderPreference.setDecrementContentDescription(
                  context.getString(R.string.a11y_vibration_group_decrement_description));
              // The slider uses the title text as its progress description, with no check on the
              // id.
              wearInlineSliderPreference.setProgressContentDescription(
                  context.getString(titleResId));
              vibrationSetting.mPreference = wearInlineSliderPreference;
            }
            // The UI state is applied before the preference joins the group.
            vibrationSetting.updateUi(enabled);
            List.of(vibrationSetting.mPreference)
                .forEach(
                    obj -> {
                      Preference preference = (Preference) obj;
                      VibrationEffect vibrationEffect = DEFAULT_EFFECT;
                      preferenceGroup.addPreference(preference);
                    });
            // Recorded for URI matching in the observer and for registration in
            // startObservingUpdates.
            mAvailableSettings.add(vibrationSetting);
            addedCount++;
          }
        }
      } else {
        addedCount = 0;
      }
      // Only groups that received at least one preference are returned; the set also merges groups
      // shared by several keys.
      if (addedCount != 0) {
        hashSet.add(preferenceGroup);
      }
    }
    return hashSet;
  }

  /**
   * Call to start observing Settings Provider for changes after {@link #loadSettings} has been
   * called.
   */
  public final void startObservingUpdates() {
    // Does nothing when already observing; before loadSettings the list is null, so the flag stays
    // false and a later call can still register.
    if (!mObservingUpdates) {
      List list = mAvailableSettings;
      if (list != null) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
          // The same observer is registered for each exact settings URI, without descendants.
          mContext
              .getContentResolver()
              .registerContentObserver(
                  ((VibrationSetting) it.next()).mSettingsUri, false, this.mSettingsContentObserver);
        }
        mObservingUpdates = true;
      }
    }
  }

  /** Call to stop observing Settings Provider for changes. */
  public final void stopObservingUpdates() {
    if (mObservingUpdates) {
      // One unregister call detaches the shared observer from every URI it was registered on.
      mContext.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
      mObservingUpdates = false;
    }
  }

  /**
   * These compositions are the fallback previews; DEFAULT_EFFECT serves the rotary setting. Each
   * primitive is played at full scale, and the third argument is the delay before it in
   * milliseconds.
   */
  public static final VibrationEffect DEFAULT_EFFECT =
      VibrationEffect.startComposition().addPrimitive(7, 1.0f, 0).compose();
  public static final VibrationEffect TOUCH_EFFECT =
      VibrationEffect.startComposition().addPrimitive(1, 1.0f, 0).compose();
  /**
   * Three primitives, the second and third each 250 ms after the one before.
   */
  public static final VibrationEffect CALL_EFFECT =
      VibrationEffect.startComposition()
          .addPrimitive(5, 1.0f, 0)
          .addPrimitive(5, 1.0f, 250)
          .addPrimitive(5, 1.0f, 250)
          .compose();
  /**
   * Two primitives back to back, then a third after 100 ms.
   */
  public static final VibrationEffect NOTIFICATION_EFFECT =
      VibrationEffect.startComposition()
          .addPrimitive(4, 1.0f, 0)
          .addPrimitive(4, 1.0f, 0)
          .addPrimitive(3, 1.0f, 100)
          .compose();
  /**
   * Three primitives, each preceded by a 150 ms delay.
   */
  public static final VibrationEffect ALARM_EFFECT =
      VibrationEffect.startComposition()
          .addPrimitive(3, 1.0f, 150)
          .addPrimitive(3, 1.0f, 150)
          .addPrimitive(3, 1.0f, 150)
          .compose();
}
