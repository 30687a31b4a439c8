/*
 * Holds one personal item record and converts it to and from the protobuf wire format through the
 * nano runtime. The record has three optional strings, a status code limited to four values and a
 * list of subtitle strings. clear() sets defaults and empties the presence mask, and mergeFrom
 * fills fields and sets one mask bit for each singular field it reads. computeSerializedSize and
 * writeTo consult the same mask, so only singular fields whose bit is set are emitted. The
 * subtitle list has no bit and is written whenever it holds non-null elements, followed by any
 * unknown fields kept during parsing.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PersonalItemInfoProto {
    // Message com.google.geo.sidekick.PersonalItemInfo
    final class PersonalItemInfo extends ExtendableMessageNano<PersonalItemInfo> {

        /**
         * Presence mask for the singular fields: bit 0x1 title, 0x2 time label, 0x4 status
         * message, 0x8 status code. A bit stays set after a field is read even if the value equals
         * its default, so that field is written back out.
         */
        private int bitField0_;
        // optional string title = 1;
        private String title_;
        // optional string time_label = 2;
        private String timeLabel_;
        // optional string status_message = 3;
        private String statusMessage_;
        // optional status_code = 4 (enum values 0-3);
        private int statusCode_;
        // repeated string subtitle_info = 5;
        public String[] subtitleInfo;

        public PersonalItemInfo() {
            clear();
        }

        /**
         * Resets every field to its default and drops unknown fields. The constructor relies on
         * this, so a new instance starts empty. A cachedSize of -1 marks the serialized size as
         * not yet computed, so a size cached before the reset is not reused.
         */
        public PersonalItemInfo clear() {
            bitField0_ = 0;
            title_ = "";
            timeLabel_ = "";
            statusMessage_ = "";
            statusCode_ = 0;
            subtitleInfo = WireFormatNano.EMPTY_STRING_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & (0x00000001)) != 0) {
                output.writeString(1, title_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                output.writeString(2, timeLabel_);
            }
            if ((bitField0_ & (0x00000004)) != 0) {
                output.writeString(3, statusMessage_);
            }
            if ((bitField0_ & (0x00000008)) != 0) {
                output.writeInt32(4, statusCode_);
            }
            // Each non-null element is written as its own field 5 record. Null entries are skipped
            // here and in computeSerializedSize, which keeps the size and the output in agreement.
            if (subtitleInfo != null && subtitleInfo.length > 0) {
                for (int i = 0; i < subtitleInfo.length; i++) {
                    String element = subtitleInfo[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base size covers unknown fields retained by mergeFrom, matching the
            // super.writeTo call that ends writeTo.
            int size = super.computeSerializedSize();
            if ((bitField0_ & (0x00000001)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, timeLabel_);
            }
            if ((bitField0_ & (0x00000004)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, statusMessage_);
            }
            if ((bitField0_ & (0x00000008)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, statusCode_);
            }
            if (subtitleInfo != null && subtitleInfo.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < subtitleInfo.length; i++) {
                    String element = subtitleInfo[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each string costs its length-prefixed body plus one tag byte, because tag 42
                // (field 5, length-delimited) fits in a single varint byte. Example: {"ab", "c"}
                // gives dataSize 3 + 2 = 5 and dataCount 2, so 7 bytes in total.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public PersonalItemInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, OR'd with the wire type, for
                // example 10 = field 1 length-delimited and 32 = field 4 varint; 0 means the input
                // has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are kept in unknownFieldData so that writeTo re-emits
                        // them. A false result ends parsing and returns what was read so far.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        title_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        timeLabel_ = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26: {
                        statusMessage_ = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        // Only status codes 0 to 3 are accepted. Any other value is read and
                        // dropped, and continue moves straight to the next tag without touching
                        // statusCode_ or bit 0x8.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                statusCode_ = value;
                                bitField0_ |= 0x00000008;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 42: {
                        // Counts how many consecutive field 5 records follow, including this one,
                        // so the array is resized once. Parsed values are appended after existing
                        // entries, so merging two inputs concatenates their lists.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = subtitleInfo == null ? 0 : subtitleInfo.length;
                        String[] newArray = new String[i + length];
                        if (i != 0) {
                            System.arraycopy(subtitleInfo, 0, newArray, 0, i);
                        }
                        // Between elements the loop consumes the next tag, which the count
                        // guarantees is another 42. The last element is read after the loop, so
                        // the tag that follows it is left for the outer readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        subtitleInfo = newArray;
                        break;
                    }
                }
            }
        }
    }
}
