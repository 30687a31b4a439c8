/*
 * Wraps the A2DP profile proxy, which arrives asynchronously through A2dpServiceListener. Until it
 * arrives, or after it disconnects or is released, queries return an empty list, false or
 * STATE_DISCONNECTED. connect keeps at most one device connected. The optional listener is told
 * whenever the proxy appears or goes away.
 */
package com.google.android.clockwork.settings;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class A2dpProfile {

  private BluetoothA2dp mService;

  private final BluetoothAdapter mBluetoothAdapter;

  private ProfileStateChangeListener mProfileStateChangeListener;

  public A2dpProfile(Context context, BluetoothAdapter bluetoothAdapter) {
    mBluetoothAdapter = bluetoothAdapter;
    // Returns before the proxy is ready. mService is set later in onServiceConnected.
    mBluetoothAdapter.getProfileProxy(context, new A2dpServiceListener(), BluetoothProfile.A2DP);
  }

  public void setProfileStateChangeListener(ProfileStateChangeListener listener) {
    mProfileStateChangeListener = listener;
  }

  public List<BluetoothDevice> getConnectedDevices() {
    if (mService == null) {
      return new ArrayList<BluetoothDevice>(0);
    }
    // Connecting and disconnecting devices are counted too, so connect also tears down links that
    // are still in progress.
    return mService.getDevicesMatchingConnectionStates(new int[] {
        BluetoothProfile.STATE_CONNECTED,
        BluetoothProfile.STATE_CONNECTING,
        BluetoothProfile.STATE_DISCONNECTING });
  }

  public boolean connect(BluetoothDevice device) {
    if (mService == null) {
      return false;
    }

    // Only one device is connected at a time: disconnect all others first.
    List<BluetoothDevice> connectedDevices = getConnectedDevices();
    if (connectedDevices != null) {
      // The target is disconnected as well if it is in this list, then connected again below.
      for (BluetoothDevice d : connectedDevices) {
        mService.disconnect(d);
      }
    }

    return mService.connect(device);
  }

  public boolean disconnect(BluetoothDevice device) {
    if (mService == null) {
      return false;
    }

    // A priority above PRIORITY_ON, such as auto-connect, is lowered to PRIORITY_ON before the
    // device is disconnected.
    if (mService.getPriority(device) > BluetoothProfile.PRIORITY_ON) {
      mService.setPriority(device, BluetoothProfile.PRIORITY_ON);
    }
    return mService.disconnect(device);
  }

  public int getConnectionStatus(BluetoothDevice device) {
    if (mService == null) {
      return BluetoothProfile.STATE_DISCONNECTED;
    } else {
      return mService.getConnectionState(device);
    }
  }

  @Override
  public String toString() {
    return "A2DP";
  }

  public void release() {
    if (mService != null) {
      try {
        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, mService);
        // mService is cleared only when closing succeeds. After a Throwable it stays set, and a
        // later release retries.
        mService = null;
      } catch (Throwable t) {
        Log.w("A2dpProfile", "Error cleaning up A2DP proxy", t);
      }
    }
  }

  @Override
  protected void finalize() {
    // Fallback in case release() was not called.
    release();
  }

  private final class A2dpServiceListener implements BluetoothProfile.ServiceListener {
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
      // mService is updated before the listener runs, so a listener querying this object sees the
      // new proxy.
      mService = (BluetoothA2dp) proxy;
      if (mProfileStateChangeListener != null) {
        mProfileStateChangeListener.onProfileStateChanged();
      }
    }

    @Override
    public void onServiceDisconnected(int profile) {
      mService = null;
      if (mProfileStateChangeListener != null) {
        mProfileStateChangeListener.onProfileStateChanged();
      }
    }
  }

  public interface ProfileStateChangeListener {
    void onProfileStateChanged();
  }
}
