/*
 * Holds one news card, with title, snippet, publish time, source, url, triggering query, image and
 * story location, and converts it to and from protocol buffer wire format. mergeFrom reads tags
 * until end of input, storing scalars and strings and setting their bits in bitField0_. It creates
 * the two sub-messages on demand. writeTo and computeSerializedSize walk the same presence checks
 * in the same order, so the size matches the output. The constructor runs clear, so a fresh
 * instance serializes to nothing.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * News
 */
public interface NewsEntryProto {
  public static final class NewsEntry extends ExtendableMessageNano<NewsEntry> {
    /**
     * Bits 0x1 through 0x20 mark title_, snippet_, timestampSeconds_, source_, url_ and
     * mainTriggeringQuery_ in that order. image and storyLocation carry no bit and are present
     * when non-null.
     */
    private int bitField0_;

    /** Title */
    private String title_;

    /** News snippet */
    private String snippet_;

    /** Time when the news was published, in seconds */
    private long timestampSeconds_;

    /** News source */
    private String source_;

    /** News image */
    public PhotoProto.Photo image;

    /** News url */
    private String url_;

    /** Main triggering query */
    private String mainTriggeringQuery_;

    /** Location of news */
    public LocationProto.Location storyLocation;

    public NewsEntry() {
      clear();
    }

    /**
     * Clears every bit and value and drops kept unknown fields. It resets cachedSize to -1 so the
     * size is recounted before the next write.
     */
    public NewsEntry clear() {
      bitField0_ = 0;
      title_ = "";
      snippet_ = "";
      timestampSeconds_ = 0L;
      source_ = "";
      image = null;
      url_ = "";
      mainTriggeringQuery_ = "";
      storyLocation = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, snippet_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        // Written as a varint, so a negative timestamp takes ten bytes while small positive ones
        // take few.
        output.writeInt64(3, timestampSeconds_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, source_);
      }
      // No field 5 is written. The image uses field 6, so tag numbers here skip a value.
      if (image != null) {
        output.writeMessage(6, image);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(7, url_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(8, mainTriggeringQuery_);
      }
      if (storyLocation != null) {
        output.writeMessage(9, storyLocation);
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
        size += CodedOutputByteBufferNano.computeStringSize(2, snippet_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, timestampSeconds_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, source_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, image);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, url_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, mainTriggeringQuery_);
      }
      if (storyLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, storyLocation);
      }
      return size;
    }

    @Override
    public NewsEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tags are field number * 8 + wire type. For example, 24 = 3*8+0 reads the timestamp as a
        // varint, and 74 = 9*8+2 reads storyLocation as a length-delimited message.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Any tag without a case, such as one for field 5, is kept by the base class. A false
            // return stops parsing.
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
            snippet_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            timestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            source_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            // A second image field merges into the existing Photo instead of replacing it.
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 58: {
            url_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 66: {
            mainTriggeringQuery_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 74: {
            // storyLocation follows the same merge rule as image. It is created only on first
            // sight, so absence stays null.
            if (storyLocation == null) {
              storyLocation = new LocationProto.Location();
            }
            input.readMessage(storyLocation);
            break;
          }
        }
      }
    }
  }
}
