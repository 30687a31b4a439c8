/*
 * Builds the one-handed gestures settings screen once the fragment's view exists. It first asks
 * GestureInputManagerWrapper which gesture actions the device supports, and stops early if none
 * are. Otherwise it inflates the preference XML and removes any entries that are unsupported or
 * have no handling activity. It binds the action switches to global boolean settings and the
 * hint-cadence radio buttons to a global integer setting. Flows collected in the view's lifecycle
 * scope keep the radio selection and the enabled state of each section in step with the stored
 * values. Each of these is also applied once synchronously, so the screen is correct before the
 * first emission arrives.
 */
package com.google.android.clockwork.settings.gestures

import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.android.clockwork.common.WearResourceUtil
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.GlobalBooleanSetting
import com.google.android.clockwork.settings.common.GlobalIntegerSetting
import com.google.android.clockwork.settings.common.LogUtils
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat.OnCheckedChangeListener
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat
import com.google.android.clockwork.settings.common.trackSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * A fragment that hosts one-handed gestures setting controls.
 *
 * <p>This fragment includes an education section, if an education
 * app is present.</p>
 */
class OneHandedGesturesSettingsFragment(
  @VisibleForTesting val lifecycleScopeForTesting: CoroutineScope? = null,
  @VisibleForTesting val settingsResourcesForTesting: Resources? = null,
  @VisibleForTesting val wearResourcesForTesting: Resources? = null,
) : SettingsPreferenceFragmentCompat() {

  /**
   * Lazy so that requireContext() is first called from onViewCreated, when the fragment is
   * attached; calling it before attachment would throw.
   */
  private val gestureInputManagerWrapper: GestureInputManagerWrapper by lazy {
    GestureInputManagerWrapper.getWrapper(requireContext())
  }

  /**
   * Convenience accessor for viewLifecycleOwner.lifecycleScope.
   *
   * Can be provided for unit testing.
   */
  private val lifecycleScope: CoroutineScope
    get() {
      // Read on each access so that viewLifecycleOwner is read only after the view exists, since
      // reading it earlier throws, and each recreated view gets its own scope. Coroutines launched
      // here are cancelled when the view is destroyed, not when the fragment is.
      return lifecycleScopeForTesting ?: viewLifecycleOwner.lifecycleScope
    }

  /**
   * A test override takes precedence; the value is resolved once, on first access.
   */
  private val settingsResources: Resources? by lazy {
    settingsResourcesForTesting ?: requireContext().resources
  }

  /**
   * Used only to read the defaults for the global settings; when null, the elvis fallbacks in
   * onViewCreated give false or 0.
   */
  private val wearResources: Resources? by lazy {
    wearResourcesForTesting ?: WearResourceUtil.getWearableResources(requireContext())
  }

  /**
   * Bundles the education views so the settings collector can toggle them. All lateinit fields
   * must be assigned, as the apply block in onViewCreated does, before updateEducationState is
   * called, or it throws.
   */
  private class EducationUpdater {
    lateinit var fragment: OneHandedGesturesSettingsFragment
    lateinit var educationCategory: PreferenceCategory
    lateinit var educationDescription: Preference
    @StringRes var notAvailable: Int = 0

    /**
     * When disabled, the description shows the not-available string; when enabled, the title is
     * blank. With no settings resources the disabled title is also blank.
     */
    fun updateEducationState(enabled: Boolean) {
      educationCategory.isEnabled = enabled
      educationDescription.title =
        if (!enabled) fragment.settingsResources?.getString(notAvailable) ?: "" else ""
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val isPrimaryActionSupported: Boolean =
      gestureInputManagerWrapper.isActionSupported(GESTURE_ACTION_PRIMARY)
    val isDismissActionSupported: Boolean =
      gestureInputManagerWrapper.isActionSupported(GESTURE_ACTION_DISMISS)

    // Returning here skips addPreferencesFromResource, so the screen stays empty and no collectors
    // are launched.
    if (!isPrimaryActionSupported && !isDismissActionSupported) {
      LogUtils.logDebug(TAG, "No One-Handed Gestures are not supported on this device.")
      return
    }

    addPreferencesFromResource(R.xml.prefs_one_handed_gestures)

    // The stored value is read from the global setting, and the Wear resources supply only the
    // default.
    val primarySetting = GlobalBooleanSetting(
      requireContext().contentResolver,
      GESTURE_PRIMARY_ACTION_PREF_NAME,
      wearResources?.getBoolean(R.animator.fragment_open_exit) ?: false)

    val dismissSetting = GlobalBooleanSetting(
      requireContext().contentResolver,
      GESTURE_DISMISS_ACTION_PREF_NAME,
      wearResources?.getBoolean(R.animator.fragment_fade_exit) ?: false
    )

    // get references to UI elements
    val primaryActionPref = requirePreference(PREF_PRIMARY_ACTION) as SwitchPreference
    val dismissActionPref = requirePreference(PREF_DISMISS_ACTION) as SwitchPreference
    val educationCategory =
      requirePreference(PREF_EDUCATION_CATEGORY) as PreferenceCategory
    val tutorialPref = requirePreference(PREF_EDUCATION)
    val gamePref = requirePreference(PREF_EDUCATION_GAME)

    // determine whether to show the tutorial entry
    val tutorialIntent =
      settingsResources
        ?.let { resources: Resources ->
          val tName = resources.getString(R.string.config_oneHandedGestures_educationTutorialPackage)
          val tAction = resources.getString(R.string.config_oneHandedGestures_educationTutorialAction)
          // Both the package and the action must be non-empty; otherwise there is no intent and
          // the tutorial entry is removed below.
          if (tName.isNotEmpty() && tAction.isNotEmpty()) {
            Intent(tAction).setPackage(tName)
          } else {
            null
          }
        }
    // True only when an intent was built and some activity resolves it. The intent is attached to
    // the tutorial preference only in that case.
    val hasTutorial =
      tutorialIntent
        ?.takeIf { intent ->
          requireContext().packageManager.resolveActivity(intent, 0) != null
        }
        ?.also { intent ->
          tutorialPref.intent = intent
        } != null

    if (!hasTutorial) {
      LogUtils.logDebug(TAG, "Education not available, intentIsNull=%s", tutorialIntent == null)
      educationCategory.removePreference(tutorialPref)
    }

    // determine whether the education game is available; the game is currently disabled
    val enableGame = false
    // Builds an explicit component intent with FLAG_ACTIVITY_NEW_TASK when both the package and
    // class strings are non-empty.
    val gameIntent =
      settingsResources
        ?.let { resources: Resources ->
          val gName = resources.getString(R.string.config_oneHandedGestures_educationGamePackage)
          val gClass = resources.getString(R.string.config_oneHandedGestures_educationGameClass)
          if (gName.isNotEmpty() && gClass.isNotEmpty()) {
            Intent().apply {
              component = ComponentName(gName, gClass)
              flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
          } else {
            LogUtils.logDebug(TAG, "Education Game intent not valid")
            null
          }
        }
    val handlesGameIntent =
      gameIntent?.let { intent ->
        requireContext().packageManager.resolveActivity(intent, 0)
      } != null
    // Both conditions are required; because enableGame is false here, hasGame is always false.
    val hasGame = handlesGameIntent && enableGame

    LogUtils.logDebug(
      TAG,
      "Education game not available, flag=%s intentIsNull=%s handleIntent=%s",
      enableGame,
      gameIntent == null,
      handlesGameIntent
    )
    // The game entry is removed regardless of hasGame.
    educationCategory.removePreference(gamePref)

    // hide the entire education section if neither tutorial nor game are present
    val educationUpdater: EducationUpdater? =
      if (!hasTutorial && !hasGame) {
        LogUtils.logDebug(TAG, "Education section not available")
        preferenceScreen.removePreference(educationCategory)
        null
      } else {
        // The description is looked up only when the category is kept. A null updater makes the
        // later ?. calls skip the education updates entirely.
        val educationDescription = requirePreference(PREF_EDUCATION_DESCRIPTION)
        EducationUpdater().apply {
          fragment = this@OneHandedGesturesSettingsFragment
          this.educationCategory = educationCategory
          this.educationDescription = educationDescription
          this.notAvailable = R.string.pref_oneHandedGestures_tutorialNotAvailable
        }
      }

    // This category also serves as the container that the radio group helper manages.
    val hintsCategory = requirePreference(KEY_PREF_HINTS) as PreferenceCategory

    // hide the primary action section if required
    if (isPrimaryActionSupported) {
      // The switch and the setting are tied together for as long as the view's lifecycle scope
      // lives.
      trackSetting(primaryActionPref, primarySetting, lifecycleScope)
    } else {
      preferenceScreen.removePreference(primaryActionPref)
    }

    // hide the dismiss action section if required
    if (isDismissActionSupported) {
      trackSetting(dismissActionPref, dismissSetting, lifecycleScope)
    } else {
      preferenceScreen.removePreference(dismissActionPref)
    }

    val alwaysCadencePref =
      requirePreference(PREF_HINTS_CADENCE_ALWAYS) as RadioButtonPreferenceCompat
    val dailyCadencePref =
      requirePreference(PREF_HINTS_CADENCE_DAILY) as RadioButtonPreferenceCompat
    val weeklyCadencePref =
      requirePreference(PREF_HINTS_CADENCE_WEEKLY) as RadioButtonPreferenceCompat
    val monthlyCadencePref =
      requirePreference(PREF_HINTS_CADENCE_MONTHLY) as RadioButtonPreferenceCompat
    val onceCadencePref =
      requirePreference(PREF_HINTS_CADENCE_ONCE) as RadioButtonPreferenceCompat

    // Falls back to 0, which equals ALWAYS_CADENCE_IN_DAYS, when the Wear resources are
    // unavailable.
    val hintPeriodSetting = GlobalIntegerSetting(
      requireContext().contentResolver,
      GESTURE_HINT_PERIOD_DAYS_PREF_NAME,
      wearResources?.getInteger(R.color.abc_color_highlight_material) ?: 0
    )
    // The listener maps the checked button to its day count and stores it. A null or unrecognised
    // button writes nothing.
    val radioGroup =
      RadioGroupPreferenceScreenHelperCompat(hintsCategory).apply {
        listener =
          object : OnCheckedChangeListener {
            override fun onCheckedChanged(button: RadioButtonPreferenceCompat?) {
              val newValue = when (button) {
                alwaysCadencePref -> ALWAYS_CADENCE_IN_DAYS
                dailyCadencePref -> DAILY_CADENCE_IN_DAYS
                weeklyCadencePref -> WEEKLY_CADENCE_IN_DAYS
                monthlyCadencePref -> MONTHLY_CADENCE_IN_DAYS
                onceCadencePref -> ONCE_CADENCE_IN_DAYS
                else -> null
              }
              if (newValue != null) {
                hintPeriodSetting.put(newValue)
              }
            }
          }
      }

    // forward hint period preference to checked radio
    lifecycleScope.launch {
      // Reflects every stored value in the radio group, including values written outside this
      // screen.
      hintPeriodSetting.observe().collect {
        updateRadioState(
          radioGroup,
          alwaysCadencePref,
          dailyCadencePref,
          weeklyCadencePref,
          monthlyCadencePref,
          onceCadencePref,
          it as Int
        )
      }
    }

    // Applies the current stored value at once, so a radio is checked before the collector's first
    // emission.
    updateRadioState(
      radioGroup,
      alwaysCadencePref,
      dailyCadencePref,
      weeklyCadencePref,
      monthlyCadencePref,
      onceCadencePref,
      hintPeriodSetting.value as Int
    )

    // handle enable state for hints and education sections
    lifecycleScope.launch {
      // An unsupported action is fixed at false. Education is enabled only when both actions are
      // on, and hints when either is. For example, primary true and dismiss false disables
      // education (showing the not-available text) but enables hints.
      combine(
        if (isPrimaryActionSupported) primarySetting.observe() else flowOf(false),
        if (isDismissActionSupported) dismissSetting.observe() else flowOf(false)
      ) { primaryActionValue, dismissActionValue ->
        val primaryAction = primaryActionValue as Boolean
        val dismissAction = dismissActionValue as Boolean
        educationUpdater?.updateEducationState(primaryAction && dismissAction)
        hintsCategory.isEnabled = primaryAction || dismissAction
      }.collect()
    }

    // Repeats the combine rules synchronously against the current values, for the first frame.
    val primaryActionEnabled =
      if (isPrimaryActionSupported) primarySetting.value as Boolean else false
    val dismissActionEnabled =
      if (isDismissActionSupported) dismissSetting.value as Boolean else false

    educationUpdater?.updateEducationState(primaryActionEnabled && dismissActionEnabled)
    hintsCategory.isEnabled = primaryActionEnabled || dismissActionEnabled
  }

  /**
   * Checks the radio whose day count matches exactly. Any other stored value, for example 14,
   * clears the selection through check(null).
   */
  private fun updateRadioState(
    radioGroup: RadioGroupPreferenceScreenHelperCompat,
    alwaysCadencePref: RadioButtonPreferenceCompat,
    dailyCadencePref: RadioButtonPreferenceCompat,
    weeklyCadencePref: RadioButtonPreferenceCompat,
    monthlyCadencePref: RadioButtonPreferenceCompat,
    onceCadencePref: RadioButtonPreferenceCompat,
    hintPeriodDays: Int
  ) {
    when (hintPeriodDays) {
      ALWAYS_CADENCE_IN_DAYS -> radioGroup.check(alwaysCadencePref)
      DAILY_CADENCE_IN_DAYS -> radioGroup.check(dailyCadencePref)
      WEEKLY_CADENCE_IN_DAYS -> radioGroup.check(weeklyCadencePref)
      MONTHLY_CADENCE_IN_DAYS -> radioGroup.check(monthlyCadencePref)
      ONCE_CADENCE_IN_DAYS -> radioGroup.check(onceCadencePref)
      else -> radioGroup.check(null)
    }
  }

  companion object {
    private const val TAG = "OneHandedGesturesSettingsFragment"

    /**
     * Action identifiers passed to GestureInputManagerWrapper.isActionSupported.
     */
    private const val GESTURE_ACTION_PRIMARY = 1
    private const val GESTURE_ACTION_DISMISS = 2

    /**
     * Global settings keys shared with whatever reads these preferences elsewhere on the device.
     */
    private const val GESTURE_PRIMARY_ACTION_PREF_NAME = "gesture_primary_action_user_preference"
    private const val GESTURE_DISMISS_ACTION_PREF_NAME = "gesture_dismiss_action_user_preference"
    private const val GESTURE_HINT_PERIOD_DAYS_PREF_NAME = "gesture_hint_period_days"

    /**
     * These day counts are the values written to the hint period setting. ONCE uses Int.MAX_VALUE
     * as its period.
     */
    @VisibleForTesting const val ALWAYS_CADENCE_IN_DAYS = 0
    @VisibleForTesting const val DAILY_CADENCE_IN_DAYS = 1
    @VisibleForTesting const val WEEKLY_CADENCE_IN_DAYS = 7
    @VisibleForTesting const val MONTHLY_CADENCE_IN_DAYS = 30
    @VisibleForTesting const val ONCE_CADENCE_IN_DAYS = Int.MAX_VALUE

    /**
     * Key of the hints category; it is visible for tests so they can locate that category.
     */
    @VisibleForTesting const val KEY_PREF_HINTS = "pref_oneHandedGestures_hints"

    private const val PREF_PRIMARY_ACTION = "pref_oneHandedGestures_primaryAction"
    private const val PREF_DISMISS_ACTION = "pref_oneHandedGestures_dismissAction"
    private const val PREF_EDUCATION_CATEGORY = "pref_oneHandedGestures_educationCategory"
    private const val PREF_EDUCATION = "pref_oneHandedGestures_education"
    private const val PREF_EDUCATION_GAME = "pref_oneHandedGestures_educationGame"
    private const val PREF_EDUCATION_DESCRIPTION = "pref_oneHandedGestures_educationDescription"
    private const val PREF_HINTS_CADENCE_ALWAYS = "pref_oneHandedGestures_hintsCadence_always"
    private const val PREF_HINTS_CADENCE_DAILY = "pref_oneHandedGestures_hintsCadence_daily"
    private const val PREF_HINTS_CADENCE_WEEKLY = "pref_oneHandedGestures_hintsCadence_weekly"
    private const val PREF_HINTS_CADENCE_MONTHLY = "pref_oneHandedGestures_hintsCadence_monthly"
    private const val PREF_HINTS_CADENCE_ONCE = "pref_oneHandedGestures_hintsCadence_once"
  }
}
