/*
 * Holds a business listing as a protobuf nano message and converts it to and from the wire format;
 * a nested message carries opening and closing times in seconds. Optional scalars and strings are
 * private, each tracked by a presence bit in bitField0_. Nested messages count as present when
 * non-null, and repeated strings are public arrays whose null entries are skipped. writeTo and
 * computeSerializedSize walk the same fields under the same conditions, so the precomputed length
 * matches the bytes written. mergeFrom reads tags until the input ends, appending repeated values
 * and merging nested messages.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BusinessDataProto {

  public static final class BusinessData extends
      ExtendableMessageNano<BusinessData> {

    /**
     * Carries two optional int64 times, each guarded by its own presence bit. clear, writeTo,
     * computeSerializedSize and mergeFrom follow the same pattern as the outer message.
     */
    public static final class BusinessTimeSeconds extends
        ExtendableMessageNano<BusinessTimeSeconds> {

      /**
       * Bit 0x1 marks openingTimeSeconds as present and bit 0x2 marks closingTimeSeconds.
       */
      private int bitField0_;

      // optional int64 openingTimeSeconds = 1;
      private long openingTimeSeconds_;

      // optional int64 closingTimeSeconds = 2;
      private long closingTimeSeconds_;

      public BusinessTimeSeconds() { clear(); }
      public BusinessTimeSeconds clear() {
        bitField0_ = 0;
        openingTimeSeconds_ = 0L;
        closingTimeSeconds_ = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt64(1, openingTimeSeconds_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt64(2, closingTimeSeconds_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano
            .computeInt64Size(1, openingTimeSeconds_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano
            .computeInt64Size(2, closingTimeSeconds_);
        }
        return size;
      }

      @Override
      public BusinessTimeSeconds mergeFrom(
              CodedInputByteBufferNano input)
          throws IOException {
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
            // Tags 8 and 16 are fields 1 and 2 with the varint wire type 0: (1 << 3) | 0 = 8 and
            // (2 << 3) | 0 = 16.
            case 8: {
              openingTimeSeconds_ = input.readInt64();
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              closingTimeSeconds_ = input.readInt64();
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      }

    }

    /**
     * Presence bits do not follow field number: 0x01 cid, 0x02 openHours, 0x04 openHoursToday,
     * 0x08 openUntil, 0x10 starRating, 0x20 phoneNumber, 0x40 zagatRated, 0x80 numReviews, 0x100
     * reviewScore, 0x200 numRatingStarsE3, 0x400 priceLevel, 0x800 name, 0x1000 website, 0x2000
     * encodedServerPayload, 0x4000 editorialSummaryHeadline. A change to any mask must be made in
     * writeTo, computeSerializedSize and mergeFrom together.
     */
    private int bitField0_;

    // optional uint64 cid = 1;
    private long cid_;

    // optional string openHours = 2;
    private String openHours_;

    // optional string starRating = 3;
    private String starRating_;

    // repeated string knownForTerm = 4;
    public String[] knownForTerm;

    // optional GeostoreFeatureId featureId = 5;
    public GeostoreFeatureIdProto.GeostoreFeatureId featureId;

    // optional string openHoursToday = 6;
    private String openHoursToday_;

    // optional Photo coverPhoto = 7;
    public PhotoProto.Photo coverPhoto;

    // optional string phoneNumber = 8;
    private String phoneNumber_;

    // optional bool zagatRated = 9;
    private boolean zagatRated_;

    // optional int32 numReviews = 10;
    private int numReviews_;

    // optional int32 reviewScore = 11;
    private int reviewScore_;

    // optional string priceLevel = 12;
    private String priceLevel_;

    // optional string name = 13;
    private String name_;

    // optional string website = 14;
    private String website_;

    // optional string openUntil = 15;
    private String openUntil_;

    // optional int32 numRatingStarsE3 = 17;
    private int numRatingStarsE3_;

    // optional Location location = 18;
    public LocationProto.Location location;

    // optional BusinessTimeSeconds businessTime = 19;
    public BusinessData.BusinessTimeSeconds businessTime;

    // optional bytes encodedServerPayload = 20;
    private byte[] encodedServerPayload_;

    // repeated string category = 21;
    public String[] category;

    // optional string editorialSummaryHeadline = 22;
    private String editorialSummaryHeadline_;

    public BusinessData() { clear(); }
    /**
     * Resets every field to its default and clears all presence bits. Repeated fields and the
     * payload get shared empty constants rather than null, and writeTo and computeSerializedSize
     * treat an empty array like an absent one. A cachedSize of -1 forces the size to be
     * recomputed.
     */
    public BusinessData clear() {
      bitField0_ = 0;
      cid_ = 0L;
      openHours_ = "";
      starRating_ = "";
      knownForTerm = WireFormatNano.EMPTY_STRING_ARRAY;
      featureId = null;
      openHoursToday_ = "";
      coverPhoto = null;
      phoneNumber_ = "";
      zagatRated_ = false;
      numReviews_ = 0;
      reviewScore_ = 0;
      priceLevel_ = "";
      name_ = "";
      website_ = "";
      openUntil_ = "";
      numRatingStarsE3_ = 0;
      location = null;
      businessTime = null;
      encodedServerPayload_ = WireFormatNano.EMPTY_BYTES;
      category = WireFormatNano.EMPTY_STRING_ARRAY;
      editorialSummaryHeadline_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields in ascending field number even though the presence bits are out of order. Each
     * branch therefore tests the mask assigned to its own field, not the next bit in sequence. The
     * base class writes retained unknown fields last.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeUInt64(1, cid_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, openHours_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(3, starRating_);
      }
      // Each non-null element is written as its own field-4 record. Null elements are skipped, so
      // the output can hold fewer strings than the array length.
      if (knownForTerm != null && knownForTerm.length > 0) {
        for (int i = 0; i < knownForTerm.length; i++) {
          String element = knownForTerm[i];
          if (element != null) {
            output.writeString(4, element);
          }
        }
      }
      if (featureId != null) {
        output.writeMessage(5, featureId);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(6, openHoursToday_);
      }
      if (coverPhoto != null) {
        output.writeMessage(7, coverPhoto);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(8, phoneNumber_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeBool(9, zagatRated_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeInt32(10, numReviews_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeInt32(11, reviewScore_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(12, priceLevel_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeString(13, name_);
      }
      if ((bitField0_ & 0x00001000) != 0) {
        output.writeString(14, website_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(15, openUntil_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeInt32(17, numRatingStarsE3_);
      }
      if (location != null) {
        output.writeMessage(18, location);
      }
      if (businessTime != null) {
        output.writeMessage(19, businessTime);
      }
      if ((bitField0_ & 0x00002000) != 0) {
        output.writeBytes(20, encodedServerPayload_);
      }
      if (category != null && category.length > 0) {
        for (int i = 0; i < category.length; i++) {
          String element = category[i];
          if (element != null) {
            output.writeString(21, element);
          }
        }
      }
      if ((bitField0_ & 0x00004000) != 0) {
        output.writeString(22, editorialSummaryHeadline_);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo branch for branch. If a field were written under a different condition than
     * it is counted here, the length prefix of any enclosing message would be wrong.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano
          .computeUInt64Size(1, cid_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, openHours_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(3, starRating_);
      }
      // Repeated strings are sized without tags, and then one tag per non-null element is added.
      // Field 4 with wire type 2 gives tag 34, which fits in a one-byte varint, hence 1 *
      // dataCount. Three non-null 5-byte terms give 3 * (1 + 5) + 3 = 21.
      if (knownForTerm != null && knownForTerm.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < knownForTerm.length; i++) {
          String element = knownForTerm[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (featureId != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(5, featureId);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(6, openHoursToday_);
      }
      if (coverPhoto != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(7, coverPhoto);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(8, phoneNumber_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano
          .computeBoolSize(9, zagatRated_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(10, numReviews_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(11, reviewScore_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(12, priceLevel_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(13, name_);
      }
      if ((bitField0_ & 0x00001000) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(14, website_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(15, openUntil_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(17, numRatingStarsE3_);
      }
      if (location != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(18, location);
      }
      if (businessTime != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(19, businessTime);
      }
      if ((bitField0_ & 0x00002000) != 0) {
        size += CodedOutputByteBufferNano
          .computeBytesSize(20, encodedServerPayload_);
      }
      if (category != null && category.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < category.length; i++) {
          String element = category[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Field 21 gives tag (21 << 3) | 2 = 170, which exceeds 127 and so needs a two-byte
        // varint. That is why each non-null element adds 2 bytes of tag.
        size += 2 * dataCount;
      }
      if ((bitField0_ & 0x00004000) != 0) {
        size += CodedOutputByteBufferNano
          .computeStringSize(22, editorialSummaryHeadline_);
      }
      return size;
    }

    /**
     * Loops over tags until the input ends or an unknown tag is rejected. Scalars and strings
     * overwrite the previous value and set their presence bit. Nested messages are merged into any
     * existing instance, and repeated strings are appended to the current arrays, so merging twice
     * accumulates entries.
     */
    @Override
    public BusinessData mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored in unknownFieldData so that writeTo can re-emit them. A false
          // return, as for an end-group tag, ends this message.
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            cid_ = input.readUInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            openHours_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            starRating_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          // getRepeatedFieldArrayLength counts the field-4 records that follow back to back,
          // including the one whose tag was just read, and leaves the input at its value. The
          // array then grows once to old length plus that count, with old entries copied to the
          // front. For example, 2 existing terms and a run of 3 give a 5-slot array, with new
          // strings at indices 2, 3 and 4.
          case 34: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            int i = knownForTerm == null ? 0 : knownForTerm.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(knownForTerm, 0, newArray, 0, i);
            }
            // After each value except the last, readTag consumes the next field-4 tag of the run.
            // The final value is read without touching the following tag, so the outer loop's
            // readTag sees the next field.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            knownForTerm = newArray;
            break;
          }
          // The message is created when field 5 first appears and merged into afterwards, so
          // repeated field-5 records combine rather than replace.
          case 42: {
            if (featureId == null) {
              featureId = new GeostoreFeatureIdProto.GeostoreFeatureId();
            }
            input.readMessage(featureId);
            break;
          }
          case 50: {
            openHoursToday_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 58: {
            if (coverPhoto == null) {
              coverPhoto = new PhotoProto.Photo();
            }
            input.readMessage(coverPhoto);
            break;
          }
          case 66: {
            phoneNumber_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 72: {
            zagatRated_ = input.readBool();
            bitField0_ |= 0x00000040;
            break;
          }
          case 80: {
            numReviews_ = input.readInt32();
            bitField0_ |= 0x00000080;
            break;
          }
          case 88: {
            reviewScore_ = input.readInt32();
            bitField0_ |= 0x00000100;
            break;
          }
          case 98: {
            priceLevel_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
          case 106: {
            name_ = input.readString();
            bitField0_ |= 0x00000800;
            break;
          }
          case 114: {
            website_ = input.readString();
            bitField0_ |= 0x00001000;
            break;
          }
          case 122: {
            openUntil_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          // Field 17 with the varint wire type gives (17 << 3) | 0 = 136, a two-byte tag. Field 16
          // has no case and falls through to default.
          case 136: {
            numRatingStarsE3_ = input.readInt32();
            bitField0_ |= 0x00000200;
            break;
          }
          case 146: {
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          }
          case 154: {
            if (businessTime == null) {
              businessTime = new BusinessData.BusinessTimeSeconds();
            }
            input.readMessage(businessTime);
            break;
          }
          // readBytes replaces the payload. Whether field 20 is written depends on the presence
          // bit, not on whether the array is empty.
          case 162: {
            encodedServerPayload_ = input.readBytes();
            bitField0_ |= 0x00002000;
            break;
          }
          case 170: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 170);
            int i = category == null ? 0 : category.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(category, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            category = newArray;
            break;
          }
          case 178: {
            editorialSummaryHeadline_ = input.readString();
            bitField0_ |= 0x00004000;
            break;
          }
        }
      }
    }

    /**
     * A shared zero-length array, marked volatile so that a thread which sees it non-null also
     * sees it fully constructed.
     */
    private static volatile BusinessData[] _emptyArray;
    /**
     * Uses double-checked initialization. The unsynchronized check avoids taking the shared lock
     * on later calls, and the second check inside the lock stops two threads from each creating an
     * array. Every caller receives the same instance.
     */
    public static BusinessData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusinessData[0];
          }
        }
      }
      return _emptyArray;
    }
  }
}
