/*
 * Builds a settings list screen by running each preference factory against one shared
 * PreferenceContext and publishing the item adapters. initialize calls instantiatePreferences,
 * which maps preferenceFactories in order, then keeps only each result's adapter. The context is
 * created lazily on first use, so viewModelContext must be available by then.
 */
package com.google.android.clockwork.settings.v2.viewmodel.base

import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.tracing.Trace
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer

abstract class PreferenceListScreenViewModel : ViewModelBase() {
  /**
   * Built once and reused, so all factories and repeated instantiatePreferences calls share one
   * context and one createSharedResources result.
   */
  protected val finalContext: PreferenceContext by lazy {
    PreferenceContext(
      application = viewModelContext.application,
      navigator = viewModelContext.navigator,
      coroutineScope = viewModelScope,
      screenArguments = viewModelContext.screenArguments,
      sharedResources = createSharedResources(),
      onResumeFlow = onResumeFlow,
    )
  }

  override val tracer: Tracer by Tracer.delegate()

  abstract val viewModelContext: ViewModelContext

  abstract val preferenceFactories: List<PreferenceFactory>

  /**
   * Invoked only when finalContext is first built.
   */
  open fun createSharedResources(): Map<Any, Any> {
    return emptyMap()
  }

  abstract val screenTitle: StringResourceProvider

  override fun initialize() {
    val tag = tracer.tag
    // Tracing sections are only recorded on non-user builds.
    if (Build.TYPE != "user") {
      // Logging is gated apart from tracing: the debug line also needs the SettingsTracer log tag
      // enabled.
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.initialize")
      }
      Trace.beginSection("$tag.initialize")
      try {
        _itemAdapters.value = instantiatePreferences().map { it.adapter }
      } finally {
        Trace.endSection()
      }
      // Returns early so the adapters are not built twice.
      return
    }
    _itemAdapters.value = instantiatePreferences().map { it.adapter }
  }

  fun instantiatePreferences(): List<ItemPreference> {
    val tag = tracer.tag
    if (Build.TYPE != "user") {
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.instantiatePreferences")
      }
      Trace.beginSection("$tag.instantiatePreferences")
      try {
        // Each call invokes every factory again; no factories gives an empty list.
        return preferenceFactories.map { it.create(finalContext) }
      } finally {
        Trace.endSection()
      }
    }
    return preferenceFactories.map { it.create(finalContext) }
  }
}
