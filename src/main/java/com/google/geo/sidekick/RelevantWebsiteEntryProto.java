/*
 * Holds the RelevantWebsiteEntry message: optional title and url strings tracked by bits in
 * bitField0_, and an image sub-message held in a public field. The image counts as present when it
 * is non-null, with no bit for it. writeTo() and computeSerializedSize() emit title, url and image
 * in field order and then any unknown fields. mergeFrom() reads tags until the input ends.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

/** Nano proto for RelevantWebsiteEntry */
public interface RelevantWebsiteEntryProto {
  final class RelevantWebsiteEntry extends ExtendableMessageNano<RelevantWebsiteEntry> {
    /**
     * A null value means no image is written. clear() resets it to null, not to an empty Photo.
     */
    public PhotoProto.Photo image;

    /**
     * Bit 0x01 marks title and bit 0x02 marks url.
     */
    private int bitField0_;

    // optional string title = 1;
    private String title_;

    // optional string url = 2;
    private String url_;

    public RelevantWebsiteEntry() {
      clear();
    }

    public RelevantWebsiteEntry clear() {
      bitField0_ = 0;
      title_ = "";
      url_ = "";
      image = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, url_);
      }
      if (image != null) {
        output.writeMessage(3, image);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, url_);
      }
      // Counts the tag, the length prefix and the nested message.
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, image);
      }
      return size;
    }

    @Override
    public RelevantWebsiteEntry mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            url_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // Tag 26 is field 3. An existing image is reused, so readMessage merges the new data
            // into it. When the field appears twice, the second occurrence merges into the first
            // rather than replacing it.
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
        }
      }
    }
  }
}
