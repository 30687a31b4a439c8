/*
 * Lets the user choose an audio device category for one Bluetooth device from a radio-button
 * dialog. mLabels and mValues are parallel arrays that share one index, and mClickedEntryIndex
 * tracks the current choice. A new selection updates the summary, writes the chosen value to
 * AudioManager keyed by the device address, and tells the settingslib cached device that its
 * attributes changed, adding the device to the cache first if it is absent. mDevice and
 * mLocalBluetoothManager must be set before a selection is made.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;

import com.android.settingslib.bluetooth.CachedBluetoothDevice;
import com.android.settingslib.bluetooth.LocalBluetoothManager;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearListPreference;

import java.util.Arrays;
import java.util.function.IntFunction;

public class BluetoothDeviceTypeSelectionPreference extends WearListPreference {
    /**
     * Index into mLabels and mValues of the selected entry; it starts at the first entry and
     * changes only in onActionClicked.
     */
    public int mClickedEntryIndex = 0;
    public BluetoothDevice mDevice;
    public LocalBluetoothManager mLocalBluetoothManager;
    public final AudioManager mAudioManager =
            (AudioManager) getContext().getSystemService(AudioManager.class);
    public final CharSequence[] mLabels;
    /**
     * Parallel to mLabels: label i is stored as category mValues[i], and the values are not in
     * ascending order, so index 5 stores 1.
     */
    public final int[] mValues;

    /**
     * Bridges the listener signature to the typed overload, swapping the argument order to
     * (dialog, control id).
     */
    @Override
    public final void onActionClicked(int i, Object o) {
        onActionClicked((WearAlertDialog) o, i);
    }

    public BluetoothDeviceTypeSelectionPreference(Context context) {
        this(context, null);
    }

    public BluetoothDeviceTypeSelectionPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setKey("pref_bluetooth_device_type");
        setTitle(R.string.bluetooth_details_audio_device_types_title);
        Context context2 = getContext();
        this.mLabels =
                new CharSequence[] {
                    context2.getString(R.string.bluetooth_details_audio_device_type_unknown),
                    context2.getString(R.string.bluetooth_details_audio_device_type_speaker),
                    context2.getString(R.string.bluetooth_details_audio_device_type_headphones),
                    context2.getString(R.string.bluetooth_details_audio_device_type_carkit),
                    context2.getString(R.string.bluetooth_details_audio_device_type_hearing_aid),
                    context2.getString(R.string.bluetooth_details_audio_device_type_other)
                };
        // The order of these values must match mLabels, since both are indexed by
        // mClickedEntryIndex.
        this.mValues = new int[] {0, 2, 3, 4, 6, 1};
        setEntries(this.mLabels);
        // Entry values are the decimal strings of mValues, in the same order: "0", "2", "3", "4",
        // "6", "1".
        setEntryValues(Arrays.stream(this.mValues)
                .mapToObj(
                        new IntFunction<String>() {
                            public final String apply(int v) {
                                return String.valueOf(v);
                            }
                        })
                .toArray(
                        new IntFunction<CharSequence[]>() {
                            public final CharSequence[] apply(int i) {
                                return new CharSequence[i];
                            }
                        }));
        setDialogTitle(R.string.bluetooth_details_audio_device_types_title);
        // The choice is not saved to shared preferences; it reaches the system only through
        // setBluetoothAudioDeviceCategory.
        setPersistent(false);
        setNegativeButtonText((CharSequence) null);
    }

    public final WearAlertDialog.Builder getAlertDialogBuilder() {
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
        builder.alertDialogTitle = getDialogTitle();
        builder.onActionClickListener = this;
        builder.onDismissListener = this;
        // Control ids start at 1, so each id equals the index plus 1; for example, the third label
        // (index 2) gets id 3, and onActionClicked subtracts 1 to undo this.
        int controlId = 1;
        for (int index = 0; index < this.mLabels.length; index++) {
            builder.addSelectionControl(
                    controlId,
                    0,
                    this.mLabels[index],
                    WearChipButton.ControlType.RADIO,
                    this.mClickedEntryIndex == index);
            controlId++;
        }
        return builder;
    }

    public final void onActionClicked(
            WearAlertDialog wearAlertDialog, int controlId) {
        int index = controlId - 1;
        // Choosing the already-selected entry changes nothing and writes nothing to AudioManager.
        if (index != this.mClickedEntryIndex) {
            this.mClickedEntryIndex = index;
            setSummary(this.mLabels[this.mClickedEntryIndex]);
            // For example, choosing id 3 gives index 2, which writes category mValues[2] = 3 for
            // the device address.
            this.mAudioManager.setBluetoothAudioDeviceCategory(
                    this.mDevice.getAddress(), this.mValues[this.mClickedEntryIndex]);
            CachedBluetoothDevice findDevice =
                    this.mLocalBluetoothManager.mCachedDeviceManager.findDevice(this.mDevice);
            // If the cache does not yet hold the device, it is added so that
            // dispatchAttributesChanged has an object to notify.
            if (findDevice == null) {
                Log.i(
                        "BTDeviceTypeSelectionPreference",
                        "Add device to cached device manager: "
                                + this.mDevice.getAnonymizedAddress());
                findDevice =
                        this.mLocalBluetoothManager.mCachedDeviceManager.addDevice(this.mDevice);
            }
            findDevice.dispatchAttributesChanged();
        }
    }
}
