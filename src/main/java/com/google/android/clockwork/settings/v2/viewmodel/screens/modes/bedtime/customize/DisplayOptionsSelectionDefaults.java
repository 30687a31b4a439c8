package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

public final class DisplayOptionsSelectionDefaults {
}
