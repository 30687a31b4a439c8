/*
 * Represents a flight price card with a list of SliceDetails legs, an optional carrier logo, price
 * strings and a flag for whether the price rose, all read from and written to protocol buffer wire
 * format. SliceDetails is a nested message of three optional strings, parsed and emitted the same
 * way. Scalar and string fields record presence in bitField0_ when parsed, while messages and
 * lists record it by being non-null or non-empty. writeTo and computeSerializedSize must visit the
 * same fields under the same conditions.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FlightPriceEntryProto {

  public static final class FlightPriceEntry extends ExtendableMessageNano<FlightPriceEntry> {

    public static final class SliceDetails extends ExtendableMessageNano<SliceDetails> {

      /**
       * Zero-length array shared by all FlightPriceEntry instances after clear(), built once under
       * the library lock.
       */
      private static volatile SliceDetails[] _emptyArray;
      public static SliceDetails[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SliceDetails[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Presence bits: 0x01 departureDate_, 0x02 departureTime_, 0x04 duration_.
       */
      private int bitField0_;
      private String departureDate_;
      private String departureTime_;
      private String duration_;

      public SliceDetails() {
        clear();
      }

      public SliceDetails clear() {
        bitField0_ = 0;
        departureDate_ = "";
        departureTime_ = "";
        duration_ = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, departureDate_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeString(2, departureTime_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeString(3, duration_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, departureDate_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, departureTime_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(3, duration_);
        }
        return size;
      }

      @Override
      public SliceDetails mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          // Reads until tag 0 or until storeUnknownField returns false. Tags 10, 18 and 26 are
          // fields 1 to 3 carrying length-prefixed strings, and a field seen twice keeps the last
          // value read.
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
              
              departureDate_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              
              departureTime_ = input.readString();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              
              duration_ = input.readString();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }
    }
    public SliceDetails[] sliceDetails;
    public PhotoProto.Photo marketingCarrierLogo;
    /**
     * Presence bits do not follow field numbers: 0x01 marketingCarrierName_, 0x02 priceString_,
     * 0x04 priceChangeString_, 0x08 priceIncreased_ (field 7), 0x10 showDetailsUrl_ (field 6).
     * Check both numbers when adding a field.
     */
    private int bitField0_;
    private String marketingCarrierName_;
    private String priceString_;
    private String priceChangeString_;
    /**
     * Whether there was a price increase or not.
     */
    private boolean priceIncreased_;
    private String showDetailsUrl_;

    public FlightPriceEntry() {
      clear();
    }

    public FlightPriceEntry clear() {
      bitField0_ = 0;
      sliceDetails = SliceDetails.emptyArray();
      marketingCarrierLogo = null;
      marketingCarrierName_ = "";
      priceString_ = "";
      priceChangeString_ = "";
      // false is only the default; bit 0x08 tells whether a value was received, so a received
      // false is still written.
      priceIncreased_ = false;
      showDetailsUrl_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.sliceDetails != null && this.sliceDetails.length > 0) {
        for (int i = 0; i < this.sliceDetails.length; i++) {
          SliceDetails element = this.sliceDetails[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // The logo is written only when non-null; its length prefix comes from the Photo's own
      // computed size.
      if (this.marketingCarrierLogo != null) {
        output.writeMessage(2, this.marketingCarrierLogo);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(3, marketingCarrierName_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(4, priceString_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(5, priceChangeString_);
      }
      // Field 6 is written before field 7 to keep field-number order, even though its presence
      // bit, 0x10, is higher than field 7's 0x08.
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, showDetailsUrl_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeBool(7, priceIncreased_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.sliceDetails != null && this.sliceDetails.length > 0) {
        for (int i = 0; i < this.sliceDetails.length; i++) {
          SliceDetails element = this.sliceDetails[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.marketingCarrierLogo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.marketingCarrierLogo);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, marketingCarrierName_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, priceString_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, priceChangeString_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, showDetailsUrl_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        // For field 7 this adds 2 bytes: one for the tag 56 and one for the bool value.
        size += CodedOutputByteBufferNano.computeBoolSize(7, priceIncreased_);
      }
      return size;
    }

    @Override
    public FlightPriceEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Counts the run of consecutive tag-10 entries so the array grows once. New legs are
            // appended after existing ones, and each leg but the last is followed by a readTag
            // that consumes the next repeated tag.
            final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.sliceDetails == null ? 0 : this.sliceDetails.length;
            // For example, 1 existing leg and 2 incoming give an array of 3: slot 1 is filled in
            // the loop and slot 2 after it.
            final SliceDetails[] newArray = new SliceDetails[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.sliceDetails, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new SliceDetails();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new SliceDetails();
            input.readMessage(newArray[i]);
            this.sliceDetails = newArray;
            break;
          }
          case 18: {
            // Merges a second logo occurrence into the existing Photo instead of replacing it.
            if (this.marketingCarrierLogo == null) {
              this.marketingCarrierLogo = new PhotoProto.Photo();
            }
            input.readMessage(this.marketingCarrierLogo);
            break;
          }
          case 26: {
            
            marketingCarrierName_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 34: {
            
            priceString_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 42: {
            
            priceChangeString_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 50: {
            
            showDetailsUrl_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 56: {
            
            // Tag 56 is field 7 with wire type 0; readBool reads a varint and treats any nonzero
            // value as true.
            priceIncreased_ = input.readBool();
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    }
  }
}
