/*
 * Chooses which preference factories the main settings screen gets for a UI mode. Mode 0 gets a
 * list built here in a fixed order, with the buttons entry included only when the application's
 * non-glanceable support reports the buttons menu enabled. Modes 1 and 2 reuse lists held by
 * MainViewModel, and any other ordinal goes to a helper call.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.main;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.AccessibilityPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.AppsPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.BaseMainViewModel;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.BatteryPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.ConnectivityPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.DeveloperOptionsPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.DisplayPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.GeneralPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.GesturesPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.GooglePreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.HealthPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.LocationPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.MainViewModel;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.ModesPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.PasswordsPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.SafetyPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.SecurityPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.SoundNotificationPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.SystemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.main.VibrationPreference;
import com.google.android.wearable.pixel.settings.v2.viewmodel.common.NonGlanceableSupportKt;

import java.util.List;


public final class PixelWatchMainViewModel extends BaseMainViewModel {
    public PixelWatchMainViewModel(ViewModelContext viewModelContext) {
        super(viewModelContext);
    }

    @Override
    public final List getPreferenceFactories(BaseMainViewModel.UiMode uiMode) {
        // The switch is on ordinal position, so reordering the UiMode constants changes which list
        // each mode receives. A null uiMode throws NullPointerException here.
        switch (uiMode.ordinal()) {
            case 0:
                // The builder keeps insertion order, so the order of the add calls below is the
                // order of the returned list.
                List preferences = new java.util.ArrayList();
                preferences.add(ConnectivityPreference.Companion);
                preferences.add(DisplayPreference.Companion);
                preferences.add(GesturesPreference.Companion);
                // The flag is read through the application held in the inherited viewModelContext
                // on every call in this mode. When it is off, the buttons entry is skipped and
                // Apps directly follows Gestures.
                if (NonGlanceableSupportKt.getNonGlanceableSupport(getViewModelContext().application).buttonsMenuEnabled) {
                    preferences.add(ButtonsPreference.Companion);
                }
                preferences.add(AppsPreference.Companion);
                preferences.add(ModesPreference.Companion);
                preferences.add(GooglePreference.Companion);
                preferences.add(SoundNotificationPreference.Companion);
                preferences.add(VibrationPreference.Companion);
                preferences.add(BatteryPreference.Companion);
                preferences.add(GeneralPreference.Companion);
                preferences.add(HealthPreference.Companion);
                preferences.add(LocationPreference.Companion);
                preferences.add(SafetyPreference.Companion);
                preferences.add(AccessibilityPreference.Companion);
                preferences.add(SecurityPreference.Companion);
                preferences.add(PasswordsPreference.Companion);
                preferences.add(SystemPreference.Companion);
                preferences.add(DeveloperOptionsPreference.Companion);
                // Example: with the flag on, the result holds 19 factories; with it off, it holds
                // 18.
                return preferences;

            // Both fixed modes return a list already held by MainViewModel instead of building
            // one, so every call for that mode gets the same list object.
            case 1:
                MainViewModel.Companion.getClass();
                return MainViewModel.retailPreferences;

            case 2:
                MainViewModel.Companion.getClass();
                return MainViewModel.beforePairingPreferences;

            default:
                // Any ordinal above 2 reaches this helper. The null is returned only if the helper
                // returns normally.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
