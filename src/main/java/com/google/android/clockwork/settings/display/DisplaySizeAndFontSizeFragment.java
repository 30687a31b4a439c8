/*
 * Builds a screen in code with two radio groups: one writes the system font scale, the other
 * forces the display density. Font rows store their scale as text in the entry value, and density
 * rows store their density in dpi. Each group's helper starts on the row that matches the current
 * setting. Its listener parses the checked row's entry value back into a number and applies it.
 */
package com.google.android.clockwork.settings.display;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManagerGlobal;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.List;

/**
 * Text size and display size. Text sizes set the font scale (Settings.System font_scale); display
 * sizes are the densities {@link DisplaySizeCalculator} offers around the device's own density,
 * forced through the window manager.
 */
public class DisplaySizeAndFontSizeFragment extends SettingsPreferenceFragmentCompat {
    private static final String TAG = "DisplaySizeAndFontSize";
    /** Font scales offered, smallest first. */
    static final float[] FONT_SCALES = {0.85f, 1.0f, 1.15f, 1.3f};
    /** Narrowest screen width, in dp, a display size may leave. */
    static final int MIN_TARGET_DISPLAY_WIDTH_DP = 180;
    /** Smallest change of screen width, in dp, between two display sizes. */
    static final int MIN_STEP_SIZE_DP = 10;

    public RadioGroupPreferenceScreenHelperCompat mFontSizeHelper;
    public RadioGroupPreferenceScreenHelperCompat mDisplaySizeHelper;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        Context context = getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.display_text_size_title);
        setPreferenceScreen(screen);

        PreferenceCategory fontSizes = new PreferenceCategory(context);
        fontSizes.setKey("pref_fontSizes");
        fontSizes.setTitle(R.string.display_text_size_title);
        screen.addPreference(fontSizes);
        // The label array needs at least one entry per font scale, or the loop below throws
        // ArrayIndexOutOfBoundsException.
        String[] fontLabels = context.getResources().getStringArray(R.array.font_size_labels);
        for (int i = 0; i < FONT_SCALES.length; i++) {
            // Rows are added in the same order as FONT_SCALES, so row i of this category is scale
            // i; the checking loop below relies on that.
            fontSizes.addPreference(radio(context, "pref_fontSize_" + i, fontLabels[i],
                    Float.toString(FONT_SCALES[i])));
        }
        mFontSizeHelper = new RadioGroupPreferenceScreenHelperCompat(fontSizes);
        // An unset font scale reads as 1.0, which checks the second row.
        float fontScale = Settings.System.getFloat(context.getContentResolver(),
                Settings.System.FONT_SCALE, 1.0f);
        for (int i = 0; i < FONT_SCALES.length; i++) {
            // The tolerance absorbs float rounding, so a stored 1.1500001 still checks the 1.15
            // row. A scale none of the rows is within 0.01 of, such as 1.5, leaves every row
            // unchecked.
            if (Math.abs(FONT_SCALES[i] - fontScale) < 0.01f) {
                mFontSizeHelper.check((RadioButtonPreferenceCompat) fontSizes.getPreference(i));
            }
        }
        // Writes the row's scale back as a float, so the row "1.15" stores 1.15f.
        mFontSizeHelper.mListener = radio -> Settings.System.putFloat(
                context.getContentResolver(), Settings.System.FONT_SCALE,
                Float.parseFloat(radio.mEntryValue));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The stable density is the device's own density, which is not changed by a forced one. It
        // is used both to build the list and to decide which row gets the default label and clears
        // the forcing.
        int defaultDensity = DisplayMetrics.DENSITY_DEVICE_STABLE;
        // The list is untyped; each element is cast to Integer below and would throw
        // ClassCastException otherwise.
        List densities = new DisplaySizeCalculator(metrics.widthPixels, MIN_STEP_SIZE_DP,
                MIN_TARGET_DISPLAY_WIDTH_DP, defaultDensity).getDisplaySizeList();
        PreferenceCategory displaySizes = new PreferenceCategory(context);
        displaySizes.setKey("pref_displaySizes");
        displaySizes.setTitle(R.string.display_size_title);
        screen.addPreference(displaySizes);
        for (int i = 0; i < densities.size(); i++) {
            int density = (Integer) densities.get(i);
            // Only the row equal to the stable density gets the default label; every other row
            // shows its density number.
            String label = density == defaultDensity
                    ? getString(R.string.display_size_default)
                    : getString(R.string.display_size_value, density);
            // The key is built from the density, so keys stay distinct as long as the list has no
            // repeated density.
            displaySizes.addPreference(radio(context, "pref_displaySize_" + density, label,
                    Integer.toString(density)));
        }
        mDisplaySizeHelper = new RadioGroupPreferenceScreenHelperCompat(displaySizes);
        // Checks by the current density, which may be forced, rather than by the stable default,
        // so the row in effect now starts checked.
        mDisplaySizeHelper.checkByEntryValue(metrics.densityDpi);
        // The listener passes the stable density so that picking the default row clears the
        // forcing instead of forcing that value.
        mDisplaySizeHelper.mListener = radio -> setDisplayDensity(
                Integer.parseInt(radio.mEntryValue), defaultDensity);
    }

    private static RadioButtonPreferenceCompat radio(Context context, String key,
            CharSequence title, String entryValue) {
        RadioButtonPreferenceCompat radio = new RadioButtonPreferenceCompat(context);
        radio.setKey(key);
        radio.setTitle(title);
        radio.mEntryValue = entryValue;
        return radio;
    }

    /** Forces {@code density} on the main display, or clears the forcing for the default. */
    static void setDisplayDensity(int density, int defaultDensity) {
        // Choosing the default clears the forced value rather than forcing the same number, so no
        // forcing stays stored.
        try {
            if (density == defaultDensity) {
                WindowManagerGlobal.getWindowManagerService()
                        .clearForcedDisplayDensityForUser(Display.DEFAULT_DISPLAY, UserHandle.myUserId());
            } else {
                WindowManagerGlobal.getWindowManagerService().setForcedDisplayDensityForUser(
                        Display.DEFAULT_DISPLAY, density, UserHandle.myUserId());
            }
        } catch (RemoteException e) {
            // A failed call is only logged, so the picked row can stay checked while the density
            // is unchanged.
            Log.w(TAG, "Unable to set display density", e);
        }
    }
}
