/*
 * Carries a centroid location and a list of bound locations, and moves them through the protobuf
 * wire format via the nano runtime. There is no presence mask: the centroid counts as present when
 * non-null, and the bounds list is written element by element. mergeFrom merges repeated centroid
 * records into one object and appends incoming bounds after existing ones. emptyArray gives
 * callers one shared zero-length array of directives.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PrecacheDirectiveProto {
    final class PrecacheDirective extends ExtendableMessageNano<PrecacheDirective> {

        /**
         * Lazily created shared empty array. volatile makes the double-checked locking in
         * emptyArray publish it safely across threads.
         */
        private static volatile PrecacheDirective[] _emptyArray;

        public static PrecacheDirective[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrecacheDirective[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .com.google.geo.sidekick.Location centroid = 1;
        public LocationProto.Location centroid;
        // repeated .com.google.geo.sidekick.Location bounds = 2;
        public LocationProto.Location[] bounds;

        public PrecacheDirective() {
            clear();
        }

        /**
         * With no bitField0_ here, clearing means a null centroid, the shared empty Location array
         * for bounds, and no unknown fields.
         */
        public PrecacheDirective clear() {
            centroid = null;
            bounds = LocationProto.Location.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (centroid != null) {
                output.writeMessage(1, centroid);
            }
            // Null entries are skipped, and the size is summed the same way in
            // computeSerializedSize, so the computed size matches what writeTo emits.
            if (bounds != null && bounds.length > 0) {
                for (int i = 0; i < bounds.length; i++) {
                    LocationProto.Location element = bounds[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (centroid != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, centroid);
            }
            if (bounds != null && bounds.length > 0) {
                for (int i = 0; i < bounds.length; i++) {
                    LocationProto.Location element = bounds[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PrecacheDirective mergeFrom(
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
                    case 10: {
                        // Tag 10 is field 1, length-delimited. A later centroid record merges into
                        // the object already held instead of replacing it.
                        if (centroid == null) {
                            centroid = new LocationProto.Location();
                        }
                        input.readMessage(centroid);
                        break;
                    }
                    case 18: {
                        // Counts consecutive tag-18 records so the array grows once. Example: with
                        // 1 existing bound and 4 incoming, newArray has 5 slots and parsing starts
                        // at index 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = bounds == null ? 0 : bounds.length;
                        LocationProto.Location[] newArray = new LocationProto.Location[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bounds, 0, newArray, 0, i);
                        }
                        // Each bound except the last is read and then followed by consuming its
                        // successor's tag, which the count guarantees is 18. The last bound is
                        // read after the loop, so the following tag remains for the outer readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LocationProto.Location();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LocationProto.Location();
                        input.readMessage(newArray[i]);
                        bounds = newArray;
                        break;
                    }
                }
            }
        }
    }
}
