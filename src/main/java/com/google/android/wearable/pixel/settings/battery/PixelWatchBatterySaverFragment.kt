package com.google.android.wearable.pixel.settings.battery

import com.google.android.clockwork.settings.system.BatterySaverFragment

/** The battery saver screen of this watch; the fragment provider lists it in place of the base one. */
class PixelWatchBatterySaverFragment : BatterySaverFragment()
