/*
 * Holds one car rental reservation as a nano protocol buffer message and moves it to and from the
 * wire format. The constructor runs clear(), so every instance starts with defaults, including
 * type_ at 1. mergeFrom fills fields from tagged records, computeSerializedSize counts the bytes
 * that writeTo will emit, and the two must treat every field the same way. Private scalars are
 * present only when their bitField0_ bit is set, while public messages and the route array are
 * present when non-null or non-empty. Nested messages are created lazily during parsing and reused
 * on later records, so repeated records merge rather than replace.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CarRentalEntryProto {

  public final class CarRentalEntry extends ExtendableMessageNano<CarRentalEntry> {

    public CarRentalEntry() {
      clear();
    }

    private String title_;

    private String subtitle_;

    private String renterName_;

    private String confirmationNumber_;

    public TimeWithZoneProto.TimeWithZone pickupTime;

    public LocationProto.Location pickupLocation;

    private String pickupPhone_;

    public TimeWithZoneProto.TimeWithZone returnTime;

    public LocationProto.Location returnLocation;

    private String returnPhone_;

    public GmailReferenceProto.GmailReference gmailReference;

    private int parserSourceBitmap_;

    private long departureTimeMs_;

    public CommuteSummaryProto.CommuteSummary[] route;

    private int type_;

    private String manageReservationUrl_;

    private String providerName_;

    public PhotoProto.Photo providerLogo;

    public PersonalItemInfoProto.PersonalItemInfo personalItemInfo;

    private String carClass_;

    /**
     * Presence bits: 0x1 title_, 0x2 subtitle_, 0x4 renterName_, 0x8 confirmationNumber_, 0x10
     * pickupPhone_, 0x20 returnPhone_, 0x40 parserSourceBitmap_, 0x80 departureTimeMs_, 0x100
     * type_, 0x200 manageReservationUrl_, 0x400 providerName_, 0x800 carClass_. Only mergeFrom
     * sets them here.
     */
    private int bitField0_;

    public CarRentalEntry clear() {
      bitField0_ = 0;
      title_ = "";
      subtitle_ = "";
      renterName_ = "";
      confirmationNumber_ = "";
      pickupTime = null;
      pickupLocation = null;
      pickupPhone_ = "";
      returnTime = null;
      returnLocation = null;
      returnPhone_ = "";
      gmailReference = null;
      parserSourceBitmap_ = 0;
      departureTimeMs_ = 0L;
      route = CommuteSummaryProto.CommuteSummary.emptyArray();
      // The default of 1 is also the lowest value mergeFrom accepts for field 16.
      type_ = 1;
      manageReservationUrl_ = "";
      providerName_ = "";
      providerLogo = null;
      personalItemInfo = null;
      carClass_ = "";
      // Dropping unknownFieldData and resetting cachedSize to -1 ensures a reused instance neither
      // re-emits old unknown records nor reports a stale size.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writing follows field number, not bit order. Fields 7 and 11 have no branch here, so
      // records with those numbers reach the default parser branch instead.
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, subtitle_);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeString(3, renterName_);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeString(4, confirmationNumber_);
      }
      // Nested messages are written whenever non-null, with no presence bit.
      if (pickupTime != null) {
        output.writeMessage(5, pickupTime);
      }
      if (pickupLocation != null) {
        output.writeMessage(6, pickupLocation);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(8, pickupPhone_);
      }
      if (returnTime != null) {
        output.writeMessage(9, returnTime);
      }
      if (returnLocation != null) {
        output.writeMessage(10, returnLocation);
      }
      if ((bitField0_ & 0x20) != 0) {
        output.writeString(12, returnPhone_);
      }
      if (gmailReference != null) {
        output.writeMessage(13, gmailReference);
      }
      if ((bitField0_ & 0x80) != 0) {
        output.writeInt64(14, departureTimeMs_);
      }
      // Each non-null element becomes its own field-15 record, and null slots are silently
      // skipped.
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            output.writeMessage(15, element);
          }
        }
      }
      if ((bitField0_ & 0x100) != 0) {
        output.writeInt32(16, type_);
      }
      if ((bitField0_ & 0x200) != 0) {
        output.writeString(17, manageReservationUrl_);
      }
      if ((bitField0_ & 0x400) != 0) {
        output.writeString(18, providerName_);
      }
      if (personalItemInfo != null) {
        output.writeMessage(19, personalItemInfo);
      }
      // Field 20 carries bit 0x40, which is lower than the bits of fields 16–18, so bit order
      // cannot be used to find write order.
      if ((bitField0_ & 0x40) != 0) {
        output.writeInt32(20, parserSourceBitmap_);
      }
      if ((bitField0_ & 0x800) != 0) {
        output.writeString(21, carClass_);
      }
      if (providerLogo != null) {
        output.writeMessage(22, providerLogo);
      }
      // Extension and unknown-field data from the base class are written after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // This must mirror writeTo branch for branch, since the result sizes the output and is
      // cached in cachedSize.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subtitle_);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, renterName_);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, confirmationNumber_);
      }
      if (pickupTime != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, pickupTime);
      }
      if (pickupLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, pickupLocation);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, pickupPhone_);
      }
      if (returnTime != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, returnTime);
      }
      if (returnLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, returnLocation);
      }
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, returnPhone_);
      }
      if (gmailReference != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, gmailReference);
      }
      if ((bitField0_ & 0x80) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(14, departureTimeMs_);
      }
      // Unlike the packed string count in CalendarEntry, each element here goes through
      // computeMessageSize, which includes its own tag and length prefix.
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, element);
          }
        }
      }
      if ((bitField0_ & 0x100) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, type_);
      }
      if ((bitField0_ & 0x200) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(17, manageReservationUrl_);
      }
      if ((bitField0_ & 0x400) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(18, providerName_);
      }
      if (personalItemInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(19, personalItemInfo);
      }
      if ((bitField0_ & 0x40) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(20, parserSourceBitmap_);
      }
      if ((bitField0_ & 0x800) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(21, carClass_);
      }
      // Field 22 is counted last, matching its position in writeTo.
      if (providerLogo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(22, providerLogo);
      }
      return size;
    }

    @Override
    public CarRentalEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Keys are (field << 3) | wire type. For example, 42 is field 5, length-delimited, and 112
        // is field 14 as a varint.
        int tag = input.readTag();
        switch(tag) {
          case 0:
            /* zero signals EOF / limit reached */
            return this;
          default: {
            // A false return from storeUnknownField stops parsing and returns the partly filled
            // message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            subtitle_ = input.readString();
            bitField0_ |= 0x2;
            break;
          }
          case 26: {
            renterName_ = input.readString();
            bitField0_ |= 0x4;
            break;
          }
          case 34: {
            confirmationNumber_ = input.readString();
            bitField0_ |= 0x8;
            break;
          }
          case 42: {
            // Lazy creation means a second pickupTime record merges into the existing object
            // rather than replacing it.
            if (pickupTime == null) {
              pickupTime = new TimeWithZoneProto.TimeWithZone();
            }
            input.readMessage(pickupTime);
            break;
          }
          case 50: {
            if (pickupLocation == null) {
              pickupLocation = new LocationProto.Location();
            }
            input.readMessage(pickupLocation);
            break;
          }
          // 66 is field 8, so bit 0x10 follows field 4's 0x8 despite the gap in field numbers.
          case 66: {
            pickupPhone_ = input.readString();
            bitField0_ |= 0x10;
            break;
          }
          case 74: {
            if (returnTime == null) {
              returnTime = new TimeWithZoneProto.TimeWithZone();
            }
            input.readMessage(returnTime);
            break;
          }
          case 82: {
            if (returnLocation == null) {
              returnLocation = new LocationProto.Location();
            }
            input.readMessage(returnLocation);
            break;
          }
          case 98: {
            returnPhone_ = input.readString();
            bitField0_ |= 0x20;
            break;
          }
          case 106: {
            if (gmailReference == null) {
              gmailReference = new GmailReferenceProto.GmailReference();
            }
            input.readMessage(gmailReference);
            break;
          }
          case 112: {
            departureTimeMs_ = input.readInt64();
            bitField0_ |= 0x80;
            break;
          }
          case 122: {
            // 122 is field 15, length-delimited. The count covers consecutive key-122 records,
            // which are appended after existing elements; for example, 1 existing and 2 new give
            // an array of 3.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
            int i = route == null ? 0 : route.length;
            CommuteSummaryProto.CommuteSummary[] newArray = new CommuteSummaryProto.CommuteSummary[i + arrayLength];
            if (i != 0) {
              System.arraycopy(route, 0, newArray, 0, i);
            }
            // Each inner readTag consumes a key that the count already guaranteed is 122. The
            // final element skips it so the outer loop reads the next real key.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommuteSummaryProto.CommuteSummary();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CommuteSummaryProto.CommuteSummary();
            input.readMessage(newArray[i]);
            route = newArray;
            break;
          }
          // 128 is field 16 as a varint, with a two-byte key. Values other than 1–3 are discarded
          // and leave type_ and bit 0x100 unchanged.
          case 128: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
                type_ = value;
                bitField0_ |= 0x100;
                break;
            }
            break;
          }
          case 138: {
            manageReservationUrl_ = input.readString();
            bitField0_ |= 0x200;
            break;
          }
          case 146: {
            providerName_ = input.readString();
            bitField0_ |= 0x400;
            break;
          }
          case 154: {
            if (personalItemInfo == null) {
              personalItemInfo = new PersonalItemInfoProto.PersonalItemInfo();
            }
            input.readMessage(personalItemInfo);
            break;
          }
          // 160 is field 20 as a varint. The value is stored as-is, with no range check.
          case 160: {
            parserSourceBitmap_ = input.readInt32();
            bitField0_ |= 0x40;
            break;
          }
          case 170: {
            carClass_ = input.readString();
            bitField0_ |= 0x800;
            break;
          }
          // 178 is field 22, length-delimited. Like the other message cases, it reuses an existing
          // providerLogo so that repeated records merge.
          case 178: {
            if (providerLogo == null) {
              providerLogo = new PhotoProto.Photo();
            }
            input.readMessage(providerLogo);
            break;
          }
        }
      }
    }

  }
}
