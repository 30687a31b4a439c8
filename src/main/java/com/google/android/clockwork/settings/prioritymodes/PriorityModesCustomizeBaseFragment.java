package com.google.android.clockwork.settings.prioritymodes;

import static android.service.notification.ZenPolicy.PEOPLE_TYPE_NONE;
import static android.service.notification.ZenPolicy.PEOPLE_TYPE_STARRED;
import static android.service.notification.ZenPolicy.PRIORITY_CATEGORY_ALARMS;
import static android.service.notification.ZenPolicy.PRIORITY_CATEGORY_CALLS;
import static android.service.notification.ZenPolicy.PRIORITY_CATEGORY_MEDIA;
import static android.service.notification.ZenPolicy.PRIORITY_CATEGORY_REPEAT_CALLERS;
import static android.service.notification.ZenPolicy.STATE_ALLOW;
import static com.google.android.clockwork.settings.common.LogUtils.logDebug;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.service.notification.ZenPolicy;

import androidx.annotation.VisibleForTesting;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.android.clockwork.modes.IModeManager;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Settings screen for setting up mode customization of priority mode or theater mode. */
public class PriorityModesCustomizeBaseFragment extends SettingsPreferenceFragmentCompat {
  private static final String TAG = "PriorityModesCustomizeFragment";
  @VisibleForTesting static final String KEY_PREF_CUSTOMIZE_CATEGORY =
      "pref_priorityModeCustomizeCategory";

  @VisibleForTesting static final String KEY_PREF_ALARMS_CATEGORY =
      "pref_priorityModeCustomizeAlarmsCategory";

  @VisibleForTesting static final String KEY_PREF_ALARMS = "pref_priorityModeCustomizeAlarms";

  @VisibleForTesting static final String KEY_PREF_ALARMS_DESCRIPTION =
      "pref_priorityModeCustomizeAlarmDescription";

  @VisibleForTesting static final String KEY_PREF_ALARMS_SOUND = "pref_priorityModeCustomizeAlarmSound";

  @VisibleForTesting
  static final String KEY_PREF_ALARMS_VIBRATION = "pref_priorityModeCustomizeAlarmVibration";

  @VisibleForTesting static final String KEY_PREF_MEDIA_SOUNDS =
      "pref_priorityModeCustomizeMediaSounds";

  @VisibleForTesting static final String KEY_PREF_STARRED_CALLERS =
      "pref_priorityModeCustomizeStarredCallers";

  @VisibleForTesting static final String KEY_PREF_REPEAT_CALLERS =
      "pref_priorityModeCustomizeRepeatCallers";

  /**
   * Resolved on every use rather than cached here; the no-argument constructor's supplier caches
   * the first non-null binder itself.
   */
  public final Supplier<IModeManager> mModeManagerSupplier;
  @VisibleForTesting public final Map<String, PrefMetadata> mPreferenceToPriorityCategoryMap;

  @VisibleForTesting public String mZenRuleId;
  public AutomaticZenRule mAutomaticZenRule;
  public NotificationManager mNotificationManager;
  // The above fields will be init for PriorityMode or TheaterMode respectively.
  public String mKeyToFetchZenRuleFromModeManager;

  /**
   * Breakthrough type options: ALL links sounds and vibrations together, e.g. starred callers.
   * SOUND only changes sound settings and VIBRATION only changes vibration settings, e.g. the
   * alarm sound and alarm vibration toggles. This type is used to align with the granularity in
   * the system implementation.
   */
  enum BreakthroughType {
    ALL,
    SOUND,
    VIBRATION,
  }

  /**
   * @param priorityCategory The priority category among PRIORITY_CATEGORY_CALLS,
   *     PRIORITY_CATEGORY_REPEAT_CALLERS, PRIORITY_CATEGORY_ALARMS, and PRIORITY_CATEGORY_MEDIA.
   * @param breakthroughType The breakthrough type for the priority category.
   */
  @VisibleForTesting
  record PrefMetadata(Integer priorityCategory, BreakthroughType breakthroughType) {
  }

