/*
 * Groups the data for the go-to-watch-face timeout choice. It holds labels and values lists, plus
 * the LongSetting and ContentResolver that onOptionSelected writes through when a value is chosen.
 * Every field starts null until set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import android.content.ContentResolver;

import com.google.android.clockwork.settings.v2.viewmodel.common.LongSetting;

import java.util.ArrayList;

public final class GoToWatchFaceSelectionDefaults {
    public static final GoToWatchFaceSelectionDefaults$Companion Companion = new GoToWatchFaceSelectionDefaults$Companion(0);
    public ContentResolver contentResolver;
    public LongSetting goToWatchFaceTimeoutSetting;
    public ArrayList labels;
    public GoToWatchFaceSelectionDefaults$$ExternalSyntheticLambda0 onOptionSelected;
    public ArrayList values;
}
