/*
 * Builds the radio group for picking the lock screen type, with three options: none, PIN and
 * pattern. Each option comes from a nested factory that asks the admin-restriction checker whether
 * its type is disabled and prepares an intent for the matching keyguard activity. A state flow
 * turns the user's current credential type into the selected position. The nested factories keep a
 * back-reference to this outer object, so they reach its navigator and the currentCredential that
 * every preference reads through a lambda.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.UserHandle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.android.internal.widget.LockPatternUtils
import com.android.internal.widget.LockscreenCredential
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.keyguard.ChooseLockPassword
import com.google.android.clockwork.settings.keyguard.ChooseLockPattern
import com.google.android.clockwork.settings.keyguard.RemoveLockActivity
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Holds the dependencies shared by the three option factories; selectionGroup is the value
 * consumers use, and building it pulls in the other lazy members.
 */
class LockScreenTypeRadioGroupFactory(
    val application: Application,
    val coroutineScope: CoroutineScope,
    val navigator: Navigator,
    val lockPatternUtils: LockPatternUtils,
) : RadioButtonSelectionGroupFactory() {

    /**
     * Preferences never copy this value; each credentialProvider lambda reads it when called, so a
     * value assigned after the preferences were created is still seen. It stays null until
     * something assigns it.
     */
    var currentCredential: LockscreenCredential? = null

    /**
     * This only logs the selected value (the option's position). Each preference gets its own
     * onSelectedCallback from create().
     */
    val optionSelectedCallback: (Any?) -> Unit = {position ->
        Log.d(TAG,"optionSelectedCallback: $position")
    }

    /**
     * The back-reference is set inside each apply block, before the list is returned, so it is in
     * place before any create() can run. If create() ran with factory unset, the lateinit access
     * would throw.
     */
    val selectionGroupFactories: List<RadioButtonFactory> by lazy {
        listOf(
            LockScreenTypeNoneFactory().apply {
                this.factory = this@LockScreenTypeRadioGroupFactory
            },
            LockScreenTypePinFactory().apply {
                this.factory = this@LockScreenTypeRadioGroupFactory
            },
            LockScreenTypePatternFactory().apply {
                this.factory = this@LockScreenTypeRadioGroupFactory
            }
        )
    }

    /**
     * flowOf emits once, so the credential type is read once per upstream run; until then the
     * state holds position 0.
     */
    val selectedOptionFlow by lazy {
        // With WhileSubscribed() and no stop timeout, the upstream stops as soon as the last
        // collector leaves. The next collector restarts it, so the credential type is read again
        // whenever the group is collected anew.
        flowOf(0)
            // The emitted value is ignored; the current credential type is read on each emission.
            .map {
                // Reads the type for the calling process's user. For example, a PIN credential
                // yields 1 and a pattern yields 2; any type not listed here also falls to 0, the
                // same as a password.
                when (lockPatternUtils.getCredentialTypeForUser(UserHandle.myUserId())) {
                    LockPatternUtils.CREDENTIAL_TYPE_PASSWORD -> 0
                    LockPatternUtils.CREDENTIAL_TYPE_PIN -> 1
                    LockPatternUtils.CREDENTIAL_TYPE_PATTERN -> 2
                    else -> 0
                }
            }
            .stateIn(
                coroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 0
            )
    }

    /**
     * Built lazily from the two lazy values above.
     */
    val selectionGroup by lazy {
        // Gives the group the state flow as its selected value and the three factories as its
        // options; the group decides when each factory's create() is called.
        RadioButtonSelectionGroup(
            application = application,
            coroutineScope = coroutineScope,
            selectionValueState = selectedOptionFlow,
            options = selectionGroupFactories,
            optionSelectedCallback = optionSelectedCallback
        )
    }

    /**
     * Builds the "none" option. Unlike the other two options, it wires in lockPatternUtils and an
     * intent to RemoveLockActivity.
     */
    private class LockScreenTypeNoneFactory : RadioButtonFactory {
        lateinit var factory: LockScreenTypeRadioGroupFactory

        override fun create(
            application: Application,
            scope: CoroutineScope,
            position: Int,
            onSelectedCallback: () -> Unit
        ): RadioButtonPreference {
            val navigator = factory.navigator
            // The intent is built on the application context, and starting an activity outside an
            // activity context needs FLAG_ACTIVITY_NEW_TASK.
            val removeLockActivityIntent = Intent(
                application,
                RemoveLockActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Every create() call builds a fresh dependency set; nothing is cached between options
            // or calls.
            val deps = LockScreenTypePreferenceUtilsKt.createLockScreenTypeDependencies(application)
            // The three factories call this with the same last two arguments and a first argument
            // of 1, 2 or 3. A true result makes the option render disabled.
            val disableNone = deps.lockTypeDisabledChecker.isLockTypeDisabled(1, 0, false)

            // When disabled, the option shows the admin-disabled subtitle and cannot be used. When
            // enabled, only the label is given, so the other fields keep RadioButtonUiState's
            // defaults.
            val uiState = if (disableNone) {
                RadioButtonItemAdapter.RadioButtonUiState(
                    isEnabled = false,
                    label = StringResourceProvider.FromResource(R.string.action_lock_none, emptyList()),
                    // if disabled, provide subtitle explain why
                    secondaryLabel = StringResourceProvider.FromResource(
                        R.string.disabled_by_admin,
                        emptyList()
                    )
                )
            } else RadioButtonItemAdapter.RadioButtonUiState(
                label = StringResourceProvider.FromResource(R.string.action_lock_none, emptyList())
            )

            val radioButtonPreference = LockScreenTypeNonePreference().apply {
                this.navigator = navigator
                this.onSelectedCallback = onSelectedCallback
                lockPatternUtils = deps.lockPatternUtils
                this.removeLockActivityIntent = removeLockActivityIntent
                // The lambda defers the read, so the preference gets whatever currentCredential
                // holds at the moment it acts, not at creation time.
                credentialProvider = { factory.currentCredential }
                initialState = uiState
            }.apply {
                // The key ties this preference to its entry in PrefKeys; the other two options use
                // their own keys.
                key = PrefKeys.LOCK_SCREEN_TYPE_NONE.key }
            return radioButtonPreference
        }
    }

    /**
     * Builds the PIN option. It follows the same steps as the none option but launches
     * ChooseLockPassword instead.
     */
    private class LockScreenTypePinFactory : RadioButtonFactory {
        lateinit var factory: LockScreenTypeRadioGroupFactory

        override fun create(
            application: Application,
            scope: CoroutineScope,
            position: Int,
            onSelectedCallback: () -> Unit
        ): RadioButtonPreference {
            val navigator = factory.navigator
            val deps = LockScreenTypePreferenceUtilsKt.createLockScreenTypeDependencies(application)
            val disablePassword = deps.lockTypeDisabledChecker.isLockTypeDisabled(2, 0, false)

            val intent = Intent(application, ChooseLockPassword::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Only this option adds an extra. It passes DevicePolicyManager's numeric password
                // quality under "lockscreen.password_type" to ChooseLockPassword.
                putExtra(
                    "lockscreen.password_type",
                    DevicePolicyManager.PASSWORD_QUALITY_NUMERIC
                )
            }

            val uiState = if (disablePassword) {
                RadioButtonItemAdapter.RadioButtonUiState(
                    isEnabled = false,
                    label = StringResourceProvider.FromResource(R.string.action_lock_pin, emptyList()),
                    secondaryLabel = StringResourceProvider.FromResource(
                        R.string.disabled_by_admin,
                        emptyList()
                    )
                )
            } else RadioButtonItemAdapter.RadioButtonUiState(
                    label = StringResourceProvider.FromResource(R.string.action_lock_pin, emptyList())
            )

            // PIN and pattern preferences take their launch intent through intent and get no
            // lockPatternUtils, unlike the none option.
            val radioButtonPreference = LockScreenTypePinPreference().apply {
                this.navigator = navigator
                this.onSelectedCallback = onSelectedCallback
                this.intent = intent
                credentialProvider = { factory.currentCredential }
                initialState = uiState
            }.apply {
                key = PrefKeys.LOCK_SCREEN_TYPE_PIN.key }
            return radioButtonPreference
        }
    }

    /**
     * Builds the pattern option, using the same flow as the PIN option but with no extras on the
     * ChooseLockPattern intent.
     */
    private class LockScreenTypePatternFactory : RadioButtonFactory {
        lateinit var factory: LockScreenTypeRadioGroupFactory

        override fun create(
            application: Application,
            scope: CoroutineScope,
            position: Int,
            onSelectedCallback: () -> Unit
        ): RadioButtonPreference {
            val navigator = factory.navigator
            val deps = LockScreenTypePreferenceUtilsKt.createLockScreenTypeDependencies(application)
            // The admin check is the same call as in the other factories, with 3 as its first
            // argument.
            val disablePattern = deps.lockTypeDisabledChecker.isLockTypeDisabled(3, 0, false)

            val intent = Intent(
                application,
                ChooseLockPattern::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val uiState = if (disablePattern) {
                RadioButtonItemAdapter.RadioButtonUiState(
                    isEnabled = false,
                    label = StringResourceProvider.FromResource(R.string.action_lock_pattern, emptyList()),
                    secondaryLabel = StringResourceProvider.FromResource(
                        R.string.disabled_by_admin,
                        emptyList()
                    )
                )
            } else RadioButtonItemAdapter.RadioButtonUiState(
                    label = StringResourceProvider.FromResource(R.string.action_lock_pattern, emptyList())
            )

            // Here too, credentialProvider reads the outer factory's currentCredential lazily, so
            // all three options observe one shared value.
            val radioButtonPreference = LockScreenTypePatternPreference().apply {
                this.navigator = navigator
                this.onSelectedCallback = onSelectedCallback
                this.intent = intent
                credentialProvider = { factory.currentCredential }
                initialState = uiState
            }.apply {
                key = PrefKeys.LOCK_SCREEN_TYPE_PATTERN.key }
            return radioButtonPreference
        }
    }
}

/**
 * File-private, so the tag is only used by the debug log in optionSelectedCallback.
 */
private const val TAG =
    "LockScreenTypeRadioGroupFactory"
