/*
 * Defines a protobuf nano message holding a title, a float local-to-home rate, two currency
 * strings and a default amount, and converts it to and from the wire format. Each optional field
 * has a bit in bitField0_, and mergeFrom sets that bit when it reads the field. writeTo and
 * computeSerializedSize emit a field only when its bit is set, so a value left at its cleared
 * default is never written. Both serializers finish by handing unknown fields kept by
 * storeUnknownField to the base class. They must test the same bits so that the computed size
 * matches the bytes written.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface CurrencyExchangeEntryProto {

  /**
   * Local and home currency data with the local-to-home exchange rate.
   */
  public static final class CurrencyExchangeEntry extends
      ExtendableMessageNano<CurrencyExchangeEntry> {

    /**
     * Presence bits: 1 title, 2 rate, 4 local currency, 8 home currency, 16 default amount; a set
     * bit means the field was read, not that its value differs from the default.
     */
    private int bitField0_;
    private String title_;
    private float localToHomeRate_;
    private String localCurrency_;
    private String homeCurrency_;
    private int defaultLocalExchangeAmount_;

    public CurrencyExchangeEntry() {
      clear();
    }

    public CurrencyExchangeEntry clear() {
      bitField0_ = 0;
      title_ = "";
      localToHomeRate_ = 0.0F;
      localCurrency_ = "";
      homeCurrency_ = "";
      // The amount defaults to 1 rather than 0, yet with bit 16 clear it is still left out of the
      // output.
      defaultLocalExchangeAmount_ = 1;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so it is recomputed after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 1) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 2) != 0) {
        output.writeFloat(2, localToHomeRate_);
      }
      if ((bitField0_ & 4) != 0) {
        output.writeString(3, localCurrency_);
      }
      if ((bitField0_ & 8) != 0) {
        output.writeString(4, homeCurrency_);
      }
      if ((bitField0_ & 16) != 0) {
        output.writeInt32(5, defaultLocalExchangeAmount_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, localToHomeRate_);
      }
      if ((bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, localCurrency_);
      }
      if ((bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, homeCurrency_);
      }
      if ((bitField0_ & 16) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, defaultLocalExchangeAmount_);
      }
      return size;
    }

    @Override
    public CurrencyExchangeEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        // Each tag is the field number shifted left three bits plus the wire type: 10 is field 1
        // length-delimited, 21 is field 2 as a 4-byte float, and 40 is field 5 as a varint.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 signals end of input, so parsing stops there.
          case 0:
            return this;
          case 10: {
            title_ = input.readString();
            bitField0_ |= 1;
            continue;
          }
          case 21: {
            localToHomeRate_ = input.readFloat();
            bitField0_ |= 2;
            continue;
          }
          case 26: {
            localCurrency_ = input.readString();
            bitField0_ |= 4;
            continue;
          }
          case 34: {
            homeCurrency_ = input.readString();
            bitField0_ |= 8;
            continue;
          }
          case 40: {
            defaultLocalExchangeAmount_ = input.readInt32();
            bitField0_ |= 16;
            continue;
          }
        }
        // Other tags are kept as unknown data so that writeTo can re-emit them; a false return
        // ends the merge.
        if (!storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }
}
