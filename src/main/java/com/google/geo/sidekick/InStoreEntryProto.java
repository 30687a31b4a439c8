/*
 * Holds a store entry made of a name, an optional photo and twelve string fields, and converts it
 * to and from the protobuf binary wire format. clear() resets every string to "", clears the image
 * and all presence bits, and is called by the constructor. writeTo emits fields in ascending
 * field-number order (1 to 13). computeSerializedSize sums the same fields under identical
 * conditions. mergeFrom maps each incoming tag back to its field and sets the matching bit. The
 * image is present when it is non-null, and each string is present when its bit in bitField0_ is
 * set.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface InStoreEntryProto {
    public static final class InStoreEntry extends ExtendableMessageNano<InStoreEntry> {

        /**
         * There is one presence bit per string field, in field order. 0x1 is name_ (field 1). 0x2
         * through 0x800 cover openUntil_ (field 3) up to landingPage_ (field 13). So the bit for
         * field n, where n ≥ 3, is 1 << (n - 2), because field 2 is the image and has no bit.
         */
        private int bitField0_;
        private String name_;
        /**
         * The image is tracked by nullness rather than by a bit. It is written whenever it is
         * non-null, and it is merged into rather than replaced when parsed again.
         */
        public PhotoProto.Photo image;
        private String openUntil_;
        private String website_;
        private String websiteText_;
        private String flyerUrl_;
        private String flyerUrlText_;
        private String justification_;
        private String loyaltyProgram_;
        private String pointsBalance_;
        private String barcodeUrl_;
        private String memberNumber_;
        private String landingPage_;

        public InStoreEntry() {
            super();
            clear();
        }

        public InStoreEntry clear() {
            // Resetting the bits alone would already suppress output. The strings are also reset
            // to "" so that reads after clear() see default values.
            bitField0_ = 0;
            name_ = "";
            image = null;
            openUntil_ = "";
            website_ = "";
            websiteText_ = "";
            flyerUrl_ = "";
            flyerUrlText_ = "";
            justification_ = "";
            loyaltyProgram_ = "";
            pointsBalance_ = "";
            barcodeUrl_ = "";
            memberNumber_ = "";
            landingPage_ = "";
            unknownFieldData = null;
            // A value of -1 forces the serialized size to be recomputed after the reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, name_);
            }
            // This check is independent of bitField0_, so setting the image to null is the only
            // way to drop it from the output.
            if (image != null) {
                output.writeMessage(2, image);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(3, openUntil_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(4, website_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeString(5, websiteText_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeString(6, flyerUrl_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeString(7, flyerUrlText_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.writeString(8, justification_);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.writeString(9, loyaltyProgram_);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                output.writeString(10, pointsBalance_);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                output.writeString(11, barcodeUrl_);
            }
            if ((bitField0_ & 0x00000400) == 0x00000400) {
                output.writeString(12, memberNumber_);
            }
            // Field 13 uses bit 0x800, the twelfth and highest bit in use.
            if ((bitField0_ & 0x00000800) == 0x00000800) {
                output.writeString(13, landingPage_);
            }
            // Unknown fields retained during parsing are appended after all the known fields.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // This must test exactly the same conditions as writeTo. A mismatch would corrupt the
            // length prefix when this entry is nested inside another message.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name_);
            }
            if (image != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, image);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeStringSize(3, openUntil_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano.computeStringSize(4, website_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputByteBufferNano.computeStringSize(5, websiteText_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputByteBufferNano.computeStringSize(6, flyerUrl_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputByteBufferNano.computeStringSize(7, flyerUrlText_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputByteBufferNano.computeStringSize(8, justification_);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputByteBufferNano.computeStringSize(9, loyaltyProgram_);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputByteBufferNano.computeStringSize(10, pointsBalance_);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                size += CodedOutputByteBufferNano.computeStringSize(11, barcodeUrl_);
            }
            if ((bitField0_ & 0x00000400) == 0x00000400) {
                size += CodedOutputByteBufferNano.computeStringSize(12, memberNumber_);
            }
            if ((bitField0_ & 0x00000800) == 0x00000800) {
                size += CodedOutputByteBufferNano.computeStringSize(13, landingPage_);
            }
            return size;
        }

        public InStoreEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag of 0 signals the end of the input and ends the merge.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The default branch comes first in the source, but a switch matches by value,
                    // so its position does not matter. Unrecognized tags are kept as unknown
                    // fields, and parsing stops when storeUnknownField returns false.
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2 is field 1, length-delimited. A later occurrence of the
                    // same field overwrites the earlier value.
                    case 10: {
                        name_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }case 18:
                        if (image == null) {
                            image = new PhotoProto.Photo();
                        }
                        input.readMessage(image);
                        break;
                    // 26 = (3 << 3) | 2 is field 3. Each following case adds 8 for the next field
                    // number: 34, 42, and so on up to 106.
                    case 26:
                        openUntil_ = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    case 34:
                        website_ = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    case 42:
                        websiteText_ = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    case 50:
                        flyerUrl_ = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    case 58:
                        flyerUrlText_ = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    case 66:
                        justification_ = input.readString();
                        bitField0_ |= 0x00000040;
                        break;
                    case 74:
                        loyaltyProgram_ = input.readString();
                        bitField0_ |= 0x00000080;
                        break;
                    case 82:
                        pointsBalance_ = input.readString();
                        bitField0_ |= 0x00000100;
                        break;
                    case 90:
                        barcodeUrl_ = input.readString();
                        bitField0_ |= 0x00000200;
                        break;
                    case 98:
                        memberNumber_ = input.readString();
                        bitField0_ |= 0x00000400;
                        break;
                    // 106 = (13 << 3) | 2 is field 13. As the last case it needs no break, because
                    // falling out of the switch returns to the read loop.
                    case 106:
                        landingPage_ = input.readString();
                        bitField0_ |= 0x00000800;
                }
            }
        }
    }
}
