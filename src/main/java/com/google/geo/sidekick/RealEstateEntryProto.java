/*
 * Holds the RealEstateEntry message: two repeated fields, held in public arrays, and twelve
 * optional scalar and string fields tracked by bits in bitField0_. clear() sets the repeated
 * fields to shared empty arrays and the optional fields to their defaults. writeTo() emits the
 * array elements first, then each optional field whose bit is set, then any unknown fields.
 * computeSerializedSize() adds up the same pieces and must match writeTo. mergeFrom() appends
 * repeated values to the existing arrays and overwrites the optional fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface RealEstateEntryProto {
  final class RealEstateEntry extends
      ExtendableMessageNano<RealEstateEntry> {
    /**
     * <pre>
     * Street address lines.
     * </pre>
     *
     * <code>repeated string address = 1;</code>
     */
    public String[] address;

    /**
     * Bits 0x001 to 0x800 mark type through recently_sold_similar_listings_url, in field-number
     * order. The two repeated fields have no bits; a non-empty array is what makes them present.
     */
    private int bitField0_;

    /**
     * <pre>
     * Thumbnails of the house.
     * </pre>
     *
     * <code>repeated Photo photo = 2;</code>
     */
    public PhotoProto.Photo[] photo;

    /**
     * <pre>
     * Kind of property.
     * </pre>
     *
     * <code>optional string type = 3;</code>
     */
    private String type_;

    /**
     * <pre>
     * Subtype of property.
     * </pre>
     *
     * <code>optional string subtype = 4;</code>
     */
    private String subtype_;

    /**
     * <pre>
     * Year built.
     * </pre>
     *
     * <code>optional int32 year_built = 5;</code>
     */
    private int yearBuilt_;

    /**
     * <pre>
     * Livable area.
     * </pre>
     *
     * <code>optional string living_area = 6;</code>
     */
    private String livingArea_;

    /**
     * <pre>
     * Lot size.
     * </pre>
     *
     * <code>optional string lot_size = 7;</code>
     */
    private String lotSize_;

    /**
     * <pre>
     * Number of bedrooms and bathrooms.
     * </pre>
     *
     * <code>optional string num_bedrooms_and_bathrooms = 8;</code>
     */
    private String numBedroomsAndBathrooms_;

    /**
     * <pre>
     * The details URL of the listing.
     * </pre>
     *
     * <code>optional string details_url = 9;</code>
     */
    private String detailsUrl_;

    /**
     * <pre>
     * Price.
     * </pre>
     *
     * <code>optional string price = 10;</code>
     */
    private String price_;

    /**
     * <pre>
     * Timestamp for when the listing went up.
     * </pre>
     *
     * <code>optional int64 listing_timestamp = 11;</code>
     */
    private long listingTimestamp_;

    /**
     * <pre>
     * Timestamp for the soonest upcoming open house.
     * </pre>
     *
     * <code>optional int64 next_open_house_timestamp = 12;</code>
     */
    private long nextOpenHouseTimestamp_;

    /**
     * <pre>
     * The URL to similar for sale listings.
     * </pre>
     *
     * <code>optional string for_sale_similar_listings_url = 13;</code>
     */
    private String forSaleSimilarListingsUrl_;

    /**
     * <pre>
     * The URL to recently sold similar properties.
     * </pre>
     *
     * <code>optional string recently_sold_similar_listings_url = 14;</code>
     */
    private String recentlySoldSimilarListingsUrl_;

    public RealEstateEntry() {
      clear();
    }

    public RealEstateEntry clear() {
      bitField0_ = 0;
      // Shared empty arrays rather than null. The loops below still check for null because callers
      // can assign these public fields directly.
      address = WireFormatNano.EMPTY_STRING_ARRAY;
      photo = PhotoProto.Photo.emptyArray();
      type_ = "";
      subtype_ = "";
      yearBuilt_ = 0;
      livingArea_ = "";
      lotSize_ = "";
      numBedroomsAndBathrooms_ = "";
      detailsUrl_ = "";
      price_ = "";
      listingTimestamp_ = 0L;
      nextOpenHouseTimestamp_ = 0L;
      forSaleSimilarListingsUrl_ = "";
      recentlySoldSimilarListingsUrl_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null elements are skipped, so an array of {"a", null} writes only one address.
      if (address != null && address.length > 0) {
        for (int i = 0; i < address.length; i++) {
          String element = address[i];
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      if (photo != null && photo.length > 0) {
        for (int i = 0; i < photo.length; i++) {
          PhotoProto.Photo element = photo[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // Each optional field is written only when its bit is set, whether it was parsed from input
      // or set some other way.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(3, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(4, subtype_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(5, yearBuilt_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(6, livingArea_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(7, lotSize_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(8, numBedroomsAndBathrooms_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeString(9, detailsUrl_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(10, price_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeInt64(11, listingTimestamp_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeInt64(12, nextOpenHouseTimestamp_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(13, forSaleSimilarListingsUrl_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeString(14, recentlySoldSimilarListingsUrl_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (address != null && address.length > 0) {
        // Sums the string payloads without tags and then adds one byte per element, because tag 10
        // fits in a single varint byte. For {"A", "BC"}: payloads of 2 and 3 bytes (length prefix
        // plus chars) give dataSize 5, plus 2 tag bytes, for 7.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < address.length; i++) {
          String element = address[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (photo != null && photo.length > 0) {
        for (int i = 0; i < photo.length; i++) {
          PhotoProto.Photo element = photo[i];
          if (element != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message.
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, subtype_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, yearBuilt_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, livingArea_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, lotSize_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, numBedroomsAndBathrooms_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, detailsUrl_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, price_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(11, listingTimestamp_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(12, nextOpenHouseTimestamp_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(13, forSaleSimilarListingsUrl_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(14, recentlySoldSimilarListingsUrl_);
      }
      return size;
    }

    @Override
    public RealEstateEntry mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Does not clear first: repeated values found in the input are appended after the existing
      // elements, and optional fields found in the input replace the current values.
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
            // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how many
            // tag-10 entries follow one after another, starting with the tag already read, so the
            // array grows once per run and not once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = address == null ? 0 : address.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(address, 0, newArray, 0, i);
            }
            // The reader is left just past a tag, so each element except the last reads its string
            // and then the next tag 10. The last read stops before the following tag, leaving it
            // for the readTag at the top of the outer loop. For example, with one stored address
            // and two incoming entries: arrayLength 2, i 1, a new array of 3, and slots 1 and 2
            // filled.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            address = newArray;
            break;
          }
          case 18: {
            // Tag 18 is field 2. Photos are appended the same way as addresses.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = photo == null ? 0 : photo.length;
            PhotoProto.Photo[] newArray = new PhotoProto.Photo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(photo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              // Each slot gets a fresh Photo for readMessage to fill, so parsed elements never
              // share state.
              newArray[i] = new PhotoProto.Photo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PhotoProto.Photo();
            input.readMessage(newArray[i]);
            photo = newArray;
            break;
          }
          case 26: {
            // Tag 26 is field 3, length-delimited. The tags up to 114 follow the same pattern:
            // field number times 8, plus 0 for varints or 2 for strings.
            type_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 34: {
            subtype_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 40: {
            yearBuilt_ = input.readInt32();
            bitField0_ |= 0x00000004;
            break;
          }
          case 50: {
            livingArea_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 58: {
            lotSize_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 66: {
            numBedroomsAndBathrooms_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 74: {
            detailsUrl_ = input.readString();
            bitField0_ |= 0x00000040;
            break;
          }
          case 82: {
            price_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
          case 88: {
            // Tag 88 is field 11 as a varint. readInt64 keeps the full 64-bit value, and writeTo
            // writes it back with writeInt64.
            listingTimestamp_ = input.readInt64();
            bitField0_ |= 0x00000100;
            break;
          }
          case 96: {
            nextOpenHouseTimestamp_ = input.readInt64();
            bitField0_ |= 0x00000200;
            break;
          }
          case 106: {
            forSaleSimilarListingsUrl_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
          case 114: {
            recentlySoldSimilarListingsUrl_ = input.readString();
            bitField0_ |= 0x00000800;
            break;
          }
        }
      }
    }
  }
}
