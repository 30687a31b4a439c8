package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider

/**
 * Adapter for [com.google.android.clockwork.settings.v2.ui.components.items.OpenOnPhoneDialog].
 *
 * @param dialogItemName A string that represents the [itemName] which is used to identify this
 *   [DialogAdapter] in the global dialog map managed by [DialogViewModel].
 * @param messageText A user visible string displayed in the dialog.
 * @param preConfirmationConfig A [PreConfirmationConfig] that contains
 *   all the configurations related to the helper dialog that shows up before the user clicks the "Open" button.
 */
class OpenOnPhoneDialogAdapter(
  dialogItemName: String,

) : DialogAdapter(dialogItemName) {

  /**
   * Must be assigned before the dialog reads it. An unassigned lateinit property throws
   * UninitializedPropertyAccessException when read.
   */
  lateinit var messageText: StringResourceProvider.FromResource

  /**
   * Null for the basic dialog without a prompt. Its onConfirmAction defaults to null, so callers
   * must handle the case where no action is set.
   */
  var preConfirmationConfig: PreConfirmationConfig? = null

  /** The user confirmed the pre-confirmation dialog: runs its action and closes the dialog. */
  fun confirm() {
    preConfirmationConfig?.onConfirmAction?.invoke()
    hide()
  }

  /**
   * Defines the configuration of the dialog that shows up before the user clicks the "Open" button.
   * This dialog is a secondary action to show when necessary.
   *
   * @param preConfirmationTitle The title of the dialog.
   * @param preConfirmationMessage A user visible message in the dialog.
   * @param onConfirmAction A lambda that runs after the dialog is confirmed.
   */
  data class PreConfirmationConfig(
    val preConfirmationTitle: StringResourceProvider.FromResource,
    val preConfirmationMessage: StringResourceProvider.FromResource,
    var onConfirmAction: (() -> Unit)? = null
  )
}