  /**
   * The map reflects the system implementation. For alarms, we only show one option: all/on or
   * none/off, which will set both sound and vibration. It is essentially the same as the
   * breakthroughType.ALL, but it is easier to read when reading the code.
   */
  @VisibleForTesting
  public static final Map<String, PrefMetadata> DEFAULT_PREFERENCE_TO_PRIORITY_CATEGORY_MAP =
      new HashMap<>() {
        {
          // Alarms will be removed from the CategoryList and placed in the AlarmsCategoryList
          // during the InitPreference stage.
          put(KEY_PREF_ALARMS,
              new PrefMetadata(PRIORITY_CATEGORY_ALARMS, BreakthroughType.ALL));
          // Alarm sound and alarm vibration share one priority category and differ only by
          // breakthrough type, so the listener must branch on the type, not the category.
          put(KEY_PREF_ALARMS_VIBRATION,
              new PrefMetadata(PRIORITY_CATEGORY_ALARMS, BreakthroughType.VIBRATION));
          put(KEY_PREF_ALARMS_SOUND,
              new PrefMetadata(PRIORITY_CATEGORY_ALARMS, BreakthroughType.SOUND));
          put(KEY_PREF_STARRED_CALLERS,
              new PrefMetadata(PRIORITY_CATEGORY_CALLS, BreakthroughType.ALL));
          put(KEY_PREF_REPEAT_CALLERS,
              new PrefMetadata(PRIORITY_CATEGORY_REPEAT_CALLERS, BreakthroughType.ALL));
          put(KEY_PREF_MEDIA_SOUNDS,
              new PrefMetadata(PRIORITY_CATEGORY_MEDIA, BreakthroughType.ALL));
        }
      };

  public PriorityModesCustomizeBaseFragment(Supplier<IModeManager> modeManagerSupplier) {
    mModeManagerSupplier = modeManagerSupplier;
    // Per-instance copy, because initPreferences removes the alarms key; removing it from the
    // shared static map would drop it for every later fragment.
    mPreferenceToPriorityCategoryMap = new HashMap<>(DEFAULT_PREFERENCE_TO_PRIORITY_CATEGORY_MAP);
  }

  public PriorityModesCustomizeBaseFragment() {
    this(
        new Supplier<>() {
          private IModeManager mModeManager;

          @Override
          public IModeManager get() {
            // A null lookup is not cached, so the service is asked again on the next get().
            if (mModeManager == null) {
              mModeManager = IModeManager.Stub.asInterface(ServiceManager.getService("ModeManager"));
            }
            return mModeManager;
          }
        });
  }

