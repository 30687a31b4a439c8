/*
 * Confirmation screen that switches location off, or turns it back on with the best mode the
 * hardware supports. The mode is not stored directly: it is derived from, and written as, the
 * enabled state of the GPS and network providers. Every read or write of that pair runs under one
 * static lock, so within this class the two flags are read and changed together.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

public class LocationModeDialog extends ConfirmationActivity {
    /**
     * Static because both helpers are static, so all instances share the same lock.
     */
    private static final Object mLocationSettingsLock = new Object();

    private boolean isLocationModeOn() {
        // Any mode other than OFF counts as on, including GPS-only and network-only.
        return (getLocationMode(getContentResolver()) != Settings.Secure.LOCATION_MODE_OFF);
    }

    @Override
    public String getConfirmationTitle() {
        return getString(
                isLocationModeOn() ? R.string.disable_location_mode : R.string.enable_location_mode);
    }


    @Override
    public void onConfirm(View v) {
        int locationMode;
        // When turning on, the mode follows the hardware: GPS plus network hardware gives
        // HIGH_ACCURACY, GPS alone gives SENSORS_ONLY, and no GPS feature gives BATTERY_SAVING
        // without checking for network hardware.
        if (isLocationModeOn()) {
            locationMode = Settings.Secure.LOCATION_MODE_OFF;
        } else if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
                locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
            } else {
                locationMode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
            }
        } else {
            locationMode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
        }

        setLocationMode(getContentResolver(), locationMode);
        // RESULT_FIRST_USER is reported on every confirm, whether location was turned on or off.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    /**
     * Set the location mode to one of the modes defined in {@link Settings.Secure},
     * such as {@link Settings.Secure#LOCATION_MODE_HIGH_ACCURACY}.
     */
    private static final void setLocationMode(ContentResolver cr, int locationMode) {
        // Each mode maps to a provider pair; for example, BATTERY_SAVING gives network on and GPS
        // off. An unknown value throws before either provider is touched.
        synchronized (mLocationSettingsLock) {
            boolean gpsEnabled = false;
            boolean networkEnabled = false;
            switch (locationMode) {
                case Settings.Secure.LOCATION_MODE_OFF:
                    break;
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    gpsEnabled = true;
                    break;
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                    networkEnabled = true;
                    break;
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    gpsEnabled = true;
                    networkEnabled = true;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid location mode: " + locationMode);
            }
            // Network is written before GPS; holding the lock keeps getLocationMode from reading
            // the half-written state between the two calls.
            Settings.Secure
                    .setLocationProviderEnabled(cr, LocationManager.NETWORK_PROVIDER, networkEnabled);
            Settings.Secure.setLocationProviderEnabled(cr, LocationManager.GPS_PROVIDER, gpsEnabled);
        }
    }

    /**
     * Returns the current location mode, as defined in {@link Settings.Secure}, such as
     * {@link Settings.Secure#LOCATION_MODE_HIGH_ACCURACY}.
     */
    private static final int getLocationMode(ContentResolver cr) {
        synchronized (mLocationSettingsLock) {
            final boolean gpsEnabled =
                    Settings.Secure.isLocationProviderEnabled(cr, LocationManager.GPS_PROVIDER);
            final boolean networkEnabled =
                    Settings.Secure.isLocationProviderEnabled(cr, LocationManager.NETWORK_PROVIDER);
            final int locationMode;
            // Reverses the mapping in setLocationMode: both providers on reads as HIGH_ACCURACY,
            // GPS only as SENSORS_ONLY, network only as BATTERY_SAVING, and neither as OFF.
            if (gpsEnabled && networkEnabled) {
                locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
            } else if (gpsEnabled) {
                locationMode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
            } else if (networkEnabled) {
                locationMode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
            } else {
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
            }
            return locationMode;
        }
    }
}
