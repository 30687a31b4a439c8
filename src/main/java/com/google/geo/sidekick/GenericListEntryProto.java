/*
 * Holds a list entry's title, subtitle, attribution and the number of entries to show, and
 * converts them to and from the protocol buffer wire format. The three sub-messages count as
 * present when non-null. numEntriesToShow_ relies on presence bit 0x1. writeTo and
 * computeSerializedSize must cover the same fields, while mergeFrom merges repeated sub-messages
 * into the existing instances.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Specifies information about a generic list entry.
 */
public interface GenericListEntryProto {

/**
 * Specifies information about a generic list entry.
 */
public static final class GenericListEntry extends
    ExtendableMessageNano<GenericListEntry> {

  /**
   * Bit 0x1 marks numEntriesToShow_; clear() turns it off, so a zero count is omitted.
   */
  private int bitField0_;

  /**
   * The title of the entry.
   */
  public com.google.geo.sidekick.TemplatedStringProto.TemplatedString title;

  /**
   * Second row of info.
   */
  public com.google.geo.sidekick.TemplatedStringProto.TemplatedString subTitle;

  /**
   * Who produced the data in that list.
   */
  public com.google.geo.sidekick.AttributionProto.Attribution attribution;

  /**
   * Number of entries to show.
   */
  private int numEntriesToShow_;

  public GenericListEntry() {
    clear();
  }

  public GenericListEntry clear() {
    bitField0_ = 0;
    title = null;
    subTitle = null;
    attribution = null;
    numEntriesToShow_ = 0;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  /**
   * Encodes the entity into a protocol buffer message.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Fields 1 to 3 are written only when their references are non-null.
    if (title != null) {
      output.writeMessage(1, title);
    }
    if (subTitle != null) {
      output.writeMessage(2, subTitle);
    }
    if (attribution != null) {
      output.writeMessage(3, attribution);
    }
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt32(4, numEntriesToShow_);
    }
    super.writeTo(output);
  }

  /**
   * Get the number of bytes required to encode this entity.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (title != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, title);
    }
    if (subTitle != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, subTitle);
    }
    if (attribution != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, attribution);
    }
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, numEntriesToShow_);
    }
    return size;
  }

  /**
   * Constructs the entity from raw protocol buffer data.
   */
  @Override
  public GenericListEntry mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags 10, 18 and 26 are fields 1 to 3, length-delimited; 32 is field 4 as a varint.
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
          // Reuses an existing title, so repeated field-1 entries are merged rather than replaced;
          // subTitle and attribution behave the same way.
          if (title == null) {
            title = new TemplatedStringProto.TemplatedString();
          }
          input.readMessage(title);
          break;
        }
        case 18: {
          if (subTitle == null) {
            subTitle = new TemplatedStringProto.TemplatedString();
          }
          input.readMessage(subTitle);
          break;
        }
        case 26: {
          if (attribution == null) {
            attribution = new AttributionProto.Attribution();
          }
          input.readMessage(attribution);
          break;
        }
        case 32: {
          // Any int32 is accepted, with no range check. A negative count is encoded as a ten-byte
          // varint.
          this.numEntriesToShow_ = input.readInt32();
          bitField0_ |= 0x00000001;
          break;
        }
      }
    }
  }
}
}
