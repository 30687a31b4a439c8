/*
 * Holds a category identifier with its display name and description, and converts the entry to and
 * from the protobuf binary wire format. The three strings share one presence bitmask: writeTo and
 * computeSerializedSize include a string only when its bit is set, and mergeFrom sets the bit when
 * the field arrives. clear() resets the strings to "" and clears every bit, and the constructor
 * calls it.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface LocationCategoryProto {
    public static final class LocationCategory extends ExtendableMessageNano<LocationCategory> {

        /**
         * Bit 0x1 is categoryId_ (field 1), 0x2 is displayName_ (field 2) and 0x4 is
         * displayDescription_ (field 3).
         */
        private int bitField0_;
        private String categoryId_;
        private String displayName_;
        private String displayDescription_;

        public LocationCategory() {
            super();
            clear();
        }

        public LocationCategory clear() {
            bitField0_ = 0;
            categoryId_ = "";
            displayName_ = "";
            displayDescription_ = "";
            unknownFieldData = null;
            // A value of -1 marks the cached size as stale, so it is recomputed after the reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The bit, not the string's content, decides whether a field is written, so a string
            // read as "" is emitted again.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, categoryId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, displayName_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(3, displayDescription_);
            }
            // Fields kept as unknown during parsing are written after fields 1 to 3.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // This must test the same conditions as writeTo, or the size would disagree with the
            // written bytes.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categoryId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeStringSize(2, displayName_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano.computeStringSize(3, displayDescription_);
            }
            return size;
        }

        public LocationCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input. Other unmatched tags fall to default, where they
                // are kept as unknown fields.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10, 18 and 26 are fields 1, 2 and 3, each length-delimited. A repeated field
                    // overwrites the earlier value.
                    case 10: {
                        categoryId_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }case 18:
                        displayName_ = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    case 26:
                        displayDescription_ = input.readString();
                        // This is the last case, so no break is needed: control falls out of the
                        // switch and the loop reads the next tag.
                        bitField0_ |= 0x00000004;
                }
            }
        }
    }
}
