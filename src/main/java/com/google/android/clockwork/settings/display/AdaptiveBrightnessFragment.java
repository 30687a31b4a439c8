/*
 * Drives a brightness screen with a mode switch and one inline slider whose meaning depends on the
 * SCREEN_BRIGHTNESS_MODE setting. In adaptive mode the slider has three steps, stored inverted in
 * screen_brightness_for_als. In manual mode each step picks an entry of mBrightnessLevels, counted
 * from the end, which is mapped onto the display's brightness range and applied through
 * DisplayManager. Slider changes, rotary input and switching to manual all go through
 * onBrightnessLevelPreferenceChanged. createBrightnessPreferenceDataStore snapshots the current
 * state and updateBrightnessDots pushes it into the slider. onCreate must create the rotary
 * accumulator before onCreateRecyclerView wires it.
 */
package com.google.android.clockwork.settings.display;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.BrightnessInfo;
import android.hardware.display.DisplayManager;
import android.icu.number.NumberFormatter;
import android.icu.number.Precision;
import android.icu.util.MeasureUnit;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.MathUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreferenceItemDecoration;
import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputAccumulator;
import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputHapticsHelper;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.Locale;

/** Adaptive Brightness Settings */
public class AdaptiveBrightnessFragment extends SettingsPreferenceFragmentCompat {
    /**
     * These keys are used by findPreference in onCreatePreferences to get the switch and the
     * slider from the loaded preference XML.
     */
    static final String KEY_PREF_AUTOMATIC_BRIGHTNESS = "pref_automatic_brightness";
    static final String KEY_PREF_AUTOMATIC_BRIGHTNESS_SLIDER =
            "pref_automatic_brightness_slider";
    public ContentResolver mContentResolver;
    /**
     * The one slider shared by both modes; updateBrightnessDots resets its range, position and
     * spoken text whenever the state is refreshed.
     */
    public WearInlineSliderPreference mLevelPickerPreference;
    /**
     * Created in onCreate and wired in onCreateRecyclerView; it turns rotary motion events into
     * scroll deltas for updateBrightnessByRotaryInput.
     */
    public RotaryInputAccumulator mRotaryInputAccumulator;
    public RotaryInputHapticsHelper mRotaryInputHapticsHelper;
    // Which brightness to apply to the system when adaptive brightness is off.
    public int[] mBrightnessLevels;

    /**
     * Slider values arrive as Float and are truncated to an int level, so 2.0f becomes 2;
     * returning true lets the preference keep the new value.
     */
    public final Preference.OnPreferenceChangeListener mLevelListener =
            (preference, newValue) -> {
                onBrightnessLevelPreferenceChanged((int) (float) (Float) newValue);

                return true;
            };

