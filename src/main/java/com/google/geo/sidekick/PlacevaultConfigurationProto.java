/*
 * Holds two location-history flags whose defaults are true, and serializes them with the protobuf
 * nano runtime. Presence bits in bitField0_ decide what is written. A freshly cleared message
 * writes neither flag even though both read as true, while a parsed flag is written back even when
 * it equals the default.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

// Message com.google.geo.sidekick.PlacevaultConfiguration
public interface PlacevaultConfigurationProto {
    final class PlacevaultConfiguration extends ExtendableMessageNano<PlacevaultConfiguration> {

        /**
         * Bit 0x1 marks the opted-in flag and bit 0x2 the recording flag. The second bit belongs
         * to field 3, so bit positions do not match field numbers.
         */
        private int bitField0_;
        // optional bool opted_in_to_location_history = 1 [default = true];
        private boolean optedInToLocationHistory_;
        // optional bool location_history_recording = 3 [default = true];
        private boolean locationHistoryRecording_;

        public PlacevaultConfiguration() {
            clear();
        }

        public PlacevaultConfiguration clear() {
            bitField0_ = 0;
            // Both flags default to true rather than false, so an unset flag reads as true.
            optedInToLocationHistory_ = true;
            locationHistoryRecording_ = true;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & (0x00000001)) != 0) {
                output.writeBool(1, optedInToLocationHistory_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                output.writeBool(3, locationHistoryRecording_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & (0x00000001)) != 0) {
                // Each bool costs one tag byte and one value byte, so both flags together add 4
                // bytes.
                size += CodedOutputByteBufferNano.computeBoolSize(1, optedInToLocationHistory_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, locationHistoryRecording_);
            }
            return size;
        }

        @Override
        public PlacevaultConfiguration mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 and tag 24 is field 3, both varint-encoded. readBool treats
                    // any non-zero varint as true.
                    case 8: {
                        optedInToLocationHistory_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 24: {
                        locationHistoryRecording_ = input.readBool();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }
}
