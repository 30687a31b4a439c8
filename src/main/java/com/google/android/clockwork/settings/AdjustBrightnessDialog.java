/*
 * Shows a picker of brightness rows built from a resource array of levels, with an extra Auto row
 * first when a light sensor exists. onCreate builds the rows, then scrolls to the row matching the
 * stored mode and brightness. Moving the wheel only previews a level by overriding this window's
 * brightness, while a click writes the mode and level to system settings and closes. Every handler
 * maps rows to array indexes the same way: with the Auto row present, row 0 is Auto and row n is
 * level n-1.
 */
package com.google.android.clockwork.settings;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.wearable.view.WearableListView;
import android.view.WindowManager;

import com.google.android.apps.wearable.settings.R;

/**
 * Displays a dialog allowing to select a brightness value from a list of rows (|mBrightnessLevels|).
 * The Auto mode toggle is displayed on top of these rows if the device has an ambient light
 * sensor (|mHasAmbientLightSensor|).
 */
public class AdjustBrightnessDialog extends TitledSettingsActivity  {

    /**
     * Levels on the 0-255 scale of SCREEN_BRIGHTNESS, in the same order as the level rows.
     */
    private int[] mBrightnessLevels;
    /**
     * Decides whether row 0 is the Auto row, which every position mapping below depends on.
     */
    private boolean mHasAmbientLightSensor;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrightnessLevels = getResources().getIntArray(R.array.brightness_levels);
        mHasAmbientLightSensor = ((SensorManager) getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_LIGHT) != null;

        SettingsAdapter adapter = new SettingsAdapter(this, R.layout.adjust_brightness_item);

        if (mHasAmbientLightSensor) {
            adapter.addSetting(getText(R.string.auto), R.drawable.ic_app_brightness_grey);
        }

        // Labels count down while rows follow array order, so with five levels the rows read 5, 4,
        // 3, 2, 1 and row "5" stands for the first array entry.
        for (int i = 0; i < mBrightnessLevels.length; i++) {
            adapter.addSetting(
                    String.valueOf(mBrightnessLevels.length - i),
                    R.drawable.ic_app_brightness_grey);
        }
        initializeLayout(R.layout.adjust_brightness_layout, adapter);

        // select row corresponding to current brightness level
        int brightness = Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        // Nearest-level search, where the strict < keeps the first of tied levels. With levels
        // {200, 100, 50} and stored brightness 90, the distances are 110, 10 and 40, so index 1
        // wins.
        int closestBrightnessIndex=0, closestBrightness=Integer.MAX_VALUE;
        for (int i = 0; i < mBrightnessLevels.length; i++) {
            if (Math.abs(brightness-mBrightnessLevels[i]) < closestBrightness) {
                closestBrightness = Math.abs(brightness-mBrightnessLevels[i]);
                closestBrightnessIndex = i;
            }
        }
        if (mHasAmbientLightSensor) {
            if (Settings.System.getInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE, 0) 
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                closestBrightnessIndex = 0;
            } else {
                // Shifts past the Auto row, so index 1 from the example becomes row 2.
                closestBrightnessIndex++;
            }
        }
        if (closestBrightnessIndex > 0) {
            mWheel.scrollToPosition(closestBrightnessIndex);
        }

        positionOnCircular(this, mHeader, mWheel);
    }

    @Override public void onCentralPositionChanged(int position) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (mHasAmbientLightSensor) {
            if (position == 0) {
                // set auto mode
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                getWindow().setAttributes(lp);
                return;
            } else {
                position -= 1; // skip the auto brightness mode row
            }
        }
        // Window-only preview as a 0-1 fraction, so level 128 gives about 0.5. Nothing is saved
        // until a row is clicked.
        lp.screenBrightness = mBrightnessLevels[position] / 255.0f;
        getWindow().setAttributes(lp);
    }

    @Override public void onClick(WearableListView.ViewHolder v) {
        int position = v.getPosition();
        if (mHasAmbientLightSensor) {
            if (position == 0) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                finish();
                return;
            } else {
                position -= 1; // skip the auto brightness mode row
            }
        }
        // Manual mode is written together with the chosen level. The Auto row instead writes only
        // the mode and leaves the stored level unchanged.
        Settings.System.putInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                mBrightnessLevels[position]);
        finish();
    }
}
