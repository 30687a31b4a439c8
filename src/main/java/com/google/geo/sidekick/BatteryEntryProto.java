/*
 * Carries one optional int32, threshold_, as field 1, with bit 1 of bitField0_ recording whether
 * it was set. mergeFrom sets both the value and the bit from tag 8. writeTo and
 * computeSerializedSize include the field only while the bit is set, and clear drops both along
 * with kept unknown fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface BatteryEntryProto {
    public static final class BatteryEntry extends ExtendableMessageNano<BatteryEntry> {
        private int bitField0_;
        private int threshold_;

        public BatteryEntry() {
            this.clear();
        }

        public BatteryEntry clear() {
            this.bitField0_ = 0;
            this.threshold_ = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.threshold_);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int total = size;
            // This guard mirrors writeTo. If the two disagreed, a parent writing this message with
            // a length prefix would record the wrong length.
            if ((this.bitField0_ & 1) != 0) {
                total = size + CodedOutputByteBufferNano.computeInt32Size(1, this.threshold_);
            }
            return total;
        }

        @Override
        public BatteryEntry mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int tag;
            block3 : do {
                // Each tag 8 overwrites threshold_, so the last occurrence wins. There is no range
                // check, so any int32, negative included, is accepted.
                while ((tag = codedInputByteBufferNano.readTag()) != 0) {
                    switch (tag) {
                        default: {
                            if (!this.storeUnknownField(codedInputByteBufferNano, tag)) break block3;
                            continue block3;
                        }
                        case 8: 
                    }
                    this.threshold_ = codedInputByteBufferNano.readInt32();
                    // Once set, the bit stays on until clear, which is the only place in this
                    // class that unsets it.
                    this.bitField0_ |= 1;
                }
                break;
            } while (true);
            return this;
        }
    }

}