  @Override
  public void onCreatePreferences(Bundle unused, String s) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_priority_mode_customize);
    // initPreferences reads this field, so subclasses must call this method before
    // initPreferences.
    mNotificationManager = (NotificationManager) getActivity().getSystemService(
        Context.NOTIFICATION_SERVICE);
  }

  /**
   * Both the id and the rule must be non-null before any policy is read or any listener is
   * attached.
   */
  public final boolean hasValidZenRule() {
    if (mZenRuleId == null) {
      logDebug(TAG, "mZenRuleId from %s is null", mKeyToFetchZenRuleFromModeManager);
      return false;
    }
    if (mAutomaticZenRule == null) {
      logDebug(TAG, "AutomaticZenRule from %s is null", mKeyToFetchZenRuleFromModeManager);
      return false;
    }
    return true;
  }

  /** Query the zen rule in mode manager. And init preference. */
  public final void initPreferences(String keyToFetchZenRuleFromModeManager) {
    mKeyToFetchZenRuleFromModeManager = keyToFetchZenRuleFromModeManager;

    String zenRuleId = null;
    // When no mode manager is bound, the id stays null and the switches keep their resource
    // defaults with no listeners.
    if (mModeManagerSupplier.get() != null) {
      try {
        zenRuleId = mModeManagerSupplier.get().getString(
            mKeyToFetchZenRuleFromModeManager, false);
      } catch (RemoteException e) {
        // This throws, so a failed remote call never falls through to the null-id path.
        e.rethrowAsRuntimeException();
      }
    }
    mZenRuleId = zenRuleId;
    if (mZenRuleId == null) {
      logDebug(TAG, "Zen rule id from %s is null", mKeyToFetchZenRuleFromModeManager);
      return;
    }
    // Null when no rule with this id exists; hasValidZenRule stops initialisation in that case.
    mAutomaticZenRule = mNotificationManager.getAutomaticZenRule(mZenRuleId);

    if (!hasValidZenRule()) {
      return;
    }

    ZenPolicy zenPolicy = mAutomaticZenRule.getZenPolicy();
    // Returning here leaves the alarms preferences in their resource layout, because they are only
    // moved below.
    if (zenPolicy == null) {
      logDebug(TAG, "ZenPolicy for mode from %s is null", mKeyToFetchZenRuleFromModeManager);
      return;
    }

    // Handle alarms separately as we show it in a labeled toggle style.
    SwitchPreference priorityModeAlarmsToggle =
        (SwitchPreference) findPreference(KEY_PREF_ALARMS);
    Preference priorityModeAlarmsDescription =
        findPreference(KEY_PREF_ALARMS_DESCRIPTION);
    PreferenceGroup priorityModeCustomizeCategory =
        (PreferenceCategory) findPreference(KEY_PREF_CUSTOMIZE_CATEGORY);
    PreferenceGroup priorityModeAlarmsCategory =
        (PreferenceCategory) findPreference(KEY_PREF_ALARMS_CATEGORY);
    // The alarms toggle is detached from the screen, so findPreference for its key would return
    // null afterwards.
    priorityModeCustomizeCategory.removePreference(priorityModeAlarmsToggle);
    priorityModeCustomizeCategory.removePreference(priorityModeAlarmsDescription);
    priorityModeAlarmsCategory.addPreference(priorityModeAlarmsDescription);
    // Without this the loop would look up the detached toggle and fail on a null switch. Only this
    // instance's copy is changed.
    mPreferenceToPriorityCategoryMap.remove(KEY_PREF_ALARMS);

    for (var entry : mPreferenceToPriorityCategoryMap.entrySet()) {
      String prefId = entry.getKey();
      int priorityCategory = entry.getValue().priorityCategory();
      BreakthroughType breakthroughType = entry.getValue().breakthroughType();

      // Every remaining key must name a SwitchPreference in the screen; a missing one fails with a
      // null pointer below.
      SwitchPreference prefSwitch = (SwitchPreference) findPreference(prefId);
      // Set the preference state. If it is not allowed by either the condition or the policy, the
      // setting is off.
      boolean isPriorityCategoryAllowed =
          isPriorityCategoryAllowed(priorityCategory, zenPolicy);
      switch (breakthroughType) {
        case ALL -> {
          prefSwitch.setChecked(isPriorityCategoryAllowed);
        }
        case SOUND -> prefSwitch.setChecked(
            zenPolicy.isSoundAllowed(priorityCategory, isPriorityCategoryAllowed));
        case VIBRATION -> prefSwitch.setChecked(
            zenPolicy.isVibrationAllowed(priorityCategory, isPriorityCategoryAllowed));
      }
      // At load the description follows the category state; after a change it follows sound or
      // vibration being on. The sound and vibration entries both reach this line with the same
      // value.
      if (priorityCategory == PRIORITY_CATEGORY_ALARMS) {
        updateAlarmsDescription(isPriorityCategoryAllowed);
      }
      // The lambda captures this entry's category and type, so each switch edits only its own part
      // of the policy.
      prefSwitch.setOnPreferenceChangeListener(
          (unusedPref, newValue) -> {
            boolean isPrefOn = (boolean) newValue;
            // Read at click time from the rule updated in place below, so successive toggles build
            // on earlier edits, not on the policy seen at load.
            ZenPolicy currentZenPolicy = mAutomaticZenRule.getZenPolicy();
            ZenPolicy.Builder policyBuilder = new ZenPolicy.Builder(currentZenPolicy);
            switch (priorityCategory) {
              // Only starred or none is written; any other people type already in the policy is
              // replaced on the first toggle.
              case PRIORITY_CATEGORY_CALLS ->
                  policyBuilder.allowCalls(
                      isPrefOn ? PEOPLE_TYPE_STARRED : PEOPLE_TYPE_NONE);
              case PRIORITY_CATEGORY_REPEAT_CALLERS -> policyBuilder.allowRepeatCallers(isPrefOn);
              case PRIORITY_CATEGORY_ALARMS -> {
                if (breakthroughType == BreakthroughType.ALL) {
                  // The UX will show one setting 'Alarms' and when the setting is off,
                  // it will affect both sound and vibration.
                  policyBuilder.allowAlarms(isPrefOn);
                  updateAlarmsDescription(isPrefOn);
                } else {
                  boolean isAlarmsCategoryAllowed = isPriorityCategoryAllowed(
                      priorityCategory, currentZenPolicy);
                  // Only the toggled half takes the new value; the other keeps its current policy
                  // value. Example: vibration on and sound switched off gives allowAlarms(false,
                  // true), and the description stays on.
                  boolean isSoundOn = breakthroughType == BreakthroughType.SOUND
                      ? isPrefOn
                      : currentZenPolicy.isSoundAllowed(
                          priorityCategory, isAlarmsCategoryAllowed);
                  boolean isVibrationOn = breakthroughType == BreakthroughType.VIBRATION
                      ? isPrefOn
                      : currentZenPolicy.isVibrationAllowed(
                          priorityCategory, isAlarmsCategoryAllowed);
                  policyBuilder.allowAlarms(isSoundOn, isVibrationOn);
                  updateAlarmsDescription(isSoundOn || isVibrationOn);
                }
              }
              case PRIORITY_CATEGORY_MEDIA -> policyBuilder.allowMedia(isPrefOn);
            }
            ZenPolicy appliedPolicy = policyBuilder.build();
            // The whole rule is written back after its policy is replaced, so the cached rule
            // matches what was sent.
            mAutomaticZenRule.setZenPolicy(appliedPolicy);
            mNotificationManager.updateAutomaticZenRule(mZenRuleId, mAutomaticZenRule,
                true);
            // Returning true lets the switch keep the new checked state.
            return true;
          });
    }
  }

  /**
   * Get the mapped state of system settings for mode customization.
   *
   * <p>They are priority category, sound, and vibration settings. A priority category could be the
   * breakthrough of calls, repeat callers, alarms and media. This method could be used when we need
   * to know if the calls, as an example, are breakthrough or not.
   *
   * @param systemPriorityCategory The system priority category.
   * @param zenPolicy The mode zen policy.
   * @return whether the priority category setting is on or off.
   */
  @VisibleForTesting
  public static boolean isPriorityCategoryAllowed(
      int systemPriorityCategory,
      ZenPolicy zenPolicy) {
    return switch (systemPriorityCategory) {
      case PRIORITY_CATEGORY_CALLS -> zenPolicy.getPriorityCategoryCalls() == STATE_ALLOW;
      case PRIORITY_CATEGORY_REPEAT_CALLERS ->
          zenPolicy.getPriorityCategoryRepeatCallers() == STATE_ALLOW;
      case PRIORITY_CATEGORY_ALARMS -> zenPolicy.getPriorityCategoryAlarms() == STATE_ALLOW;
      case PRIORITY_CATEGORY_MEDIA -> zenPolicy.getPriorityCategoryMedia() == STATE_ALLOW;
      // Categories other than the four handled here always read as not allowed.
      default -> false;
    };
  }

  public final void updateAlarmsDescription(boolean isAlarmsOn) {
    // Found after being moved into the alarms category, since the lookup covers the whole screen;
    // needs the fragment attached for getContext.
    Preference alarmsDescription = findPreference(KEY_PREF_ALARMS_DESCRIPTION);
    if (isAlarmsOn) {
      alarmsDescription.setTitle(getContext().getResources()
          .getString(R.string.pref_priorityModeCustomizeAlarmDescriptionOn));
    } else {
      alarmsDescription.setTitle(getContext().getResources()
          .getString(R.string.pref_priorityModeCustomizeAlarmDescriptionOff));
    }
  }
}
