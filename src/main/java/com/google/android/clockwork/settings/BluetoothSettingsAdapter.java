/*
 * Backs a list of Bluetooth devices followed by action rows, both kept in the inherited mSettings
 * list. Devices always occupy the first mDeviceCount entries: new devices are inserted at index
 * mDeviceCount and clearDevices removes exactly that prefix, so actions added through addAction
 * stay after them. Each device row carries a BluetoothDeviceItem whose state picks an optional
 * status line and whether the icon shows indeterminate progress. Callers add or update devices by
 * identity, and getItemViewType tells device positions (1) from action positions (2).
 */
package com.google.android.clockwork.settings;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.wearable.settings.R;

public final class BluetoothSettingsAdapter extends SettingsAdapter<BluetoothSettingsAdapter.BluetoothDeviceItem> {
  /**
   * Indexed directly by BluetoothDeviceItem.state, so a shown state must lie in 0 to 5; state 6 is
   * handled in onBindViewHolder before any indexing.
   */
  private static final int[] DEVICE_STATE_STRINGS = {
    R.string.bluetooth_available,
    R.string.bluetooth_pairing,
    R.string.bluetooth_connected,
    R.string.bluetooth_connecting,
    R.string.bluetooth_disconnected,
    R.string.bluetooth_disconnecting,
  };

  /**
   * Number of device rows at the front of mSettings; the first action sits at this index.
   */
  private int mDeviceCount;

  static final class BluetoothDeviceItem {
    final BluetoothDevice device;
    // 6 is the plain state without a status line.
    int state = 6;

    public BluetoothDeviceItem(BluetoothDevice device) {
      this.device = device;
    }
  }

  private static final class BluetoothViewHolder extends SettingsItemHolder {
    public final TextView deviceState;

    public BluetoothViewHolder(View itemView) {
      super(itemView);
      deviceState = (TextView) itemView.findViewById(R.id.state);
      deviceState.setVisibility(View.VISIBLE);
    }
  }

  public BluetoothSettingsAdapter(Context context) {
    super(context, R.layout.bluetooth_settings_item);
  }

  public BluetoothDevice getDevice(int position) {
    return ((BluetoothDeviceItem) get(position).data).device;
  }

  // Returns the name of the specified action.
  public CharSequence getAction(int position) {
    return get(position).name;
  }

  // Adds an image-title action.
  public void addAction(String title, int drawableResourceId) {
    addSetting(title, drawableResourceId);
  }

  public void updateAction(String oldTitle, String newTitle,
      boolean indeterminate) {
    // Only the action range after the devices is searched, and only the first action with a
    // matching title is changed.
    for (int i = mDeviceCount; i < mSettings.size(); i++) {
      if (mSettings.get(i).name.equals(oldTitle)) {
        mSettings.get(i).name = newTitle;
        mSettings.get(i).inProgress = indeterminate;
        notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Removes all devices from this view.
   */
  public void clearDevices() {
    if (mDeviceCount > 0) {
      // Removing the device prefix leaves the actions in place, now starting at index 0.
      mSettings.subList(0, mDeviceCount).clear();
      mDeviceCount = 0;
      notifyDataSetChanged();
    }
  }

  /**
   * Adds the specified device to this view, or updates its state if it is
   * already shown. The icon is derived from the device class.
   */
  public void addDeviceOrUpdateState(BluetoothDevice device, int state) {
    // -1 tells the overload to pick the icon from the device class.
    addDeviceOrUpdateState(device, state, -1);
  }

  public void updateDeviceName(BluetoothDevice device, String name) {
    // Matching is by device, so the name changes only for a device already listed; the list is
    // refreshed either way.
    Setting<BluetoothDeviceItem> setting = findSetting(device);
    if (setting != null) {
      setting.name = name;
    }
    notifyDataSetChanged();
  }

  public void addDeviceOrUpdateState(BluetoothDevice device, int state,
      int iconResourceId) {
    Setting<BluetoothDeviceItem> setting = findSetting(device);
    if (setting == null) {
      BluetoothDeviceItem item = new BluetoothDeviceItem(device);
      item.state = state;
      // Headphones, wearable headsets and loudspeakers get the headset icon; every other device
      // class gets the generic Bluetooth icon.
      if (iconResourceId == -1) {
        int deviceClass = device.getBluetoothClass().getDeviceClass();
        if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER) {
          iconResourceId = R.drawable.ic_cc_settings_headset;
        } else {
          iconResourceId = R.drawable.ic_settings_bluetooth;
        }
      }
      String title = device.getName();
      // A device whose name is null or empty is titled by its address instead.
      if (TextUtils.isEmpty(title)) {
        title = device.getAddress();
      }
      // Inserting at mDeviceCount puts the new device after existing devices and before all
      // actions, keeping the devices-first layout that getItemViewType relies on.
      addSetting(mDeviceCount, title, iconResourceId, item);
      ++mDeviceCount;
    } else {
      setting.data.state = state;
      if (setting != null) {
        // Progress shows only for states 1, 3 and 5, whose status strings are the entries at those
        // indices of DEVICE_STATE_STRINGS; for example an update to state 2 clears it.
        setting.inProgress =
            (state == 3
                || state == 1
                || state == 5);
      }
      notifyDataSetChanged();
    }
  }

  private Setting<BluetoothDeviceItem> findSetting(BluetoothDevice device) {
    for (Setting<BluetoothDeviceItem> setting : mSettings) {
      // Action rows have no device data and are skipped by the null check; BluetoothDevice
      // equality decides the match.
      if (setting.data != null && setting.data.device.equals(device)) {
        return setting;
      }
    }
    return null;
  }

  @Override
  public void onViewRecycled(WearableListView.ViewHolder holder) {
    // Turns progress off on recycled holders so a reused view does not keep the spinner of its
    // previous row.
    if (holder instanceof SettingsItemHolder) {
      ((SettingsItemHolder) holder).imageView.showIndeterminateProgress(false);
    }
  }

  @Override
  public WearableListView.ViewHolder onCreateViewHolder(ViewGroup itemContainer, int type) {
    // Device rows get a holder with the extra state line; action rows use the parent's holder.
    return type == 1
        ? new BluetoothViewHolder(new SettingsItem(itemContainer.getContext()))
        : super.onCreateViewHolder(itemContainer, type);
  }

  @Override
  public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    if (holder instanceof SettingsItemHolder) {
      ((SettingsItemHolder) holder).imageView.showIndeterminateProgress(get(position).inProgress);
    }
    if (holder instanceof BluetoothViewHolder) {
      BluetoothViewHolder bvh = (BluetoothViewHolder) holder;
      BluetoothDeviceItem bdItem = get(position).data;
      // State 6 hides the status line and lets the title wrap to two lines; any other state shows
      // one title line plus its status string.
      if (bdItem.state == 6) {
        bvh.deviceState.setVisibility(View.GONE);
        bvh.textView.setMaxLines(2);
      } else {
        bvh.textView.setMaxLines(1);
        bvh.deviceState.setVisibility(View.VISIBLE);
        bvh.deviceState.setText(DEVICE_STATE_STRINGS[bdItem.state]);
      }
    }
  }

  /**
   * Devices come first (type 1), followed by actions (type 2).
   */
  @Override
  public int getItemViewType(int position) {
    if (position < mDeviceCount) {
      return 1;
    }
    // Device positions return before this check, so only positions at or past the end of the list
    // throw.
    if (position >= getItemCount()) {
      throw new IllegalArgumentException("position out of range");
    }
    return 2;
  }
}
