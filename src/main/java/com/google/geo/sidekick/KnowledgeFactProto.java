/*
 * Holds a name and value pair of strings and converts it to and from the protobuf binary wire
 * format. Each string is written only when its presence bit is set. clear() resets both strings
 * and their bits, and the constructor calls it. A lazily created shared zero-length array is
 * offered for callers that need an empty KnowledgeFact[] without allocating a new one each time.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface KnowledgeFactProto {
    public static final class KnowledgeFact extends ExtendableMessageNano<KnowledgeFact> {

        /**
         * The field is volatile so that a thread skipping the synchronized block still sees a
         * fully published array.
         */
        private static volatile KnowledgeFact[] _emptyArray;
        private int bitField0_;
        private String name_;
        private String value_;

        public static KnowledgeFact[] emptyArray() {
            // Double-checked locking: the unlocked check avoids taking the lock once the array
            // exists, and the second check inside the lock stops two racing threads from both
            // creating it. A zero-length array is immutable, so one instance can be shared by
            // every caller.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KnowledgeFact[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KnowledgeFact() {
            super();
            clear();
        }

        public KnowledgeFact clear() {
            // Bit 0x1 marks name_ and bit 0x2 marks value_. With both bits cleared, writeTo emits
            // only unknown fields.
            bitField0_ = 0;
            name_ = "";
            value_ = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, name_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, value_);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // The conditions must match writeTo exactly, or the length prefix of an enclosing
            // message would be wrong.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value_);
            }
            return size;
        }

        public KnowledgeFact mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 10 is field 1 and 18 is field 2, both length-delimited strings. Duplicates
                    // overwrite, so the last value wins.
                    case 10: {
                        name_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }case 18:
                        value_ = input.readString();
                        bitField0_ |= 0x00000002;
                }
            }
        }
    }
}
