/*
 * Holds a card entry made of a title, a text, a list of photos, an optional secondary page header
 * and a justification string, and converts it to and from the protobuf binary wire format. The
 * constructor calls clear() to reset every field to its default. writeTo and computeSerializedSize
 * check the same fields under the same conditions, so the precomputed size always matches the
 * bytes written. mergeFrom reads tags until the input ends and overwrites or appends fields. The
 * string fields are tracked by bits in bitField0_, while the photo list and the header are tracked
 * by being non-empty or non-null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ImageLureCardEntryProto {
    public static final class ImageLureCardEntry extends ExtendableMessageNano<ImageLureCardEntry> {

        /**
         * Presence bits: 0x1 is title_, 0x2 is text_ and 0x4 is justification_. A string is
         * written only when its bit is set, so a string that was parsed as "" is still written
         * again.
         */
        private int bitField0_;
        private String title_;
        private String text_;
        public PhotoProto.Photo[] photo;
        public SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor secondaryPageHeader;
        private String justification_;

        public ImageLureCardEntry() {
            super();
            clear();
        }

        public ImageLureCardEntry clear() {
            bitField0_ = 0;
            title_ = "";
            text_ = "";
            justification_ = "";
            // An empty array is used instead of null, so the append logic in mergeFrom starts from
            // a length of 0.
            photo = PhotoProto.Photo.emptyArray();
            secondaryPageHeader = null;
            unknownFieldData = null;
            // A value of -1 marks the cached serialized size as not yet computed, so it must be
            // recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, title_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, text_);
            }
            if (this.photo != null && this.photo.length > 0) {
                for (int i = 0; i < this.photo.length; i++) {
                    PhotoProto.Photo element = this.photo[i];
                    // Null slots in the photo array are skipped, so they add nothing to the
                    // output.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.secondaryPageHeader != null) {
                output.writeMessage(4, this.secondaryPageHeader);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(5, justification_);
            }
            // Any unknown fields kept from parsing are written after the known fields.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Each branch must match the corresponding branch in writeTo. A field counted here but
            // not written, or written but not counted, would make the length prefix of an
            // enclosing message disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeStringSize(2, text_);
            }
            if (this.photo != null && this.photo.length > 0) {
                for (int i = 0; i < this.photo.length; i++) {
                    PhotoProto.Photo element = this.photo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.secondaryPageHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.secondaryPageHeader);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano.computeStringSize(5, justification_);
            }
            return size;
        }

        public ImageLureCardEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag of 0 means the input has ended, which returns the partly or fully merged
                // message.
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
                    // A tag is the field number shifted left by 3, combined with the wire type.
                    // For example, 10 = (1 << 3) | 2 is field 1 as a length-delimited string. A
                    // repeated scalar field overwrites the earlier value, so the last one wins.
                    case 10: {
                        title_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        text_ = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26: {
                        // This counts how many consecutive field-3 tags start here, including the
                        // current one, and then rewinds the input. If 2 photos are already stored
                        // and 3 tags follow in a row, newArray has 5 slots: indexes 0 and 1 are
                        // copied, and indexes 2 to 4 are parsed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.photo == null ? 0 : this.photo.length;
                        PhotoProto.Photo[] newArray = new PhotoProto.Photo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.photo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PhotoProto.Photo();
                            input.readMessage(newArray[i]);
                            // This consumes the next field-3 tag so that the following readMessage
                            // begins at that element's payload.
                            input.readTag();
                        }
                        // The last element is read without consuming a tag afterwards, so the
                        // outer loop's readTag sees whatever tag follows the run.
                        newArray[i] = new PhotoProto.Photo();
                        input.readMessage(newArray[i]);
                        this.photo = newArray;
                        break;
                    }
                    case 34: {
                        // An existing header is reused, so a repeated field 4 merges into the same
                        // object instead of replacing it.
                        if (this.secondaryPageHeader == null) {
                            this.secondaryPageHeader = new SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor();
                        }
                        input.readMessage(this.secondaryPageHeader);
                        break;
                    }case 42:
                        justification_ = input.readString();
                        // This is the last case, so control leaves the switch without a break and
                        // the loop reads the next tag.
                        bitField0_ |= 0x00000004;
                }
            }
        }
    }
}
