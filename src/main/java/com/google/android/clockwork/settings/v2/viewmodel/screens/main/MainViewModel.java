/*
 * Chooses which preference factories make up the main settings screen for each UI mode. The static
 * initializer builds three fixed lists: 18 standard entries, 10 retail entries and 12
 * before-pairing entries. getPreferenceFactories returns one of these lists according to the
 * mode's ordinal. The lists hold shared factory objects rather than items, so one factory instance
 * can appear in several lists, and items come from calling create on each factory.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.CellularPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.WifiPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.BrightnessPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.BrightnessPreference.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.FontSizePreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.FontSizePreference$Companion;
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.MediaVolumeSliderPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.MediaVolumeSliderPreference$Companion;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MainViewModel extends BaseMainViewModel {
    public static final MainViewModel$Companion Companion = new MainViewModel$Companion(0);
    /**
     * Built once in the static block and returned directly, so every caller gets the same list
     * instance.
     */
    public static final List retailPreferences;
    public static final List standardPreferences;
    public static final List beforePairingPreferences;

    @Override // com.google.android.clockwork.settings.v2.viewmodel.screens.main.BaseMainViewModel
    public final List getPreferenceFactories(BaseMainViewModel.UiMode uiMode) {
        // Ordinal 0 gives the standard list, 1 the retail list and 2 the before-pairing list. Any
        // other ordinal throws NoWhenBranchMatchedException. For example, a mode with ordinal 1
        // returns the 10-entry retail list. Reordering the UiMode constants would change which
        // list each mode gets.
        int ordinal = uiMode.ordinal();
        if (ordinal == 0) {
            return standardPreferences;
        }
        if (ordinal == 1) {
            return retailPreferences;
        }
        if (ordinal != 2) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return beforePairingPreferences;
    }

    /**
     * Only forwards the context; the factory lists are static and shared by every instance.
     */
    public MainViewModel(ViewModelContext context) {
        super(context);
    }

    static {
        // The array size must match the 18 assignments below. Indices 0 to 17 fix the order of the
        // standard list.
        PreferenceFactory[] preferenceFactoryArr = new PreferenceFactory[18];
        preferenceFactoryArr[0] = ConnectivityPreference.Companion;
        preferenceFactoryArr[1] = DisplayPreference.Companion;
        preferenceFactoryArr[2] = GesturesPreference.Companion;
        preferenceFactoryArr[3] = AppsPreference.Companion;
        preferenceFactoryArr[4] = ModesPreference.Companion;
        preferenceFactoryArr[5] = GooglePreference.Companion;
        preferenceFactoryArr[6] = SoundNotificationPreference.Companion;
        preferenceFactoryArr[7] = VibrationPreference.Companion;
        preferenceFactoryArr[8] = BatteryPreference.Companion;
        preferenceFactoryArr[9] = GeneralPreference.Companion;
        preferenceFactoryArr[10] = HealthPreference.Companion;
        preferenceFactoryArr[11] = LocationPreference.Companion;
        preferenceFactoryArr[12] = SafetyPreference.Companion;
        // Kept in a local because the retail and before-pairing lists reuse this factory.
        AccessibilityPreference.Companion accessibilityPreference$Companion = AccessibilityPreference.Companion;
        preferenceFactoryArr[13] = accessibilityPreference$Companion;
        preferenceFactoryArr[14] = SecurityPreference.Companion;
        preferenceFactoryArr[15] = PasswordsPreference.Companion;
        preferenceFactoryArr[16] = SystemPreference.Companion;
        // Likewise reused as the last entry of both smaller lists.
        DeveloperOptionsPreference.Companion developerOptionsPreference$Companion = DeveloperOptionsPreference.Companion;
        preferenceFactoryArr[17] = developerOptionsPreference$Companion;
        standardPreferences = CollectionsKt.listOf(preferenceFactoryArr);
        // These factories are read into locals once and reused by both lists below.
        EmergencyDialerPreference$Companion emergencyDialerPreference$Companion = EmergencyDialerPreference.Companion;
        BrightnessPreference.Companion brightnessPreference$Companion = BrightnessPreference.Companion;
        FontSizePreference$Companion fontSizePreference$Companion = FontSizePreference.Companion;
        MediaVolumeSliderPreference$Companion mediaVolumeSliderPreference$Companion = MediaVolumeSliderPreference.Companion;
        FactoryResetPreferenceMain$Companion factoryResetPreferenceMain$Companion = FactoryResetPreferenceMain.Companion;
        PowerOffPreferenceMain$Companion powerOffPreferenceMain$Companion = PowerOffPreferenceMain.Companion;
        DateTimePreferenceMain.Companion dateTimePreferenceMain$Companion = DateTimePreferenceMain.Companion;
        AboutPreferenceMain.Companion aboutPreferenceMain$Companion = AboutPreferenceMain.Companion;
        // Of the standard list's entries, only accessibility and developer options also appear in
        // this 10-entry list.
        retailPreferences = CollectionsKt.listOf(new PreferenceFactory[]{emergencyDialerPreference$Companion, accessibilityPreference$Companion, brightnessPreference$Companion, fontSizePreference$Companion, mediaVolumeSliderPreference$Companion, factoryResetPreferenceMain$Companion, powerOffPreferenceMain$Companion, dateTimePreferenceMain$Companion, aboutPreferenceMain$Companion, developerOptionsPreference$Companion});
        // The same as the retail list, with WifiPreference and CellularPreference inserted after
        // media volume, for 12 entries.
        beforePairingPreferences = CollectionsKt.listOf(new PreferenceFactory[]{emergencyDialerPreference$Companion, accessibilityPreference$Companion, brightnessPreference$Companion, fontSizePreference$Companion, mediaVolumeSliderPreference$Companion, WifiPreference.Companion, CellularPreference.Companion, factoryResetPreferenceMain$Companion, powerOffPreferenceMain$Companion, dateTimePreferenceMain$Companion, aboutPreferenceMain$Companion, developerOptionsPreference$Companion});
    }
}
