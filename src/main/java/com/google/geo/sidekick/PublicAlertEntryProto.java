/*
 * Carries a public alert's text, link, location, photo, publisher, issue time and relevance score,
 * and serializes it in the protocol buffer wire format. Scalar and string fields track presence in
 * bitField0_, and the two nested messages, location and image, count as present when non-null.
 * mergeFrom fills fields as tags arrive. writeTo emits the present fields in field-number order,
 * followed by unknown fields, and computeSerializedSize must add exactly what writeTo writes.
 * clear(), run by the constructor, returns every field to absent.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface PublicAlertEntryProto {
  /** Details about a public alert. */
  final class PublicAlertEntry extends ExtendableMessageNano<PublicAlertEntry> {
    /**
     * Presence bits in field order, skipping the message fields: 0x01 title_ through 0x08
     * alertUrlLabel_, 0x10 timePublisher_, 0x20 publisher_, 0x40 issuedTimeSec_, 0x80 score_.
     * Because presence comes from the bit, a zero time or zero score that was set is still
     * written.
     */
    private int bitField0_;
    // Title of public alert, suitable for brief presentation.
    private java.lang.String title_;
    // Text to display as the alert.
    private java.lang.String text_;
    // URL the alert should be linked to.
    private java.lang.String alertUrl_;
    // Label for the url.
    private java.lang.String alertUrlLabel_;
    // Location of the alert.
    public com.google.geo.sidekick.LocationProto.Location location;
    // How long ago the alert was published, as display text.
    private java.lang.String timePublisher_;
    // A photo associated with the alert
    public com.google.geo.sidekick.PhotoProto.Photo image;
    // Name of publisher.
    private java.lang.String publisher_;
    // The epoch time in seconds the alert was issued.
    private long issuedTimeSec_;
    // Score ranking how relevant the alert is to the user.
    private double score_;

    public PublicAlertEntry() {
      clear();
    }

    public PublicAlertEntry clear() {
      // Nested messages become null rather than empty instances, which is how writeTo tells they
      // are absent.
      bitField0_ = 0;
      title_ = "";
      text_ = "";
      alertUrl_ = "";
      alertUrlLabel_ = "";
      location = null;
      timePublisher_ = "";
      image = null;
      publisher_ = "";
      issuedTimeSec_ = 0L;
      score_ = 0D;
      unknownFieldData = null;
      // Invalidates any cached size so the next size request recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, text_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, alertUrl_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, alertUrlLabel_);
      }
      // Location is written between fields 4 and 6 so the output stays in field-number order.
      if (location != null) {
        output.writeMessage(5, location);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, timePublisher_);
      }
      if (image != null) {
        output.writeMessage(7, image);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(8, publisher_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        // Encoded as an unsigned varint, so a negative long takes the maximum ten bytes.
        output.writeUInt64(9, issuedTimeSec_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        // A double is always a fixed eight bytes on the wire, whatever its value.
        output.writeDouble(10, score_);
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
        size += CodedOutputByteBufferNano.computeStringSize(2, text_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, alertUrl_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, alertUrlLabel_);
      }
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, location);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, timePublisher_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, image);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, publisher_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, issuedTimeSec_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeDoubleSize(10, score_);
      }
      return size;
    }

    @Override
    public PublicAlertEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField keeps an unrecognized field in unknownFieldData; a false result
            // ends parsing and returns what has been read so far.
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
            text_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            alertUrl_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            alertUrlLabel_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          // Field 5, type 2: a second occurrence merges into the existing Location rather than
          // replacing it, while the string fields are simply overwritten.
          case 42: {
            if (location == null) {
              location = new com.google.geo.sidekick.LocationProto.Location();
            }
            input.readMessage(location);
            break;
          }
          case 50: {
            timePublisher_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 58: {
            if (image == null) {
              image = new com.google.geo.sidekick.PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 66: {
            publisher_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          // Tag 72 is field 9 with wire type 0, a varint.
          case 72: {
            issuedTimeSec_ = input.readUInt64();
            bitField0_ |= 0x00000040;
            break;
          }
          // Tag 81 is field 10 with wire type 1, a fixed 64-bit value, matching writeDouble.
          case 81: {
            score_ = input.readDouble();
            bitField0_ |= 0x00000080;
            break;
          }
        }
      }
    }
  }
}
