/*
 * Holds one nearby-product card as a protocol buffer message and converts it to and from the wire
 * format. Scalar and string fields record presence in bitField0_, while the image and location
 * sub-messages count as present whenever they are non-null. mergeFrom fills fields and sets bits,
 * then computeSerializedSize and writeTo emit only the present fields. Both of those methods must
 * test the same conditions, so that the size prefixed before this message matches the bytes
 * written. The constructor runs clear, so a new instance has no field present.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Container for protocol messages used for Nearby Product entries
 */
public interface NearbyProductEntryProto {
  public static final class NearbyProductEntry extends
      ExtendableMessageNano<NearbyProductEntry> {

    /**
     * Presence bits, one per non-message field, assigned in declaration order rather than
     * field-number order. For example, 0x100 marks numReviewsString_ (field 10) and 0x200 marks
     * avgRating_ (field 9). Any mask changed here must change identically in writeTo,
     * computeSerializedSize and mergeFrom.
     */
    private int bitField0_;

    /** The product title */
    private String title_;

    /** The description */
    private String subtitle_;

    /** The price line */
    private String priceLine_;

    /** The former price */
    private String formerPrice_;

    /** The availability line */
    private String availabilityLine_;

    /** The product image */
    public PhotoProto.Photo image;

    /** Justification for why the product is relevant to the user */
    private String justification_;

    /** The location at which this product is associated */
    public LocationProto.Location location;

    /** Landing page for this product */
    private String landingPageUrl_;

    /** The number of user reviews that this product has */
    private int numReviews_;

    /** The number of reviews as a string */
    private String numReviewsString_;

    /** The average rating */
    private float avgRating_;

    /** A descriptor for the in stock status */
    private String inStockStatus_;

    public NearbyProductEntry() {
      clear();
    }

    /**
     * Resets every field to its empty value and clears all presence bits, so a later writeTo emits
     * nothing. Dropping unknownFieldData also discards fields kept from earlier parsing. A
     * cachedSize of -1 marks the size as not yet computed, forcing a recount. Returns this for
     * chaining.
     */
    public NearbyProductEntry clear() {
      bitField0_ = 0;
      title_ = "";
      subtitle_ = "";
      priceLine_ = "";
      formerPrice_ = "";
      availabilityLine_ = "";
      image = null;
      justification_ = "";
      location = null;
      landingPageUrl_ = "";
      numReviews_ = 0;
      numReviewsString_ = "";
      avgRating_ = 0F;
      inStockStatus_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are written in field-number order (1, 2, 3, 5, …, 14), not bit order. A field whose
      // bit is clear is skipped even if its value is non-empty.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, subtitle_);
      }
      // Sub-messages have no presence bit: a non-null reference alone causes a write, even when
      // the Photo itself holds nothing.
      if (image != null) {
        output.writeMessage(3, image);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(5, justification_);
      }
      if (location != null) {
        output.writeMessage(6, location);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeString(7, landingPageUrl_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeInt32(8, numReviews_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeFloat(9, avgRating_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeString(10, numReviewsString_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(11, priceLine_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(12, availabilityLine_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(13, formerPrice_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(14, inStockStatus_);
      }
      // Unknown fields kept by mergeFrom are re-emitted after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the kept unknown fields. Each branch below mirrors the matching
      // branch in writeTo.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subtitle_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, image);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, justification_);
      }
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, location);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, landingPageUrl_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, numReviews_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeFloatSize(9, avgRating_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, numReviewsString_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(11, priceLine_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, availabilityLine_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(13, formerPrice_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(14, inStockStatus_);
      }
      return size;
    }

    @Override
    public NearbyProductEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Each tag is field number * 8 + wire type. For example, 10 = 1*8+2 is field 1
        // length-delimited, 64 = 8*8+0 is field 8 as a varint, and 77 = 9*8+5 is field 9 as a
        // fixed 32-bit float.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag means the end of input, so parsing stops with whatever has been merged so
          // far.
          case 0:
            return this;
          default: {
            // Every tag without a case lands here, including any tag for field number 4, and the
            // base class keeps it for re-emission. A false return ends parsing of this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A second occurrence of a scalar or string field overwrites the first, so the last
            // value read wins.
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            subtitle_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // A repeated image field merges into the existing Photo rather than replacing it.
            // Values from both occurrences therefore combine field by field.
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 42: {
            justification_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 50: {
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          }
          case 58: {
            landingPageUrl_ = input.readString();
            bitField0_ |= 0x00000040;
            break;
          }
          case 64: {
            numReviews_ = input.readInt32();
            bitField0_ |= 0x00000080;
            break;
          }
          case 77: {
             avgRating_ = input.readFloat();
             bitField0_ |= 0x00000200;
             break;
          }
          case 82: {
            numReviewsString_ = input.readString();
            bitField0_ |= 0x00000100;
            break;
          }
          case 90: {
            priceLine_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 98: {
            availabilityLine_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 106: {
            formerPrice_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 114: {
            inStockStatus_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
        }
      }
    }
  }
}
