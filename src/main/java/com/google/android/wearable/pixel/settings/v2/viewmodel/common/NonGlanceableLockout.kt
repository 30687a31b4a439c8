/*
 * Works out whether smart input may be used by merging bedtime mode, theater mode and the secure
 * TalkBack setting into one stream of DisplayStatus values. Modes the device's mode manager lacks
 * count as never active. When several conditions hold, the first in the order bedtime, theater,
 * TalkBack decides the caption.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.common

import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import kotlinx.coroutines.CoroutineScope
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.wearable.pixel.settings.common.CoroutineScopeExecutor
import com.google.android.wearable.pixel.settings.common.ModeManagerWrapperKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class NonGlanceableLockout(app: Application) {
    var application: Application = app

    /** Why smart input is locked out, with the caption shown then; only ENABLED leaves it usable. */
    enum class DisplayStatus(val caption: StringResourceProvider?, val enabled: Boolean) {
        BEDTIME_MODE_ON(StringResourceProvider.FromResource(R.string.pref_bedtimeModeOnSummary, emptyList()), false),
        THEATER_MODE_ON(StringResourceProvider.FromResource(R.string.pref_theaterModeOnSummary, emptyList()), false),
        TALKBACK_MODE_ON(StringResourceProvider.FromResource(R.string.pref_talkbackModeOnSummary, emptyList()), false),
        ENABLED(null, true),
    }

    fun createSmartInputDisplayStatusFlow(
        scope: CoroutineScope
    ): Flow<DisplayStatus> {
        // The executor wraps the caller's scope and is handed to both mode activity flows.
        val executor = CoroutineScopeExecutor(scope)
        // The setting is read as an int-backed boolean and defaults to false when unset.
        val talkbackEnabledSetting =
            application
                .settingsOf()
                .secure
                .intBackedBoolean("wear_talkback_enabled", false)
        val modeManagerWrapper = ModeManagerWrapperKt.getModeManagerWrapper(application)

        // A null mode becomes a constant false flow, so combine still receives a value for it and
        // can emit.
        val bedtimeFlow =
            modeManagerWrapper.bedtimeMode?.isActiveFlow(executor) ?: flowOf(false)
        val theaterFlow =
            modeManagerWrapper.theaterMode?.isActiveFlow(executor) ?: flowOf(false)

        // combine emits only after all three flows have produced a value, then again on any
        // change. For example, bedtime and TalkBack both on gives BEDTIME_MODE_ON.
        return combine(bedtimeFlow, theaterFlow, talkbackEnabledSetting.observe()) {
            bedtimeEnabled,
            theaterEnabled,
            talkbackEnabled ->
            when {
                bedtimeEnabled -> DisplayStatus.BEDTIME_MODE_ON
                theaterEnabled -> DisplayStatus.THEATER_MODE_ON
                talkbackEnabled -> DisplayStatus.TALKBACK_MODE_ON
                else -> DisplayStatus.ENABLED
            }
        }
    }
}
