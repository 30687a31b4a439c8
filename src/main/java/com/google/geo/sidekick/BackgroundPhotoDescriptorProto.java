/*
 * Holds one optional integer, source_, as a nano protobuf message. mergeFrom reads it from field 1
 * and sets bit 1 of bitField0_, and writeTo and computeSerializedSize emit it only while that bit
 * is set. clear resets the value, the bit and any kept unknown fields. Presence comes from the
 * bit, not the value, so a source_ of 0 that was read is still written back.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface BackgroundPhotoDescriptorProto {
    public static final class BackgroundPhotoDescriptor extends ExtendableMessageNano<BackgroundPhotoDescriptor> {
        /**
         * Volatile so that the unlocked first check in emptyArray sees a fully built array once
         * another thread has assigned it.
         */
        private static volatile BackgroundPhotoDescriptor[] _emptyArray;
        private int bitField0_;
        private int source_;

        public BackgroundPhotoDescriptor() {
            this.clear();
        }

        // Lazily creates the shared empty array with double-checked locking.
        public static BackgroundPhotoDescriptor[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BackgroundPhotoDescriptor[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BackgroundPhotoDescriptor clear() {
            this.bitField0_ = 0;
            this.source_ = 0;
            // Drops fields kept by earlier parses and marks the cached size as not yet computed,
            // so a later size query recomputes it instead of reusing a stale one.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.source_);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int total = size;
            if ((this.bitField0_ & 1) != 0) {
                // Field 1 is written as a varint, so a negative int32 is sign-extended and costs
                // ten bytes plus the one-byte tag.
                total = size + CodedOutputByteBufferNano.computeInt32Size(1, this.source_);
            }
            return total;
        }

        @Override
        public BackgroundPhotoDescriptor mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int value;
            block7 : do {
                int tag;
label0:
                while (((tag = codedInputByteBufferNano.readTag()) != 0)) {
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Any other tag goes to
                    // storeUnknownField, and parsing stops when that returns false or when readTag
                    // returns 0 at end of input.
                    switch (tag) {
                        default: {
                            if (this.storeUnknownField(codedInputByteBufferNano, tag)) continue block7;
                            break label0;
                        }
                        case 8: 
                    }
                    value = codedInputByteBufferNano.readInt32();
                    // Unknown enum values are dropped.
                    switch (value) {
                        default: {
                            continue block7;
                        }
                        // Only 0 and 1 fall through to the assignment, so an out-of-range value
                        // leaves the earlier source_ and its presence bit unchanged.
                        case 0: 
                        case 1: 
                    }
                    this.source_ = value;
                    this.bitField0_ |= 1;
                }
                break;
            } while (true);
            return this;
        }
    }

}
