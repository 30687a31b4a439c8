package com.google.android.clockwork.settings.v2.viewmodel.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources

/**
 * Text that is resolved during composition, from a resource, a plural or a literal string.
 */
sealed class StringResourceProvider {
  /** Resolves the text within the current composition. */
  @Composable abstract fun get(): String

  data class FromResource(val resId: Int, val args: List<Any?> = emptyList()) :
    StringResourceProvider() {
    @Composable
    override fun get(): String {
      // Nested providers are resolved to text first, so the format string gets their strings
      // rather than the provider objects.
      val args = args.map { if (it is StringResourceProvider) it.get() else it }.toTypedArray()
      val resources = LocalResources.current
      // Without arguments the text is taken as written (as stringResource(id) does), so a string
      // that also serves a caller with arguments does not fail to format.
      return if (args.isEmpty()) resources.getString(resId) else resources.getString(resId, *args)
    }

    /** Returns the entry name of [resId]. */
    fun getResourceName(context: Context): String =
      context.resources.getResourceEntryName(resId)
  }

  data class FromPlural(val resId: Int, val quantity: Int, val args: List<Any?>) :
    StringResourceProvider() {
    @Composable
    override fun get(): String {
      val args = args.map { if (it is StringResourceProvider) it.get() else it }.toTypedArray()
      val resources = LocalResources.current
      // quantity only picks the plural form, so args must still fill the placeholders, e.g.
      // quantity 3 with args [3].
      return resources.getQuantityString(resId, quantity, *args)
    }
  }

  data class FromString(val text: String) : StringResourceProvider() {
    @Composable
    override fun get(): String = text
  }

  companion object {
    /** A string resource with its format arguments. */
    fun fromResource(resId: Int, vararg args: Any?): FromResource = FromResource(resId, args.toList())

    /** Same as [fromResource]. */
    fun resource(resId: Int, vararg args: Any?): FromResource = fromResource(resId, *args)
  }
}
