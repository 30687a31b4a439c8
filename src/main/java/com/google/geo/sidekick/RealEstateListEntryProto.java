/*
 * Holds the RealEstateListEntry message, whose only field is an optional title string. A bit in
 * bitField0_ marks whether title is set. writeTo() and computeSerializedSize() include title only
 * when that bit is set. mergeFrom() stores title from tag 10 and keeps unrecognized fields so they
 * are written out again.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface RealEstateListEntryProto {
  final class RealEstateListEntry extends
      ExtendableMessageNano<RealEstateListEntry> {

    /**
     * <pre>
     * Title of the real estate list.
     * </pre>
     *
     * <code>optional string title = 1;</code>
     */
    private String title_;

    /**
     * Bit 0x01 marks title as set.
     */
    private int bitField0_;

    public RealEstateListEntry() {
      clear();
    }

    public RealEstateListEntry clear() {
      bitField0_ = 0;
      title_ = "";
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
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      return size;
    }

    @Override
    public RealEstateListEntry mergeFrom(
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
          // Tag 10 is field 1, length-delimited. A later occurrence replaces an earlier one.
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }
}
