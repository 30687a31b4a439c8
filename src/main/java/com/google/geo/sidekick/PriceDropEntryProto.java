/*
 * Holds the details of one price-drop item and converts them to and from the protocol buffer wire
 * format. The five string fields record presence in bits of bitField0_, while the image message
 * counts as present whenever it is non-null. mergeFrom sets fields and bits as tags arrive.
 * writeTo and computeSerializedSize emit or measure only the present fields, in field-number
 * order, and they must test the same conditions or the length prefix an enclosing message writes
 * will not match the bytes. clear() resets everything to absent.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface PriceDropEntryProto {
  /** Details about an item whose price has dropped. */
  final class PriceDropEntry extends ExtendableMessageNano<PriceDropEntry> {
    /**
     * Presence bits: 0x01 title_, 0x02 price_, 0x04 formerPrice_, 0x08 dropPercent_, 0x10 store_.
     * A set bit makes the field written even when its value is the empty string.
     */
    private int bitField0_;
    // The title of the item being promoted.
    private java.lang.String title_;
    // The new price of the item being promoted.
    private java.lang.String price_;
    // The previous price of the item being promoted.
    private java.lang.String formerPrice_;
    // The amount by which the price dropped.
    private java.lang.String dropPercent_;
    // The main image of the item being promoted
    public com.google.geo.sidekick.PhotoProto.Photo image;
    // Store name.
    private java.lang.String store_;

    public PriceDropEntry() {
      clear();
    }

    public PriceDropEntry clear() {
      bitField0_ = 0;
      title_ = "";
      price_ = "";
      formerPrice_ = "";
      dropPercent_ = "";
      image = null;
      store_ = "";
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so it is measured again after a reset.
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
        output.writeString(2, price_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, formerPrice_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, dropPercent_);
      }
      if (image != null) {
        output.writeMessage(5, image);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, store_);
      }
      // Emits the unknown fields kept in unknownFieldData during parsing, so they survive a round
      // trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, price_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, formerPrice_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, dropPercent_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, image);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, store_);
      }
      return size;
    }

    @Override
    public PriceDropEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input has no more fields.
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag is the field number shifted left three bits plus the wire type; 10 is field 1
          // with type 2, a length-delimited string.
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            price_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            formerPrice_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            dropPercent_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          // A repeated field 5 merges into the existing Photo instead of replacing it.
          case 42: {
            if (image == null) {
              image = new com.google.geo.sidekick.PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 50: {
            store_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    }
  }
}
