/*
 * Serves a GATT service used while pairing a companion device. A remote device writes a
 * length-prefixed capabilities proto, which is parsed and handed to the listener on the main
 * looper. Reads of the pairing characteristic are parked until bond state is known. Every callback
 * drops the request when the volatile mGattServer is null, so the server must be set before
 * requests arrive. At most one pairing read is parked at a time in mCurrentReadRequestor and
 * mCurrentReadRequestId, and a newer read fails the older one. Notification registration is
 * tracked per device through the pairing characteristic's CCCD.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.clockwork.setup.nano.PairingCapabilities$WearPairingCapabilities;
import com.google.common.io.ByteSource;
import com.google.common.io.LittleEndianDataInputStream;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

/** A GATT Server for use when we are setting up a companion device */
public class PairingGattServer extends BluetoothGattServerCallback {
  private static final String TAG = "PairingGattServer";
  private static final UUID CLOCKWORK_PAIRING_SERVICE_UUID =
      UUID.fromString("1c81447b-f48d-4d17-a606-3ff36527045a");
  public static final UUID CLOCKWORK_PAIRING_CHARACTERISTIC_UUID =
      UUID.fromString("6fcfb474-ce57-48ff-a4ce-b43767d6d04a");
  public static final UUID CLOCKWORK_CAPABILITIES_CHARACTERISTIC_UUID =
      UUID.fromString("b2ae0493-d87f-475c-b656-5840e0a13fc8");
  /**
   * Standard Bluetooth Client Characteristic Configuration Descriptor UUID (0x2902), through which
   * a client turns notifications on or off.
   */
  public static final UUID CCCD_UUID =
      UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  /**
   * Defines bit mask to use with pairing characteristic to indicate whether BLE bond is supported.
   */
  public static final boolean BLE_BOND_MASK = true;
  /**
   * Defines bit mask to use with pairing characteristic to indicate whether Classic bond is
   * supported.
   */
  public static final byte CLASSIC_BOND_MASK = 2;

  /**
   * Only its main looper is used here, to post listener calls.
   */
  public Context mContext;
  /**
   * Devices whose last valid write to the pairing characteristic's CCCD was
   * ENABLE_NOTIFICATION_VALUE; descriptor reads report membership. It must be set before any CCCD
   * request arrives, since it is dereferenced without a null check.
   */
  Set<BluetoothDevice> mPairingUpdatesRegisteredDevices;

  /**
   * Most callbacks read it once into a local, so a concurrent clear cannot make it null between
   * the check and sendResponse.
   */
  volatile BluetoothGattServer mGattServer;
  /**
   * Device whose pairing-characteristic read is parked; it only has meaning together with
   * mCurrentReadRequestId.
   */
  public volatile BluetoothDevice mCurrentReadRequestor;

  /**
   * -1 means no read is parked, and replyToPairingCharacteristicReadRequest refuses to answer -1.
   */
  public volatile int mCurrentReadRequestId;
  /*
   * bit 0: BLE bonded
   * bit 1: Classic bonded
   */
  public volatile byte mCurrentBondValue;
  /**
   * Read into a local before use; when it is null, capabilities writes are answered with
   * GATT_FAILURE.
   */
  PairingGattServer$Listener mListener;

  /**
   * Answers a parked or fresh pairing-characteristic read with an error status, at offset 0 and
   * with no value. It does nothing when the server is unset or when requestId is -1, the marker
   * for no parked request.
   */
  public final void replyToPairingCharacteristicReadRequest(
      BluetoothDevice device, int requestId, int status) {
    BluetoothGattServer gattServer = mGattServer;
    if (gattServer == null) {
      Log.w(TAG, "Pairing server needs to be started before replying to pairing "
          + "characteristic read request.");
      return;
    }

    if (requestId == -1) {
      Log.w(TAG, "Responding but no request was queued.");
      return;
    }

    // Successful replies are not supported.
    if (status == BluetoothGatt.GATT_SUCCESS) {
      throw new NullPointerException();
    }

    // A false return is only logged; the parked requestor and ID are not changed by this method.
    if (!gattServer.sendResponse(device, requestId, status, 0, null)) {
      Log.e(TAG, "Could not send read failure to device");
    }
  }

