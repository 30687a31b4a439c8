/*
 * Holds one key/value string pair and serializes it with the protobuf nano runtime. mergeFrom
 * reads tags 10 and 18 into the key and the value and sets a presence bit for each. writeTo and
 * computeSerializedSize then emit only the strings whose bit is set, followed by any unknown
 * fields retained during parsing.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface PickupLocationDetailsProto {
    final class PickupLocationDetails extends ExtendableMessageNano<PickupLocationDetails> {

        /**
         * Bit 0x1 marks the key as present and 0x2 the value. clear() resets both bits, so a reset
         * message writes none of its own fields.
         */
        private int bitField0_;
        // optional string key = 1;
        private String key_;
        // optional string value = 2;
        private String value_;

        public PickupLocationDetails() {
            clear();
        }

        public PickupLocationDetails clear() {
            bitField0_ = 0;
            key_ = "";
            value_ = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The key is always written before the value, and computeSerializedSize adds the two
            // in the same order under the same bit checks.
            if ((bitField0_ & (0x00000001)) != 0) {
                output.writeString(1, key_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                output.writeString(2, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & (0x00000001)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value_);
            }
            return size;
        }

        @Override
        public PickupLocationDetails mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags other than 10 and 18 are kept as unknown fields and written back by
                        // super.writeTo. A false result stops parsing and returns the message as
                        // filled so far.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        key_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        value_ = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }
}
