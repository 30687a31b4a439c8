/*
 * Nano-protobuf message for a website update: four strings, a 64-bit timestamp held in a field
 * named for seconds, and an optional Photo message. Scalar fields are emitted only when their
 * presence bit is set, while the image is emitted whenever it is non-null. mergeFrom reads tags
 * until end of input, storing unrecognized ones and overwriting scalars with their last
 * occurrence. computeSerializedSize adds exactly the bytes writeTo writes, so the two must change
 * together.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface WebsiteUpdateEntryProto {
  
  public static final class WebsiteUpdateEntry extends
      ExtendableMessageNano<WebsiteUpdateEntry> {

    public PhotoProto.Photo image;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark websiteTitle_, clickUrl_, updateTitle_,
     * updateTimestampSeconds_ and websiteUrl_. The image in field 4 has no bit because null marks
     * its absence.
     */
    private int bitField0_;

    private String websiteTitle_;
    private String clickUrl_;
    private String updateTitle_;
    private long updateTimestampSeconds_;
    private String websiteUrl_;

    public WebsiteUpdateEntry() {
      clear();
    }

    public WebsiteUpdateEntry clear() {
      bitField0_ = 0;
      websiteTitle_ = "";
      clickUrl_ = "";
      updateTitle_ = "";
      image = null;
      updateTimestampSeconds_ = 0L;
      websiteUrl_ = "";
      unknownFieldData = null;
      // A cachedSize of -1 forces the next size request to recompute.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, websiteTitle_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, clickUrl_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, updateTitle_);
      }
      if (image != null) {
        output.writeMessage(4, image);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        // Written as an int64 varint, so a negative timestamp costs ten bytes.
        output.writeInt64(5, updateTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, websiteUrl_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, websiteTitle_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, clickUrl_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, updateTitle_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, image);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, updateTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, websiteUrl_);
      }
      return size;
    }

    @Override
    public WebsiteUpdateEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tags encode field number and wire type. For example, 34 is field 4 length-delimited and
        // 40 is field 5 varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are retained. A false return means an end-group tag ended the message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            websiteTitle_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            clickUrl_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            updateTitle_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            // A second image record merges into the existing Photo rather than replacing it.
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 40: {
            updateTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            websiteUrl_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    }

  }
}