  /**
   * Accepts writes only on the capabilities characteristic; a write on any other characteristic
   * gets a failure when a response is needed. The reply status reflects parsing and whether a
   * listener is set, not what the listener later does, because the listener runs asynchronously.
   */
  @Override
  @SuppressWarnings({"AndroidApiChecker", "FutureReturnValueIgnored"})
  public final void onCharacteristicWriteRequest(
      BluetoothDevice device,
      int requestId,
      BluetoothGattCharacteristic characteristic,
      boolean preparedWrite,
      boolean responseNeeded,
      int offset,
      byte[] value) {

    BluetoothGattServer gattServer = mGattServer;
    if (gattServer == null) {
      Log.w(TAG, "Characteristic write request received when Pairing server is null.");
      return;
    }

    boolean success = true;
    if (CLOCKWORK_CAPABILITIES_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
      // Two bytes are the minimum, enough for the length prefix alone.
      if (value.length < 2) {
        success = false;
        Log.w(TAG, "Failed to parse capabilities proto: too small.");
      } else {
        LittleEndianDataInputStream ledis = null;
        try {
          InputStream is = ByteSource.wrap(value).openStream();
          ledis = new LittleEndianDataInputStream(is);
          // The proto is preceded by its length as a little-endian unsigned short.
          int bytesToRead = ledis.readUnsignedShort();
          // Example: value {0x03, 0x00, a, b, c} gives bytesToRead 3 and a length of 5, which
          // passes; {0x05, 0x00, a, b, c} needs 7 bytes and fails. Bytes beyond the prefixed
          // length are ignored, and a prefix of 0 parses an empty proto.
          if (value.length < bytesToRead + 2) {
            success = false;
            Log.w(TAG, "Failed to parse capabilities proto: not complete.");
            ledis.close();
          } else {
            byte[] protoBytes = new byte[bytesToRead];
            ledis.read(protoBytes);
            final PairingCapabilities$WearPairingCapabilities capabilities =
                PairingCapabilities$WearPairingCapabilities.parseFrom(protoBytes);
            final PairingGattServer$Listener listener = mListener;
            if (listener != null) {
              // The listener runs on the main thread, possibly after the response below has been
              // sent; device and capabilities are captured for the posted lambda.
              new Handler(mContext.getMainLooper()).post(
                  () -> listener.onCapabilitiesUpdated(device, capabilities));
            } else {
              // Nobody receives the capabilities, so the write is reported as failed.
              success = false;
            }
          }
        } catch (InvalidProtocolBufferNanoException protoException) {
          success = false;
          Log.e(TAG, "Failed to parse capabilities proto: " + protoException);
        } catch (IOException ioException) {
          success = false;
          Log.e(TAG, "Failed to parse capabilities data: " + ioException);
        } finally {
          // Closes the stream on every path; a close failure is only logged and does not change
          // success.
          try {
            if (ledis != null) {
              ledis.close();
            }
          } catch (IOException ioException) {
            Log.e(TAG, "Could not close the InputStream: " + ioException);
          }
        }
      }

      // The response echoes the request offset and carries no value.
      if (responseNeeded) {
        if (!gattServer.sendResponse(device,
            requestId,
            success ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_FAILURE,
            offset,
            null)) {
          Log.e(TAG, "Could not send response back to for writing on "
              + characteristic.getUuid());
        }
      }
    } else {
      Log.w(TAG, "Unexpected write on characteristic: " + characteristic.getUuid());
      if (responseNeeded) {
        sendServerFailure(device, requestId);
      }
    }
  }

