/*
 * Bundles what a preference factory is given to build its item: application, navigator, coroutine
 * scope, screen arguments, shared resources and a resume signal.
 */
package com.google.android.clockwork.settings.v2.viewmodel.base

import android.app.Application
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.ui.navigation.ScreenArguments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

data class PreferenceContext(
  @JvmField val application: Application,
  @JvmField val navigator: Navigator,
  @JvmField val coroutineScope: CoroutineScope,
  @JvmField val screenArguments: ScreenArguments,
  @JvmField val sharedResources: Map<Any, Any>,
  @JvmField val onResumeFlow: SharedFlow<Unit>,
)
