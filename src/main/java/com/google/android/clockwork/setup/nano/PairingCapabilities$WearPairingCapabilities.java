/*
 * Decodes protobuf wire-format bytes into two int enum fields, companion OS and companion
 * Bluetooth role, each 0 unless the data sets it. parseFrom reads tags from a
 * CodedInputByteBufferNano over the whole array until the buffer runs out, keeping fields 1 and 2
 * and skipping all others. clone copies both primitive fields, and toString renders them through
 * MessageNanoPrinter.
 */
package com.google.android.clockwork.setup.nano;

import androidx.appcompat.view.SupportMenuInflater$$ExternalSyntheticBUOutline0;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNanoPrinter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class PairingCapabilities$WearPairingCapabilities implements Cloneable {
    public int companionOs = 0;
    public int companionBleRole = 0;

    public static PairingCapabilities$WearPairingCapabilities parseFrom(byte[] bytes)
            throws InvalidProtocolBufferNanoException {
        PairingCapabilities$WearPairingCapabilities wearPairingCapabilities =
                new PairingCapabilities$WearPairingCapabilities();
        // A null array fails here with a NullPointerException, before the try block, rather than
        // as a parse error.
        int length = bytes.length;
        try {
            CodedInputByteBufferNano input = new CodedInputByteBufferNano();
            input.buffer = bytes;
            input.bufferSize = length;
            input.bufferPos = 0;
            while (true) {
                int tag;
                if (input.bufferPos == input.bufferSize) {
                    input.lastTag = 0;
                    tag = 0;
                } else {
                    tag = input.readRawVarint32();
                    input.lastTag = tag;
                    // A zero tag read from the data means field number 0, which the wire format
                    // forbids, so parsing fails.
                    if (tag == 0) {
                        throw new InvalidProtocolBufferNanoException("Protocol message contained an invalid tag (zero).");
                    }
                }
                if (tag == 0) {
                    break;
                }
                // Field 1 (varint): companion OS; unknown enum values are ignored.
                if (tag == 8) {
                    int value = input.readRawVarint32();
                    // Tag 8 is field 1 shifted left three bits with varint wire type 0; for bytes
                    // 08 02 08 05 companionOs becomes 2 and the 5 is dropped, while a later 0, 1
                    // or 2 would overwrite it.
                    if (value != 0 && value != 1 && value != 2) {
                        continue;
                    }
                    wearPairingCapabilities.companionOs = value;
                    continue;
                }
                // Field 2 (varint): companion Bluetooth role; unknown enum values are ignored.
                if (tag == 16) {
                    int value = input.readRawVarint32();
                    if (value != 0 && value != 1 && value != 2) {
                        continue;
                    }
                    wearPairingCapabilities.companionBleRole = value;
                    continue;
                }
                // skipField returns false on an end-group tag, which leaves lastTag nonzero so the
                // check below rejects the message.
                if (!input.skipField(tag)) {
                    break;
                }
            }
            if (input.lastTag != 0) {
                throw new InvalidProtocolBufferNanoException("Protocol message end-group tag did not match expected tag.");
            }
            return wearPairingCapabilities;
        } catch (InvalidProtocolBufferNanoException e) {
            // Rethrown before the IOException clause, which would otherwise catch it as a
            // subclass.
            throw e;
        } catch (IOException e) {
            SupportMenuInflater$$ExternalSyntheticBUOutline0.m("Reading from a byte array threw an IOException (should never happen).");
            return null;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (PairingCapabilities$WearPairingCapabilities) super.clone();
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Reflection failures while printing come back as a message string instead of being
            // thrown.
            MessageNanoPrinter.print(null, this, new StringBuffer(), stringBuffer);
        } catch (IllegalAccessException e) {
            return "Error printing proto: " + e.getMessage();
        } catch (InvocationTargetException e) {
            return "Error printing proto: " + e.getMessage();
        }
        return stringBuffer.toString();
    }
}
