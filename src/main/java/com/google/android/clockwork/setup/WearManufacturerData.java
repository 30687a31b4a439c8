package com.google.android.clockwork.setup;

import android.content.Context;
import android.provider.Settings;

import com.android.settingslib.bluetooth.BroadcastSinkController$$ExternalSyntheticOutline0;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.wear.Sdk;

/** Helper for managing manufacturerData field. */
public class WearManufacturerData {

    /**
     * As a byte, -4 is 0xFC: it keeps every bit except the two low edition bits that
     * isLocalEdition and isRoWEdition test.
     */
    static final byte EDITION_MASK = -4;
    static final String FEATURE_CN_GOOGLE = "cn.google";

    /** No phone switching request. */
    static final byte PHONE_SWITCHING_REQUEST_SOURCE_NONE = 0;

    /** Phone switching request from a watch. */
    static final byte PHONE_SWITCHING_REQUEST_SOURCE_WATCH = 1;

    /** Phone switching request from the app, with user confirmation. */
    static final byte PHONE_SWITCHING_REQUEST_SOURCE_COMPANION_USER_CONFIRMATION = 2;

    /** Phone switching request from the app. */
    static final byte PHONE_SWITCHING_REQUEST_SOURCE_COMPANION = 3;

    /** Phone switching request from an unknown source. */
    static final byte PHONE_SWITCHING_REQUEST_SOURCE_UNKNOWN = 4;

    /** Index of the phone switching / pairing byte in the advert data. */
    static final int PHONE_SWITCHING_PAIRING_INDEX = 7;

    static final int PHONE_SWITCHING_REQUEST_INDEX = 8;

    public byte[] mAdvertData;
    public byte[] mMfrData;

    /**
     * Checks if the Wear M3 flag feature is enabled at a platform level.
     *
     * @param context of the application
     * @return true if the Material 3 API feature and resource flag are enabled and the device is
     *     not a cn.google device
     */
    public static boolean isWearMaterial3Enabled(Context context) {
        return (Sdk.hasApiFeature("com.google.wear.feature.MATERIAL_3")
                && context.getResources()
                        .getBoolean(com.google.android.apps.wearable.settings.R.bool.enable_wear_material3))
                && !context.getPackageManager().hasSystemFeature(FEATURE_CN_GOOGLE);
    }

    /**
     * Builds the bytes to advertise, which encapsulate this object's payload. This augments data
     * with the latest captured manufacturer data.
     *
     * @param extraData data copied into the last 6 bytes of the advertisement, may be null.
     */
    public final byte[] buildAdvertiseData(byte[] extraData) {
        // Works on a copy so the status byte and extraData never change the mAdvertData template;
        // needs mAdvertData of at least 6 bytes and mMfrData of at least 3.
        byte[] advertiseData = mAdvertData.clone();
        // Insert the most recent status information into the advert data.
        advertiseData[1 + 3] = mMfrData[1 + 1];

        // At most 6 bytes are copied; a 4-byte extraData fills length-6 to length-3 and leaves the
        // last two template bytes unchanged.
        if (extraData != null) {
            System.arraycopy(
                    extraData,
                    0,
                    advertiseData,
                    advertiseData.length - 6,
                    Math.min(extraData.length, 6));
        }

        StringBuffer sb = new StringBuffer();
        for (byte b : advertiseData) {
            // %02x on a negative byte prints its unsigned form, so -1 logs as "ff".
            sb.append(String.format("%02x ", b));
        }
        LogUtil.logDOrNotUser("WearManufacturerData", "buildAdvertiseData : " + sb.toString());
        return advertiseData;
    }

    /** @return Whether the current edition is local. */
    public boolean isLocalEdition() {
        // The low two bits of mMfrData[1] hold the edition: 3 means local, 1 means RoW.
        return (mMfrData[1] & 0x03) == 0x03;
    }

    /** @return Whether the current Pairing Attempt is set. */
    public boolean isPairingAttemptSet() {
        // mMfrData[2] is the status byte buildAdvertiseData copies into the advert; bit 0 is
        // pairing attempt, bit 1 pairing history.
        return (mMfrData[1 + 1] & 0x01) != 0x00;
    }

    /** @return Whether the current Pairing History is set. */
    public boolean isPairingHistorySet() {
        return (mMfrData[1 + 1] & 0x02) != 0x00;
    }

    /** @return Whether the current edition is RoW. */
    public boolean isRoWEdition() {
        return (mMfrData[1] & 0x03) == 0x01;
    }

    /**
     * Updates the phone switching / pairing byte of the advert data from the current settings.
     */
    public final void refreshData(Context context) {
        // data aliases mAdvertData, so the write below changes the field itself.
        byte[] data = mAdvertData;
        boolean isWearM3Enabled = isWearMaterial3Enabled(context);

        // Bit 0: paired OS type 1, bit 1: phone switch in progress, bit 2: kept, bit 3: Material 3.
        byte switchPairingBitMap = 0x00;
        boolean phoneSwitchInProgress =
                Settings.Global.getInt(context.getContentResolver(), "phone_switching_status", 0)
                        != 0;
        int pairedDeviceOsType =
                Settings.Global.getInt(context.getContentResolver(), "paired_device_os_type", 0);
        // Type 1 sets bit 0, type 2 leaves it clear, anything else is logged and leaves it clear.
        switch (pairedDeviceOsType) {
            case 1:
                switchPairingBitMap |= (byte) 1;
                break;
            case 2:
                break;
            default:
                BroadcastSinkController$$ExternalSyntheticOutline0.m$1(
                        pairedDeviceOsType,
                        "Unknown pairedDeviceOsType: ",
                        "WearManufacturerData");
                break;
        }
        if (phoneSwitchInProgress) {
            switchPairingBitMap |= (byte) (1 << 1);
        }

        // Only bit 2 carries over from the previous byte; every other bit is rebuilt from
        // settings.
        switchPairingBitMap |= (byte) ((data[PHONE_SWITCHING_PAIRING_INDEX]) & (1 << 2));
        if (isWearM3Enabled) {
            switchPairingBitMap |= (byte) (1 << 3);
        }

        // Example: type 1, switch in progress, Material 3 on and old bit 2 set give 0x0F.
        data[PHONE_SWITCHING_PAIRING_INDEX] = switchPairingBitMap;
    }
}
