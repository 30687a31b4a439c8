/*
 * Holds one video entry as a protobuf nano message and converts it to and from the wire format.
 * Each scalar field is private and paired with a presence bit in bitField0_. The two nested
 * messages are public and count as present when non-null. writeTo emits only present fields, and
 * computeSerializedSize must add up exactly those bytes. mergeFrom reads tags until the input
 * ends, setting values and presence bits.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface BrowseModeVideoEntryProto {

  public static final class BrowseModeVideoEntry extends
      ExtendableMessageNano<BrowseModeVideoEntry> {

    /**
     * Presence bits for the five scalar fields follow field-number order, from 0x01 for title to
     * 0x10 for publishTimestampSeconds. A scalar is written only when its bit is set, so a value
     * read in as 0 or an empty string is still written back out.
     */
    private int bitField0_;

    // optional string title = 1;
    private String title_;

    // optional string publisher = 2;
    private String publisher_;

    // optional int32 viewCount = 3;
    private int viewCount_;

    // optional int32 durationSeconds = 4;
    private int durationSeconds_;

    // optional int64 publishTimestampSeconds = 5;
    private long publishTimestampSeconds_;

    // optional ClickAction watchAction = 6;
    public ClickActionProto.ClickAction watchAction;

    // optional Photo image = 7;
    public PhotoProto.Photo image;

    public BrowseModeVideoEntry() { clear(); }
    /**
     * Restores defaults and drops the presence bits and any unknown fields. A cachedSize of -1
     * marks the cached size as stale, so it is recomputed before the next write. Returns this so
     * calls can be chained.
     */
    public BrowseModeVideoEntry clear() {
      bitField0_ = 0;
      title_ = "";
      publisher_ = "";
      viewCount_ = 0;
      durationSeconds_ = 0;
      publishTimestampSeconds_ = 0L;
      watchAction = null;
      image = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes present fields in ascending field number, then lets the base class append retained
     * unknown fields. This must stay matched to computeSerializedSize, or a precomputed length
     * will disagree with the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, publisher_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(3, viewCount_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt32(4, durationSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt64(5, publishTimestampSeconds_);
      }
      if (watchAction != null) {
        output.writeMessage(6, watchAction);
      }
      if (image != null) {
        output.writeMessage(7, image);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class size, which covers retained unknown fields, then adds tag plus
      // payload for each field that writeTo would emit.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, publisher_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, viewCount_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(4, durationSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(5, publishTimestampSeconds_);
      }
      if (watchAction != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(6, watchAction);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(7, image);
      }
      return size;
    }

    @Override
    public BrowseModeVideoEntry mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Each tag is (field number << 3) | wire type. A tag of 0 means the input is exhausted, and
      // an unknown tag that storeUnknownField rejects, such as an end-group marker, stops the
      // merge.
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
          // Field 1 with the length-delimited wire type gives (1 << 3) | 2 = 10. A later
          // occurrence overwrites an earlier one.
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            publisher_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            viewCount_ = input.readInt32();
            bitField0_ |= 0x00000004;
            break;
          }
          case 32: {
            durationSeconds_ = input.readInt32();
            bitField0_ |= 0x00000008;
            break;
          }
          case 40: {
            publishTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000010;
            break;
          }
          case 50: {
            // The nested message is created the first time field 6 appears and merged into
            // afterwards. Two occurrences therefore combine their contents rather than the second
            // replacing the first.
            if (watchAction == null) {
              watchAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(watchAction);
            break;
          }
          case 58: {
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
