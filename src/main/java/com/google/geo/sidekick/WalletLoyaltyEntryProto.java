/*
 * Models one protocol buffer message made of six strings, two nested images and a float. mergeFrom
 * parses the fields by tag, writeTo emits the present ones in field-number order, and
 * computeSerializedSize counts the same bytes under the same tests. Strings and the float are
 * present only when their bit in bitField0_ is set; the images are present when non-null. clear(),
 * called from the constructor, empties everything and drops the cached size. Adding a field means
 * updating all four methods with the same bit.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface WalletLoyaltyEntryProto {

  public static final class WalletLoyaltyEntry
      extends ExtendableMessageNano<WalletLoyaltyEntry> {

    /**
     * Bits in field order skipping the images: 0x1 id_ (1), 0x2 programName_ (2), 0x4
     * barcodeAlternateText_ (5), 0x8 linkToWallet_ (6), 0x10 pointsMsg_ (7), 0x20 redemptionCode_
     * (8) and 0x40 barcodeAspectRatio_ (9).
     */
    private int bitField0_;
    private String id_;
    private String programName_;
    public PhotoProto.Photo programLogoImage;
    public PhotoProto.Photo barcodeImage;
    private String barcodeAlternateText_;
    private String linkToWallet_;
    private String pointsMsg_;
    private String redemptionCode_;
    /**
     * Sent as a fixed 4-byte value (wire type 5) rather than a varint.
     */
    private float barcodeAspectRatio_;

    public WalletLoyaltyEntry() {
      clear();
    }

    public WalletLoyaltyEntry clear() {
      bitField0_ = 0;
      id_ = "";
      programName_ = "";
      programLogoImage = null;
      barcodeImage = null;
      barcodeAlternateText_ = "";
      linkToWallet_ = "";
      pointsMsg_ = "";
      redemptionCode_ = "";
      barcodeAspectRatio_ = 0.0f;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, this.id_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, this.programName_);
      }
      // The images are not tracked in bitField0_. A non-null reference alone makes them be
      // written, even when they hold no fields.
      if (this.programLogoImage != null) {
        output.writeMessage(3, this.programLogoImage);
      }
      if (this.barcodeImage != null) {
        output.writeMessage(4, this.barcodeImage);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(5, this.barcodeAlternateText_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(6, this.linkToWallet_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(7, this.pointsMsg_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(8, this.redemptionCode_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeFloat(9, this.barcodeAspectRatio_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the unknown-field bytes counted by the superclass and adds each known field
      // under the same test writeTo uses, so the total matches the bytes written.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.programName_);
      }
      if (this.programLogoImage != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.programLogoImage);
      }
      if (this.barcodeImage != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.barcodeImage);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.barcodeAlternateText_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.linkToWallet_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.pointsMsg_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.redemptionCode_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeFloatSize(9, this.barcodeAspectRatio_);
      }
      return size;
    }

    @Override
    public WalletLoyaltyEntryProto.WalletLoyaltyEntry mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 10 to 66 are fields 1 to 8 with wire type 2 (length-delimited), such as 26 = 3 << 3
        // | 2. Tag 0 ends the input.
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.id_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            this.programName_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // An existing image is reused, so repeated occurrences of field 3 merge into one
            // message.
            if (this.programLogoImage == null) {
              this.programLogoImage = new PhotoProto.Photo();
            }
            input.readMessage(this.programLogoImage);
            break;
          }
          case 34: {
            if (this.barcodeImage == null) {
              this.barcodeImage = new PhotoProto.Photo();
            }
            input.readMessage(this.barcodeImage);
            break;
          }
          case 42: {
            this.barcodeAlternateText_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 50: {
            this.linkToWallet_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 58: {
            this.pointsMsg_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 66: {
            this.redemptionCode_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          // 77 = 9 << 3 | 5, a fixed 32-bit field holding the float's bits.
          case 77: {
            this.barcodeAspectRatio_ = input.readFloat();
            bitField0_ |= 0x00000040;
            break;
          }
          default: {
            // An unrecognised tag is stored and parsing continues. A false result returns with the
            // fields read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }
}