    @NonNull
    @Override
    public final RecyclerView onCreateRecyclerView(
            LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView recyclerView =
                (RecyclerView)
                        inflater.inflate(R.layout.adaptive_brightness_settings, parent, false);
        // The list never scrolls; rotary motion is routed to the accumulator below instead.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, /* reverseLayout= */ false) {
                    @Override
                    public final boolean canScrollVertically() {
                        return false;
                    }
                });
        recyclerView.addItemDecoration(new WearPreferenceItemDecoration(parent.getContext()));

        RotaryInputHapticsHelper.Configuration hapticsConfiguration =
                new RotaryInputHapticsHelper.Configuration() {};
        mRotaryInputHapticsHelper =
                new RotaryInputHapticsHelper(
                        recyclerView.getContext(),
                        recyclerView,
                        hapticsConfiguration);

        // Needs mRotaryInputAccumulator, which onCreate creates before view creation in the
        // fragment lifecycle.
        mRotaryInputAccumulator.rateLimitingEnabled = true;
        recyclerView.setOnGenericMotionListener((view, event) ->
                mRotaryInputAccumulator.onGenericMotionEvent(event));
        // Each accumulated scroll delta becomes a step of one slider increment in
        // updateBrightnessByRotaryInput.
        mRotaryInputAccumulator.listener = this::updateBrightnessByRotaryInput;
        return recyclerView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int sliderHeight = getResources().getDimensionPixelSize(R.dimen.inline_slider_height);
        int sliderPadding = getResources().getDimensionPixelSize(R.dimen.wear_preference_padding_vertical);
        int buttonHeight = getResources().getDimensionPixelSize(R.dimen.wear_chip_button_default_min_height);

        // Centers the slider and button vertically, e.g. screen 450, slider 100, padding 10 and
        // button 52 give (450 - 162) / 2 = 144 pixels of top padding.
        int verticalPadding = (screenHeight - (sliderHeight + sliderPadding + buttonHeight)) / 2;
        getListView().setPadding(0, verticalPadding, 0, 0);
    }

    /**
     * onCreatePreferences reloads the array from resources, so a value set before it runs is
     * replaced.
     */
    public void setBrightnessLevels(int[] brightnessLevels) {
        mBrightnessLevels = brightnessLevels;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        setShowTitle();
        addPreferencesFromResource(R.xml.prefs_adaptive_brightness);

        // Loaded before the first slider update, because both the manual range and the level
        // mapping index into this array.
        mBrightnessLevels = getResources().getIntArray(R.array.brightness_percentages);
        mContentResolver = getContext().getContentResolver();

        mLevelPickerPreference =
                (WearInlineSliderPreference) findPreference(KEY_PREF_AUTOMATIC_BRIGHTNESS_SLIDER);
        mLevelPickerPreference.setOnPreferenceChangeListener(mLevelListener);
        mLevelPickerPreference.setIncrementContentDescription(
                getString(R.string.pref_increase_brightness));
        mLevelPickerPreference.setDecrementContentDescription(
                getString(R.string.pref_decrease_brightness));
        // Level 1 is the lowest slider value and also becomes the lower clamp bound in
        // onBrightnessLevelPreferenceChanged.
        mLevelPickerPreference.setMinValue(1.0f);
        mLevelPickerPreference.setSliderIncrement$1();
        // The first refresh uses whatever mode is stored, and it runs even when the switch turns
        // out to be missing.
        updateBrightnessDots(createBrightnessPreferenceDataStore());

        final SwitchPreference switchPreference = findPreference(KEY_PREF_AUTOMATIC_BRIGHTNESS);
        if (switchPreference == null) {
            Log.d("AdaptiveBrightnessFragment", "null switch");
            return;
        }

        SensorManager sensorManager =
                getContext().getSystemService(SensorManager.class);

        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // With no light sensor the switch is removed and manual mode is forced, and the slider is
        // refreshed again because the first refresh may have used the three-step adaptive range.
        if (lightSensor == null) {
            getPreferenceScreen().removePreference(switchPreference);

            Settings.System.putInt(
                    mContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

            updateBrightnessDots(createBrightnessPreferenceDataStore());
            return;
        }

        // An unset mode reads as automatic, the same default isAdaptiveBrightnessEnabled uses.
        boolean checked =
                Settings.System.getInt(
                                mContentResolver,
                                Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                        == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        switchPreference.setChecked(checked);
        switchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            boolean isAdaptive = (boolean) (Boolean) newValue;
            // The mode is written before the snapshot so that createBrightnessPreferenceDataStore
            // reads the new mode.
            Settings.System.putInt(
                    mContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    isAdaptive
                            ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                            : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            BrightnessPreferenceDataStore dataStore =
                    createBrightnessPreferenceDataStore();
            // On switching to manual, the level derived from the current display brightness is
            // applied again, so the display moves to the nearest array entry.
            if (!isAdaptive) {
                onBrightnessLevelPreferenceChanged(dataStore.mBrightnessLevel);
            }
            updateBrightnessDots(dataStore);
            return true;
        });
    }

    /**
     * Returns a snapshot of mode, slider maximum and level; e.g. adaptive with
     * screen_brightness_for_als 1 gives max 3 and level 3, while manual gives max equal to the
     * array length.
     */
    public final BrightnessPreferenceDataStore createBrightnessPreferenceDataStore() {
        BrightnessPreferenceDataStore dataStore = new BrightnessPreferenceDataStore();
        int maxBrightnessLevel;
        boolean isAdaptive = isAdaptiveBrightnessEnabled();
        if (isAdaptive) {
            maxBrightnessLevel = 3;
        } else {
            maxBrightnessLevel = mBrightnessLevels.length;
        }
        int rawPreferenceValue;
        if (isAdaptive) {
            int brightnessForAls =
                    Settings.System.getInt(
                            mContentResolver,
                            "screen_brightness_for_als",
                            2);
            // The stored value and the slider level run in opposite directions.
            switch (brightnessForAls) {
                case 1:
                    rawPreferenceValue = 3;
                    break;
                case 3:
                    rawPreferenceValue = 1;
                    break;
                default:
                    rawPreferenceValue = 2;
                    break;
            }
        } else {
            rawPreferenceValue = getNonAdaptiveBrightnessLevel();
        }
        dataStore.mIsAdaptive = isAdaptive;
        dataStore.mMaxBrightnessLevel = maxBrightnessLevel;
        dataStore.mBrightnessLevel = rawPreferenceValue;
        return dataStore;
    }

    /**
     * Converts the live display brightness into a slider level by finding the array entry nearest
     * to it as a 0..100 value.
     */
    public final int getNonAdaptiveBrightnessLevel() {
        DisplayManager displayManager =
                getContext().getSystemService(DisplayManager.class);

        float currentBrightness =
                displayManager.getBrightness(Display.DEFAULT_DISPLAY);
        int newValue = 0;
        int currentBrightnessScaled;
        // Negative or NaN brightness, or missing BrightnessInfo, becomes -1, which is nearest to
        // the smallest array entry.
        if (currentBrightness < 0 || Float.isNaN(currentBrightness)) {
            currentBrightnessScaled = -1;
        } else {
            Context context = getContext();
            Display display = context.getDisplay();
            BrightnessInfo info = display.getBrightnessInfo();
            if (info != null) {
                // Maps brightness from the display's min..max onto 0..100, clamped; e.g. min 0.1,
                // max 1.0 and current 0.55 give 50.
                currentBrightnessScaled =
                        Math.round(
                                MathUtils.constrainedMap(
                                        0f,
                                        100f,
                                        info.brightnessMinimum,
                                        info.brightnessMaximum,
                                        currentBrightness));
            } else {
                currentBrightnessScaled = -1;
            }
        }
        // The nearest entry wins, with the earlier index kept on ties; levels count from the end,
        // so with five entries index 0 gives 5 and index 4 gives 1, and an empty array returns 0.
        int diff = Integer.MAX_VALUE;
        for (int i = 0; i < mBrightnessLevels.length; i++) {
            int nextDiff = Math.abs(currentBrightnessScaled - mBrightnessLevels[i]);
            if (nextDiff < diff) {
                diff = nextDiff;
                newValue = mBrightnessLevels.length - i;
            }
        }
        return newValue;
    }

    public final boolean isAdaptiveBrightnessEnabled() {
        return Settings.System.getInt(
                mContentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * Applies a slider level and updates the slider's spoken state; the level is first clamped to
     * 1..3 in adaptive mode or 1..array length in manual mode, so 7 with five entries becomes 5.
     */
    public final void onBrightnessLevelPreferenceChanged(int level) {
        boolean isAdaptive = isAdaptiveBrightnessEnabled();
        level =
                androidx.core.math.MathUtils.clamp(
                        level,
                        (int) mLevelPickerPreference.minValue,
                        isAdaptive ? 3 : mBrightnessLevels.length);
        if (isAdaptiveBrightnessEnabled()) {
            // As a worked example of the inversion, level 1 writes 3, level 2 writes 2, and level
            // 3 or any other value writes 1.
            switch (level) {
                case 1:
                    Settings.System.putInt(
                            mContentResolver,
                            "screen_brightness_for_als",
                            3);
                    break;
                case 2:
                    Settings.System.putInt(
                            mContentResolver,
                            "screen_brightness_for_als",
                            2);
                    break;
                default:
                    Settings.System.putInt(
                            mContentResolver,
                            "screen_brightness_for_als",
                            1);
                    break;
            }
        } else {
            DisplayManager displayManager =
                    getContext().getSystemService(DisplayManager.class);
            Context context = getContext();

            // Level L reads entry length - L, the inverse of getNonAdaptiveBrightnessLevel.
            int brightnessLevel = mBrightnessLevels[mBrightnessLevels.length - level];

            // Stays NaN when the entry is negative or display info is unavailable, and is then
            // passed to setBrightness as it is.
            float newBrightness = Float.NaN;
            if (brightnessLevel >= 0) {
                Display display = context.getDisplay();
                if (display != null) {
                    BrightnessInfo info = display.getBrightnessInfo();
                    if (info != null) {
                        // This is the inverse of the mapping in getNonAdaptiveBrightnessLevel: 50
                        // percent with min 0.1 and max 1.0 gives 0.55.
                        newBrightness =
                                MathUtils.constrainedMap(
                                        info.brightnessMinimum,
                                        info.brightnessMaximum,
                                        0f,
                                        100f,
                                        brightnessLevel);
                    }
                }
            }
            displayManager.setBrightness(Display.DEFAULT_DISPLAY, newBrightness);

            // Manual mode returns here, so the dim, normal and bright labels below are set only in
            // adaptive mode.
            updateNonAdaptiveBrightnessStateDescription(level);
            return;
        }
        int stringId;
        switch (level) {
            case 1:
                stringId = R.string.adaptive_brightness_dim;
                break;
            case 2:
                stringId = R.string.adaptive_brightness_normal;
                break;
            default:
                stringId = R.string.adaptive_brightness_bright;
                break;
        }
        String stateDescription = getContext().getString(stringId);
        mLevelPickerPreference.setProgressStateDescription(stateDescription);
    }

    /**
     * Speaks the array entry for the level as a whole-number percent in the default locale, e.g.
     * an entry of 60 formats as 60% in English.
     */
    public final void updateNonAdaptiveBrightnessStateDescription(int level) {
        float brightnessDisplayed = mBrightnessLevels[mBrightnessLevels.length - level];
        String stateDescription =
                NumberFormatter.withLocale(Locale.getDefault())
                        .unit(MeasureUnit.PERCENT)
                        .precision(Precision.integer())
                        .format(brightnessDisplayed)
                        .toString();
        mLevelPickerPreference.setProgressStateDescription(stateDescription);
    }

    /**
     * Pushes a snapshot into the slider: range, position, logging key and spoken descriptions.
     */
    public final void updateBrightnessDots(BrightnessPreferenceDataStore dataStore) {
        Context context = getContext();
        int maxBrightnessLevel = dataStore.mMaxBrightnessLevel;
        int brightnessLevel = dataStore.mBrightnessLevel;

        Bundle extras = mLevelPickerPreference.getExtras();
        // The logging key follows the live mode setting, not dataStore.mIsAdaptive.
        extras.putString(
                "logging_key",
                isAdaptiveBrightnessEnabled()
                        ? "pref_automatic_brightness_slider"
                        : "pref_manual_brightness_slider");
        // The row is redrawn only when the flag actually changes.
        if (!mLevelPickerPreference.showMinimumIncrement) {
            mLevelPickerPreference.setShowMinimumIncrement(true);
        }

        // Max and value both come from the same snapshot, so the range and position match one
        // mode.
        mLevelPickerPreference.setMaxValue(maxBrightnessLevel);
        mLevelPickerPreference.setValueInternal(true, brightnessLevel);

        if (dataStore.mIsAdaptive) {
            mLevelPickerPreference.setProgressContentDescription(
                    context.getString(R.string.pref_adaptive_brightness));
            int stringId;
            switch (brightnessLevel) {
                case 1:
                    stringId = R.string.adaptive_brightness_dim;
                    break;
                case 2:
                    stringId = R.string.adaptive_brightness_normal;
                    break;
                default:
                    stringId = R.string.adaptive_brightness_bright;
                    break;
            }
            String stateDescription = context.getString(stringId);
            mLevelPickerPreference.setProgressStateDescription(
                    stateDescription);
            return;
        }
        mLevelPickerPreference.setProgressContentDescription(
                context.getString(R.string.pref_brightness));
        updateNonAdaptiveBrightnessStateDescription(brightnessLevel);
    }

    /**
     * Moves the level by the slider increment in the scroll direction; e.g. increment 1 and a
     * negative delta take level 2 to 1, and a zero delta gives no step.
     */
    public void updateBrightnessByRotaryInput(float deltaScrollPx) {
        float sliderIncrement = mLevelPickerPreference.sliderIncrement;
        int delta = (int) (sliderIncrement * Math.signum(deltaScrollPx));
        int prevBrightnessLevel;
        int prevBrightnessPrefValue;
        if (isAdaptiveBrightnessEnabled()) {
            int brightnessForAls =
                    Settings.System.getInt(
                            mContentResolver,
                            "screen_brightness_for_als",
                            2);
            switch (brightnessForAls) {
                case 1:
                    prevBrightnessPrefValue = 3;
                    break;
                case 3:
                    prevBrightnessPrefValue = 1;
                    break;
                default:
                    prevBrightnessPrefValue = 2;
                    break;
            }
        } else {
            prevBrightnessPrefValue = getNonAdaptiveBrightnessLevel();
        }
        // Out-of-range results are clamped inside onBrightnessLevelPreferenceChanged, so past
        // either end the level does not change.
        int newBrightnessPrefValue = prevBrightnessPrefValue + delta;
        onBrightnessLevelPreferenceChanged(newBrightnessPrefValue);
        // Reads the level back after applying it, into prevBrightnessLevel, using the same mapping
        // as above.
        if (isAdaptiveBrightnessEnabled()) {
            int brightnessForAls =
                    Settings.System.getInt(
                            mContentResolver,
                            "screen_brightness_for_als",
                            2);
            switch (brightnessForAls) {
                case 1:
                    prevBrightnessLevel = 3;
                    break;
                case 3:
                    prevBrightnessLevel = 1;
                    break;
                default:
                    prevBrightnessLevel = 2;
                    break;
            }
        } else {
            prevBrightnessLevel = getNonAdaptiveBrightnessLevel();
        }
        // The slider and haptics update only when the stored level actually moved, so scrolling
        // past either end gives no feedback.
        if (prevBrightnessPrefValue != prevBrightnessLevel) {
            mLevelPickerPreference.setValueInternal(true, prevBrightnessLevel);
            RotaryInputHapticsHelper helper = mRotaryInputHapticsHelper;
            if (helper.areCompositionHapticsSupported) {
                helper.rootView.performHapticFeedback(18, 1);
                return;
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateRecyclerView, which runs later in the fragment lifecycle,
        // configures it.
        mRotaryInputAccumulator =
                new RotaryInputAccumulator(getContext());
    }
}
