package com.google.android.wearable.pixel.settings

import com.google.android.wearable.pixel.settings.Setting.BooleanSetting
import com.google.android.wearable.pixel.settings.Setting.ProtoSetting

/**
 * The settings of the watch's own settings provider that this app reads and writes. Ids are grouped
 * by feature (0x1xxx raise to talk, 0x2xxx charging, 0x3xxx input, 0x4xxx bedtime, 0x5xxx
 * non-glanceable state, 0x6xxx assistance); some callers name an id directly (0x1006 voice
 * sensitivity, 0x3001 smart reply allow list, 0x4003 media pause availability).
 */
object PixelWatchGlobalSettings {
    object Google {
        @JvmField val RAISE_TO_TALK = BooleanSetting(0x1001)
        @JvmField val RAISE_TO_TALK_SUPPORTED = BooleanSetting(0x1002)
        @JvmField val RAISE_TO_TALK_INDICATOR = BooleanSetting(0x1003)
        @JvmField val RAISE_TO_TALK_MEDIATED = BooleanSetting(0x1004)
        @JvmField val RAISE_TO_TALK_GEMINI_ENABLED = BooleanSetting(0x1005)
        @JvmField val ADAPTIVE_CHARGING = BooleanSetting(0x2001)
        @JvmField val AUTO_BEDTIME_MODE_SUPPORTED = BooleanSetting(0x4001)
        @JvmField val PAUSE_MEDIA_WHILE_BEDTIME_MODE = BooleanSetting(0x4002)

        /** The bedtime schedule ([com.google.android.wearable.pixel.settings.proto.BedtimeSchedule]). */
        @JvmField val BEDTIME_SCHEDULE = ProtoSetting(0x4005)
        @JvmField val GLANCEABLE_STATE_SENSOR_SUPPORTED = BooleanSetting(0x5001)
        @JvmField val REDUCE_FALSE_TOUCH_IN_NON_GLANCEABLE = BooleanSetting(0x5002)
        @JvmField val REDUCE_FALSE_CROWN_IN_NON_GLANCEABLE = BooleanSetting(0x5003)
        @JvmField val PROACTIVE_ASSISTANCE_SUPPORTED = BooleanSetting(0x6001)
        @JvmField val MAGIC_CUE_AVAILABLE = BooleanSetting(0x6002)
    }
}
