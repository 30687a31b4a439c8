package com.google.android.wearable.pixel.settings.v2.viewmodel.common

import android.app.Application
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.wearable.pixel.settings.common.CoroutineScopeExecutor
import com.google.android.wearable.pixel.settings.common.getModeManagerWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class NonGlanceableLockout {
    /**
     * Must be assigned before createSmartInputDisplayStatusFlow is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun createSmartInputDisplayStatusFlow(
        scope: CloseableCoroutineScope
    ): Flow<DisplayStatus> {
        val executor = CoroutineScopeExecutor(scope)
        val talkbackEnabledSetting =
            application
                .settingsOf()
                .secure
                .intBackedBoolean("wear_talkback_enabled", false)
        val modeManagerWrapper = application.getModeManagerWrapper()

        // A device without a bedtime or theater mode treats that mode as always inactive.
        val bedtimeFlow =
            modeManagerWrapper.bedtimeMode?.isActiveFlow(executor) ?: flowOf(false)
        val theaterFlow =
            modeManagerWrapper.theaterMode?.isActiveFlow(executor) ?: flowOf(false)

        // Nothing is emitted until all three sources have produced a value.
        return combine(bedtimeFlow, theaterFlow, talkbackEnabledSetting.observe()) {
            bedtimeEnabled,
            theaterEnabled,
            talkbackEnabled ->
            when {
                // Bedtime outranks theater mode, which outranks TalkBack, so only the
                // highest-priority active state is reported.
                bedtimeEnabled -> DisplayStatus.BEDTIME_MODE_ON
                theaterEnabled -> DisplayStatus.THEATER_MODE_ON
                talkbackEnabled -> DisplayStatus.TALKBACK_MODE_ON
                else -> DisplayStatus.ENABLED
            }
        }
    }
}
