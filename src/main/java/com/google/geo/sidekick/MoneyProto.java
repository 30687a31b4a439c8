/*
 * Holds an amount of money as a protobuf nano message with a currency code string, an int64 amount
 * in micros and a display string. Each field has a bit in bitField0_. writeTo and
 * computeSerializedSize handle only the fields whose bit is set, and mergeFrom sets the bit of
 * each field it reads.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.ExtendableMessageNano;

public interface MoneyProto {

  public static final class Money extends ExtendableMessageNano<Money> {
    
    /**
     * Bits are 0x1 currency_code, 0x2 amount_micros and 0x4 display_amount. A cleared bit means
     * the field is not written, even if its value is not the default.
     */
    private int bitField0_;
    
    // optional string currency_code = 1;
    private String currencyCode_;
      
    // optional int64 amount_micros = 2;
    private long amountMicros_;
      
    // optional string display_amount = 3;
    private String displayAmount_;
      
    public Money() {
      clear();
    }
    
    /**
     * Resets the values, the bits and any unknown fields, and sets the cached size to -1 so it is
     * recomputed.
     */
    public Money clear() {
      bitField0_ = 0;
      currencyCode_ = "";
      amountMicros_ = 0L;
      displayAmount_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, currencyCode_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt64(2, amountMicros_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, displayAmount_);
      }
      super.writeTo(output);
    }
    
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, currencyCode_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(2, amountMicros_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, displayAmount_);
      }
      return size;
    }
    
    /**
     * Merges into the current values. Tag 10 is field 1 and tag 26 is field 3, both
     * length-delimited, and tag 16 is field 2 as a varint (2 << 3 | 0). Tag 0 ends the input.
     */
    public Money mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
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
            currencyCode_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            amountMicros_ = input.readInt64();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            displayAmount_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }
  }
  
}
