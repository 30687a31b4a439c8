/*
 * Builds a button preference that opens a selection dialog over a fixed list of CustomActionEntry
 * choices, backed by an integer setting that each subclass supplies through getSetting. create
 * reads the setting and wraps it with the application and coroutine scope in a GroupFactory. From
 * that it builds a RadioButtonSelectionGroup whose state follows the setting's flow and whose
 * selection writes an Int back into the setting. The group is handed to the dialog adapter. A
 * coroutine then keeps the button summary in step with the setting. createGroupFactoryForTesting
 * repeats the GroupFactory construction without building the button.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions

import android.app.Application
import android.content.ContentResolver

import androidx.annotation.VisibleForTesting

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class CustomActionGroupPreference(
  val buttonKey: PrefKeys,
  val buttonLabel: Int,
  val dialogTitle: Int,
  val entries: List<CustomActionEntry>,
) : PreferenceFactory {

  /**
   * Called with the application's content resolver once in each create and once in each
   * createGroupFactoryForTesting call.
   */
  @VisibleForTesting
  abstract fun getSetting(contentResolver: ContentResolver): IntSetting

  override fun create(context: PreferenceContext): ItemPreference {
    val contentResolver: ContentResolver =
      context.application.contentResolver
    val setting = getSetting(contentResolver)
    // Here the factory only carries the application, scope and setting into the group built below.
    val groupFactory =
      GroupFactory(
        this@CustomActionGroupPreference,
        context.application,
        context.coroutineScope,
        setting,
      )
    return Button().apply {
      // Must be assigned before clickBehavior, since the dialog adapter reads this lateinit
      // property, and reading it earlier would throw.
      selectionGroup =
        RadioButtonSelectionGroup(
          groupFactory.application,
          groupFactory.scope,
          groupFactory.setting.asStateFlow(groupFactory.scope, groupFactory.setting.value),
          { groupFactory.setting.value = it as Int },
          entries,
        )
      this.setting = setting
      key = buttonKey.key
      initialState =
        ButtonItemAdapter.ButtonUiState(
          title = StringResourceProvider.FromResource(buttonLabel)
        )
      clickBehavior =
        ButtonClickBehavior.ShowSelectionDialog().apply {
          adapter =
            SelectionDialogAdapter(
              buttonKey.name,
              StringResourceProvider.FromResource(dialogTitle),
              null,
              selectionGroup,
            )
        }
      // Runs for the life of the coroutine scope. Each value the setting emits is mapped to an
      // entry label through getLabelFor, and only the summary field of the UI state is replaced.
      context.coroutineScope.launch {
        setting.observe().collect { value ->
          adapter.emitUiState {
            copy(summary = selectionGroup.getLabelFor(value))
          }
        }
      }
    }
  }

  /**
   * All five lateinit properties are set by create; a Button built any other way must set them
   * before they are read.
   */
  class Button : ButtonPreference() {
    override lateinit var key: String
    override lateinit var initialState: ButtonItemAdapter.ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog

    lateinit var selectionGroup: RadioButtonSelectionGroup
    lateinit var setting: IntSetting
  }

  /**
   * The preference argument is not kept as a property.
   */
  class GroupFactory(
    preference: CustomActionGroupPreference,
    val application: Application,
    val scope: CoroutineScope,
    val setting: IntSetting,
  ) : RadioButtonSelectionGroupFactory()

  /**
   * Calls getSetting again, so the factory receives a setting obtained separately from any one
   * that create used.
   */
  @VisibleForTesting
  fun createGroupFactoryForTesting(
    application: Application,
    scope: CoroutineScope,
  ): GroupFactory {
    val contentResolver: ContentResolver =
      application.contentResolver
    return GroupFactory(
      this@CustomActionGroupPreference,
      application,
      scope,
      getSetting(contentResolver),
    )
  }
}
