package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

/**
 * Button type values that a slider's UI state can take: DEFAULT shows the letters L and R at the
 * ends (the audio balance slider asks for it), ICON the decrease and increase icons.
 */
enum class SliderUiStateButtonType {
    DEFAULT,
    ICON,
}
