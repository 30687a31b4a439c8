package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

/**
 * Button type values that a slider's UI state can take.
 */
enum class SliderUiStateButtonType {
    DEFAULT,
    AUDIO_BALANCE,
}