  /**
   * Only the pairing characteristic is readable. While mCurrentBondValue is -1 the request is
   * parked instead of answered, and any previously parked request is failed first, so at most one
   * stays pending. Reads of other characteristics always get a failure.
   */
  @Override
  public final void onCharacteristicReadRequest(
      BluetoothDevice device,
      int requestId,
      int offset,
      BluetoothGattCharacteristic characteristic) {
    if (mGattServer == null) {
      Log.w(TAG, "Characteristic read request received when Pairing server is null.");
      return;
    }

    if (CLOCKWORK_PAIRING_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
      if (mCurrentBondValue == -1) {
        if (mGattServer == null) {
          Log.w(TAG, "Pairing server needs to be started before queueing read request "
              + "for bond update.");
          return;
        }

        // Both fields must be set for the older request to be failed. Example: a second read from
        // another device replaces the first, and the first device receives GATT_FAILURE.
        if (mCurrentReadRequestId != -1 && mCurrentReadRequestor != null) {
          replyToPairingCharacteristicReadRequest(
              mCurrentReadRequestor, mCurrentReadRequestId, BluetoothGatt.GATT_FAILURE);
        }

        mCurrentReadRequestor = device;
        mCurrentReadRequestId = requestId;
      } else {
        BluetoothGattServer gattServer = mGattServer;
        if (gattServer != null
            && !gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
            new byte[] {mCurrentBondValue})) {
          Log.e(TAG, "Could not send bond value to device");
        }
      }
    } else {
      Log.w(TAG, "Unexpected read on characteristic: " + characteristic.getUuid());
      sendServerFailure(device, requestId);
    }
  }

  /**
   * Reports the calling device's own notification state for the pairing characteristic's CCCD:
   * ENABLE_NOTIFICATION_VALUE if the device is in mPairingUpdatesRegisteredDevices, otherwise
   * DISABLE_NOTIFICATION_VALUE. Reads of any other descriptor are failed.
   */
  @Override
  public final void onDescriptorReadRequest(
      BluetoothDevice device,
      int requestId,
      int offset,
      BluetoothGattDescriptor descriptor) {
    BluetoothGattServer gattServer = mGattServer;
    if (gattServer == null) {
      Log.w(TAG, "Descriptor read request received when Pairing server is null.");
      return;
    }

    if (CLOCKWORK_PAIRING_CHARACTERISTIC_UUID.equals(descriptor.getCharacteristic().getUuid())
        && CCCD_UUID.equals(descriptor.getUuid())) {
      byte[] responseValue = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;

      if (mPairingUpdatesRegisteredDevices.contains(device)) {
        responseValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
      }

      if (!gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
          responseValue)) {
        Log.e(TAG, "Could not send response back to for writing on CCCD of " + descriptor
            .getCharacteristic().getUuid());
      }
    } else {
      Log.w(TAG, "Unexpected read on descriptor of characteristic: " + descriptor.getCharacteristic
          ().getUuid());
      sendServerFailure(device, requestId);
    }
  }

  /**
   * Only the exact ENABLE or DISABLE notification byte arrays are accepted for the pairing CCCD,
   * so the indication value or an empty array fails. Enable adds the device and disable removes
   * it; repeating a write changes nothing, since a Set ignores duplicates.
   */
  @Override
  @SuppressWarnings("AndroidApiChecker")
  public final void onDescriptorWriteRequest(
      BluetoothDevice device,
      int requestId,
      BluetoothGattDescriptor descriptor,
      boolean preparedWrite,
      boolean responseNeeded,
      int offset,
      byte[] value) {

    BluetoothGattServer gattServer = mGattServer;
    if (gattServer == null) {
      Log.w(TAG, "Descriptor write request received when Pairing server is null.");
      return;
    }

    if (CLOCKWORK_PAIRING_CHARACTERISTIC_UUID.equals(descriptor.getCharacteristic().getUuid())
        && CCCD_UUID.equals(descriptor.getUuid())) {
      boolean validValue =
          Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)
              || Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value);
      if (validValue) {
        if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)) {
          mPairingUpdatesRegisteredDevices.add(device);
        } else if (Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value)) {
          mPairingUpdatesRegisteredDevices.remove(device);
        }

        // The set is updated even when no response is needed; a success reply carries no value.
        if (responseNeeded
            && !gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
            null)) {
          Log.e(TAG, "Could not send response back to for writing on CCCD of " + descriptor
              .getCharacteristic().getUuid());
        }
      } else {
        Log.w(TAG, "Unexpected value to write on descriptor of characteristic: " + descriptor
            .getCharacteristic().getUuid());
        if (responseNeeded) {
          sendServerFailure(device, requestId);
        }
      }
    } else {
      Log.w(TAG, "Unexpected write on descriptor of characteristic: " + descriptor
          .getCharacteristic().getUuid());
      if (responseNeeded) {
        sendServerFailure(device, requestId);
      }
    }
  }

  /**
   * A failed registration is only logged and changes no state.
   */
  @Override
  public final void onServiceAdded(int status, BluetoothGattService service) {
    if (status != BluetoothGatt.GATT_SUCCESS) {
      Log.e(TAG, "Failed to register service: " + service.getUuid());
    }
  }

  /**
   * Generic GATT_FAILURE reply for unexpected characteristics, descriptors and values, sent at
   * offset 0 with no value and skipped when the server is unset.
   */
  public final void sendServerFailure(BluetoothDevice device, int requestId) {
    BluetoothGattServer gattServer = mGattServer;
    if (gattServer == null) {
      Log.w(TAG, "Pairing server needs to be started before sending server failure.");
      return;
    }

    if (!gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0, null)) {
      Log.e(TAG, "Could not send failure to device");
    }
  }
}
