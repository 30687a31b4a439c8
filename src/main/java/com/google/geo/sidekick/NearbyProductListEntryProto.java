/*
 * Holds a nearby-product list entry with two optional strings, a justification and a title, and
 * converts it to and from protocol buffer wire format. mergeFrom records each string's presence as
 * a bit in bitField0_. writeTo and computeSerializedSize both test those bits, so the size and the
 * written bytes agree. The constructor runs clear, which resets both strings to empty with no bits
 * set.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface NearbyProductListEntryProto {
  public static final class NearbyProductListEntry extends
      ExtendableMessageNano<NearbyProductListEntry> {

    /**
     * Bit 0x1 marks justification_ (field 1) and 0x2 marks title_ (field 2). Here field 1 is the
     * justification, unlike NearbyProductEntry, where field 1 is the title.
     */
    private int bitField0_;

    /** Justification for why the product is relevant to the user */
    private String justification_;

    /** The product title */
    private String title_;

    public NearbyProductListEntry() {
      clear();
    }

    public NearbyProductListEntry clear() {
      bitField0_ = 0;
      justification_ = "";
      title_ = "";
      unknownFieldData = null;
      // -1 marks the serialized size as stale, so it is counted again on next use.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, justification_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, title_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, justification_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, title_);
      }
      return size;
    }

    @Override
    public NearbyProductListEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (number * 8 + 2). A zero
        // tag ends input, and any other tag goes to the unknown-field store.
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
            justification_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            title_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    }
  }
}
