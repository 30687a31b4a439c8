/*
 * Holds an EntryId message, a repeated 64-bit id list plus an optional 32-bit version, and
 * converts it to and from the protocol buffer wire format. The constructor runs clear(), which
 * sets every field to its default. writeTo emits fields in field-number order, and
 * computeSerializedSize must count exactly the bytes writeTo emits. mergeFrom reads tags until the
 * input ends, appending ids and overwriting version, and unrecognised fields are kept and
 * re-emitted by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EntryIdProto {

    public static final class EntryId extends
            ExtendableMessageNano<EntryId> {

        /**
         * Shared zero-length array handed out by emptyArray(), created on first use; volatile so
         * the double-checked initialisation below publishes it correctly across threads.
         */
        private static volatile EntryId[] _emptyArray;
        public static EntryId[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EntryId[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 records that mergeFrom read a version, so a version of 0 read from
         * input is still written back.
         */
        private int bitField0_;
        public long[] id;
        private int version_;

        public EntryId() {
            clear();
        }

        public EntryId clear() {
            bitField0_ = 0;
            id = WireFormatNano.EMPTY_LONG_ARRAY;
            version_ = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Ids are always written unpacked, one tag-1 varint per element, even though mergeFrom
            // also accepts the packed form.
            if (id != null && id.length > 0) {
                for (int i = 0; i < id.length; i++) {
                    output.writeInt64(1, id[i]);
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt32(2, version_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != null && id.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < id.length; i++) {
                    long element = id[i];
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // Each unpacked element carries its own tag, and tag 8 (field 1, varint) fits in
                // one byte. Example: id = {1, 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in
                // total.
                size += 1 * id.length;
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, version_);
            }
            return size;
        }

        @Override
        public EntryId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 8: {
                        // Unpacked ids: the run of consecutive tag-8 entries is counted so the
                        // array grows once. The loop reads the following tag after each value
                        // except the last, so the outer readTag sees the tag after the run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = id == null ? 0 : id.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(id, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        id = newArray;
                        break;
                    }
                    case 10: {
                        // Packed ids: a length prefix, then back-to-back varints. They are counted
                        // inside a pushed limit, the position is rewound, and they are read again
                        // into the grown array. Example: existing {5} and a 2-byte payload holding
                        // 7 and 9 gives {5, 7, 9}.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while(input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = id == null ? 0 : id.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(id, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        id = newArray;
                        // Restoring the outer limit lets parsing continue after the packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        // A repeated version overwrites; the last one read wins.
                        version_ = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }
}
