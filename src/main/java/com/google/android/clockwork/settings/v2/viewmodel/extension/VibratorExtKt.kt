/*
 * Plays a sample vibration after a delay, with a file-level job shared by all callers so that a
 * new request replaces the pending one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.extension

import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private var previewVibrationJob: Job? = null // 用于存储当前启动预览功能的协程作业

fun Vibrator.vibrateSample(
    scope: CoroutineScope,
    vibrationEffect: VibrationEffect,
    vibrateWhichUsage: Int,
    delayTime: Long,
) {
    // Cancelling the old job and any vibration for this usage first means rapid calls play only
    // the latest sample.
    previewVibrationJob?.cancel()

    cancel(vibrateWhichUsage) // 立即取消可能正在进行的震动

    previewVibrationJob = scope.launch {
        delay(delayTime) // 延迟

        // 定义预览振动属性
        val attributes = VibrationAttributes.Builder().setUsage(vibrateWhichUsage.toByte().toInt())
            .setFlags(
                VibrationAttributes.FLAG_INVALIDATE_SETTINGS_CACHE or
                    VibrationAttributes.FLAG_BYPASS_INTERRUPTION_POLICY,
            ).build()

        vibrate(vibrationEffect, attributes) // 进行一个预览振动
    }
}
