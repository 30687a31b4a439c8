package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.Context
import android.view.inputmethod.InputMethodManager

import kotlinx.coroutines.CoroutineScope

import com.google.android.clockwork.settings.v2.viewmodel.common.InputMethodsChecker
import com.google.android.clockwork.settings.v2.viewmodel.common.StringSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings

import java.text.Collator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Data source for virtual keyboard settings.
 *
 * Allows checking which keyboards are installed and enabled, and toggling their status.
 */
class VirtualKeyboardDataSource {
    /**
     * Both must be set before loadKeyboards or setKeyboardEnabled runs.
     */
    lateinit var context: Context
    lateinit var scope: CoroutineScope

    private val _availableKeyboards = MutableStateFlow(emptyList<AvailableKeyboard>())
    val availableKeyboards: StateFlow<List<AvailableKeyboard>> = _availableKeyboards.asStateFlow()

    /**
     * Loads the list of available virtual keyboards from the system and merges it with the currently
     * enabled keyboards settings.
     *
     * The function gathers installed IMEs, skips those whose package is not permitted by
     * `InputMethodsChecker` and auxiliary IMEs that are not enabled, and determines if they are
     * currently enabled.
     */
    fun loadKeyboards() {
        scope.launch(Dispatchers.IO) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val packageManager = context.packageManager
            val inputMethodsChecker = InputMethodsChecker(context)
            val inputMethods = imm.inputMethodList

            // 1. Get the explicitly enabled IMEs
            val enabledIds = imm.enabledInputMethodList.map { it.id }.toSet()
            val settings = context.contentResolver.settings
            // 2. Current default IME for disabling toggle on default IME.
            val defaultIme =
                StringSetting(
                    settings.contentResolver,
                    settings.secure.scope,
                    "default_input_method",
                    null,
                )

            // 3. Filter the installed IMEs.
            val allInputMethods = inputMethods.filter {
                // Check against the permitted packages
                val permittedPackages = inputMethodsChecker.permittedPackagesCache
                // A null cache means no package restriction applies.
                if (permittedPackages != null && it.packageName !in permittedPackages) {
                    return@filter false
                }
                // Auxiliary keyboards are only listed while enabled.
                !(it.isAuxiliaryIme && it.id !in enabledIds)
            }

            // 4. Map to our data class
            val collator = Collator.getInstance()
            // Labels are sorted with the locale's Collator rather than by raw code points.
            val result = allInputMethods.map {
                val label = it.loadLabel(packageManager).toString()
                val isEnabled = it.id in enabledIds
                // The current default IME cannot be toggled off. If no default is set, every
                // keyboard stays toggleable.
                val isToggleEnabled =
                    it.id !=
                        defaultIme.scope.getString(
                            defaultIme.contentResolver,
                            defaultIme.key,
                            defaultIme.default,
                        )

                AvailableKeyboard(
                    id = it.id,
                    label = label,
                    isEnabled = isEnabled,
                    isToggleEnabled = isToggleEnabled
                )
            }.sortedWith { a, b ->
                collator.compare(a.label, b.label) }
            _availableKeyboards.value = result
        }
    }

    /**
     * Enables or disables a specific input method and refreshes the keyboard list.
     */
    fun setKeyboardEnabled(imeId: String, enabled: Boolean) {
        scope.launch(Dispatchers.IO) {
            val settings = context.contentResolver.settings
            val secureSetting =
                StringSetting(
                    settings.contentResolver,
                    settings.secure.scope,
                    "enabled_input_methods",
                    "",
                )

            // The setting is a colon-separated list. Empty pieces are dropped, so "a::b" gives {a,
            // b} and an empty value gives an empty set. The set also removes duplicate ids.
            val currentIds = secureSetting.scope
                .getString(secureSetting.contentResolver, secureSetting.key, secureSetting.default)!!
                .split(':')
                .filter { it.isNotEmpty() }
                .toMutableSet()

            // Adding an id that is already present, or removing one that is absent, leaves the set
            // unchanged.
            if (enabled) {
                currentIds.add(imeId)
            } else {
                currentIds.removeAll { it.split(';')[0] == imeId }
            }

            // For example, {a, b} becomes "a:b", and an empty set writes "".
            val newIds = currentIds.joinToString(":")
            secureSetting.scope.putString(secureSetting.contentResolver, secureSetting.key, newIds)
            // Reload after the write so the list shows the new enabled state. This runs in its own
            // coroutine.
            loadKeyboards()
        }
    }
}
