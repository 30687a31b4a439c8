/*
 * Builds one vibration speed radio button per index. The key is the entry prefix plus the index,
 * the title comes from the labels array, and the selection value is parsed from the values array
 * at the same index. The two arrays must therefore line up, and the fields are fenced before the
 * preference is returned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory;

import java.lang.invoke.VarHandle;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class VibrationWatchSpeedEntryPreference$Companion implements RadioButtonFactory {

    private VibrationWatchSpeedEntryPreference$Companion() {
    }

    public VibrationWatchSpeedEntryPreference$Companion(int marker) {
        this();
    }

    @Override
    public final RadioButtonPreference create(Application app, CoroutineScope coroutineScope, int index, kotlin.jvm.functions.Function0<kotlin.Unit> onSelect) {
        VibrationWatchSpeedEntryPreference preference = new VibrationWatchSpeedEntryPreference();
        preference.onSelect = onSelect;
        preference.key = PrefKeys.VIBRATION_WATCH_SPEED_ENTRY_PREFIX.key + index;
        // An index outside the labels array throws ArrayIndexOutOfBoundsException. For index 2,
        // the key ends in 2 and the title is the third label.
        String title = Objects.requireNonNull(app.getResources().getStringArray(R.array.a11y_vibration_speed_labels)[index]);
        preference.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, new StringResourceProvider.FromString(title), null, false);
        String value = app.getResources().getStringArray(R.array.a11y_vibration_speed_values)[index];
        // A value that is not a decimal integer throws NumberFormatException out of create.
        preference.selectionValue = Integer.parseInt(value);
        VarHandle.storeStoreFence();
        return preference;
    }
}
