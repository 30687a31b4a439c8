/*
 * Describes a photo and serializes it with the protobuf nano runtime. A photo has a URL, pixel
 * width and height, a URL type limited to three values, an info URL, and optional attribution and
 * click-action sub-messages. Scalar fields track presence through bitField0_, while the two
 * sub-messages count as present whenever they are non-null. mergeFrom reads tags into fields, and
 * computeSerializedSize and writeTo walk the same presence checks in field-number order.
 * emptyArray hands out one shared zero-length array for callers that need an empty Photo array.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

// Message com.google.geo.sidekick.Photo
public interface PhotoProto {
    final class Photo extends ExtendableMessageNano<Photo> {

        /**
         * Created lazily and shared by all callers. volatile makes the double-checked locking in
         * emptyArray publish a fully built array to other threads.
         */
        private static volatile Photo[] _emptyArray;

        /**
         * The first check avoids taking the lock on later calls. The second check, made under the
         * nano library's shared lock, stops two racing threads from each creating an array. Every
         * call after the first returns the same instance.
         */
        public static Photo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Photo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits follow declaration order, not field-number order: 0x1 width (field 2), 0x2 height
         * (field 3), 0x4 url (field 1), 0x8 url type (field 5), 0x10 info URL (field 7). A new
         * field needs an unused bit and matching checks in clear, writeTo, computeSerializedSize
         * and mergeFrom.
         */
        private int bitField0_;
        // optional int32 width = 2;
        private int width_;
        // optional int32 height = 3;
        private int height_;
        // optional string url = 1;
        private String url_;
        // optional url_type = 5 (enum values 0-2);
        private int urlType_;
        // optional string info_url = 7;
        private String infoUrl_;
        // optional .com.google.geo.sidekick.Attribution photo_attribution = 8;
        public AttributionProto.Attribution photoAttribution;
        // optional .com.google.geo.sidekick.ClickAction click_action = 10;
        public ClickActionProto.ClickAction clickAction;

        public Photo() {
            clear();
        }

        public Photo clear() {
            bitField0_ = 0;
            width_ = 0;
            height_ = 0;
            url_ = "";
            urlType_ = 0;
            infoUrl_ = "";
            photoAttribution = null;
            clickAction = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in ascending field-number order, so url, guarded by bit 0x4, is
            // written before width, guarded by bit 0x1.
            if ((bitField0_ & (0x00000004)) != 0) {
                output.writeString(1, url_);
            }
            if ((bitField0_ & (0x00000001)) != 0) {
                output.writeInt32(2, width_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                output.writeInt32(3, height_);
            }
            if ((bitField0_ & (0x00000008)) != 0) {
                output.writeInt32(5, urlType_);
            }
            if ((bitField0_ & (0x00000010)) != 0) {
                output.writeString(7, infoUrl_);
            }
            if (photoAttribution != null) {
                output.writeMessage(8, photoAttribution);
            }
            if (clickAction != null) {
                output.writeMessage(10, clickAction);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & (0x00000004)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, url_);
            }
            if ((bitField0_ & (0x00000001)) != 0) {
                // Negative int32 values are encoded as ten-byte varints, so a width of -1 costs 11
                // bytes including its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(2, width_);
            }
            if ((bitField0_ & (0x00000002)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, height_);
            }
            if ((bitField0_ & (0x00000008)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, urlType_);
            }
            if ((bitField0_ & (0x00000010)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, infoUrl_);
            }
            if (photoAttribution != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, photoAttribution);
            }
            if (clickAction != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, clickAction);
            }
            return size;
        }

        @Override
        public Photo mergeFrom(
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
                        url_ = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 16: {
                        width_ = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 24: {
                        height_ = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 40: {
                        // URL types outside 0 to 2 are discarded. continue jumps to the next tag
                        // and leaves urlType_ and bit 0x8 as they were.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                urlType_ = value;
                                bitField0_ |= 0x00000008;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 58: {
                        infoUrl_ = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 66: {
                        // Tag 66 is field 8, length-delimited. An existing attribution object is
                        // reused, so a second field 8 record merges into it instead of replacing
                        // it.
                        if (photoAttribution == null) {
                            photoAttribution = new AttributionProto.Attribution();
                        }
                        input.readMessage(photoAttribution);
                        break;
                    }
                    case 82: {
                        // Tag 82 is field 10, length-delimited, and follows the same
                        // merge-into-existing rule as the attribution.
                        if (clickAction == null) {
                            clickAction = new ClickActionProto.ClickAction();
                        }
                        input.readMessage(clickAction);
                        break;
                    }
                }
            }
        }
    }
}
