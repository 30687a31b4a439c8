/*
 * Holds a protobuf message for a place and converts it to and from the wire format. It carries a
 * location, primary and alternate PlaceData, Gmail references, reservation and check-in links, a
 * justification text, opaque server bytes and two enum-coded types. Scalars record presence in
 * bitField0_, message fields by being non-null, and repeated fields by their non-null elements.
 * mergeFrom sets this state. writeTo and computeSerializedSize emit it in ascending field-number
 * order under identical conditions, so any new field must be added to all three.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FrequentPlaceProto {

  public static final class FrequentPlace extends
      ExtendableMessageNano<FrequentPlace> {

    // Presence bits of the optional scalar fields.
    private int bitField0_;

    // optional .Location location = 2;
    public LocationProto.Location location;

    // optional .PlaceData place_data = 10;
    public PlaceDataProto.PlaceData placeData;

    // optional bool explicit_place_data = 11 [default = false];
    private boolean explicitPlaceData_;

    // repeated .PlaceData alternate_place_data = 12;
    public PlaceDataProto.PlaceData[] alternatePlaceData;

    // optional enum source_type = 13 [default = 1];
    private int sourceType_;

    // repeated .GmailReference gmail_reference = 14;
    public GmailReferenceProto.GmailReference[] gmailReference;

    // optional int32 parser_source_bitmap = 22;
    private int parserSourceBitmap_;

    // optional bool is_commute_destination = 15 [default = false];
    private boolean isCommuteDestination_;

    // optional string modify_reservation_url = 16;
    private String modifyReservationUrl_;

    // optional .Photo provider_logo = 24;
    public PhotoProto.Photo providerLogo;

    // optional string checkin_url = 20;
    private String checkinUrl_;

    // optional string justification = 17;
    private String justification_;

    // optional bytes encoded_server_payload = 18;
    private byte[] encodedServerPayload_;

    // optional enum hotel_type = 19 [default = 1];
    private int hotelType_;

    // optional string reservation_number = 23;
    private String reservationNumber_;

    public FrequentPlace() {
      clear();
    }

    public FrequentPlace clear() {
      bitField0_ = 0;
      location = null;
      placeData = null;
      explicitPlaceData_ = false;
      alternatePlaceData = PlaceDataProto.PlaceData.emptyArray();
      sourceType_ = 1;
      gmailReference = GmailReferenceProto.GmailReference.emptyArray();
      parserSourceBitmap_ = 0;
      isCommuteDestination_ = false;
      modifyReservationUrl_ = "";
      providerLogo = null;
      checkinUrl_ = "";
      justification_ = "";
      // Presence of the payload comes only from bit 0x80, never from the array's length.
      encodedServerPayload_ = WireFormatNano.EMPTY_BYTES;
      hotelType_ = 1;
      reservationNumber_ = "";
      unknownFieldData = null;
      // -1 marks the cached serialized size as stale after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (location != null) {
        output.writeMessage(2, location);
      }
      if (placeData != null) {
        output.writeMessage(10, placeData);
      }
      if ((bitField0_ & 1) != 0) {
        output.writeBool(11, explicitPlaceData_);
      }
      // A null array or null element is skipped, so each non-null PlaceData is written as its own
      // field-12 entry.
      if (alternatePlaceData != null) {
        for (PlaceDataProto.PlaceData element : alternatePlaceData) {
          if (element != null) {
            output.writeMessage(12, element);
          }
        }
      }
      if ((bitField0_ & 2) != 0) {
        output.writeInt32(13, sourceType_);
      }
      if (gmailReference != null) {
        for (GmailReferenceProto.GmailReference element : gmailReference) {
          if (element != null) {
            output.writeMessage(14, element);
          }
        }
      }
      // Output follows field numbers, not bits: field 15 uses bit 8, while field 22 further down
      // uses bit 4.
      if ((bitField0_ & 8) != 0) {
        output.writeBool(15, isCommuteDestination_);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(16, modifyReservationUrl_);
      }
      if ((bitField0_ & 0x40) != 0) {
        output.writeString(17, justification_);
      }
      if ((bitField0_ & 0x80) != 0) {
        output.writeBytes(18, encodedServerPayload_);
      }
      if ((bitField0_ & 0x100) != 0) {
        output.writeInt32(19, hotelType_);
      }
      if ((bitField0_ & 0x20) != 0) {
        output.writeString(20, checkinUrl_);
      }
      if ((bitField0_ & 4) != 0) {
        output.writeInt32(22, parserSourceBitmap_);
      }
      if ((bitField0_ & 0x200) != 0) {
        output.writeString(23, reservationNumber_);
      }
      if (providerLogo != null) {
        output.writeMessage(24, providerLogo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo condition by condition. The total becomes the length prefix when this
      // message is nested, so a mismatch would corrupt the enclosing message.
      int size = super.computeSerializedSize();
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, location);
      }
      if (placeData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, placeData);
      }
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, explicitPlaceData_);
      }
      if (alternatePlaceData != null) {
        for (PlaceDataProto.PlaceData element : alternatePlaceData) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, element);
          }
        }
      }
      if ((bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(13, sourceType_);
      }
      if (gmailReference != null) {
        for (GmailReferenceProto.GmailReference element : gmailReference) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, element);
          }
        }
      }
      if ((bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, isCommuteDestination_);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(16, modifyReservationUrl_);
      }
      if ((bitField0_ & 0x40) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(17, justification_);
      }
      if ((bitField0_ & 0x80) != 0) {
        size += CodedOutputByteBufferNano.computeBytesSize(18, encodedServerPayload_);
      }
      if ((bitField0_ & 0x100) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(19, hotelType_);
      }
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(20, checkinUrl_);
      }
      if ((bitField0_ & 4) != 0) {
        // computeInt32Size counts a negative value as ten bytes, the width a negative int32 takes
        // on the wire.
        size += CodedOutputByteBufferNano.computeInt32Size(22, parserSourceBitmap_);
      }
      if ((bitField0_ & 0x200) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(23, reservationNumber_);
      }
      if (providerLogo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(24, providerLogo);
      }
      return size;
    }

    @Override
    public FrequentPlace mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int arrayLength;
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // optional .Location location = 2;
          case 18:
            // An existing location is merged into rather than replaced when the field appears
            // again.
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          // optional .PlaceData place_data = 10;
          case 82:
            if (placeData == null) {
              placeData = new PlaceDataProto.PlaceData();
            }
            input.readMessage(placeData);
            break;
          // optional bool explicit_place_data = 11 [default = false];
          case 88:
            // A later explicit_place_data overwrites the previous value; the bit records that the
            // field was seen, even when the value read is false.
            explicitPlaceData_ = input.readBool();
            bitField0_ |= 1;
            break;
          // repeated .PlaceData alternate_place_data = 12;
          case 98:
            // Grows the array once per run of consecutive field-12 entries. Example: with 1
            // existing element and 2 on the wire, newArray has 3 slots; index 1 is read and
            // followed by readTag, and index 2 is read last.
            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
            int i = alternatePlaceData == null ? 0 : alternatePlaceData.length;
            PlaceDataProto.PlaceData[] newArray = new PlaceDataProto.PlaceData[i + arrayLength];
            if (i != 0) {
              // Existing elements keep their positions, so merged input is appended after them.
              System.arraycopy(alternatePlaceData, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PlaceDataProto.PlaceData();
              input.readMessage(newArray[i]);
              // Consumes the next field-12 tag already counted above; the last element skips this
              // because the outer loop reads the next tag.
              input.readTag();
            }
            newArray[i] = new PlaceDataProto.PlaceData();
            input.readMessage(newArray[i]);
            alternatePlaceData = newArray;
            break;
          // optional enum source_type = 13 [default = 1];
          case 104:
            // Accepts 1 to 8 and 10 to 12. 9 or any other value is read and dropped, so
            // sourceType_ and its bit keep their earlier state.
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 10:
              case 11:
              case 12:
                sourceType_ = value;
                bitField0_ |= 2;
                break;
            }
            break;
          // repeated .GmailReference gmail_reference = 14;
          case 114:
            // Same growth pattern as alternate_place_data. The names i2, newArray2 and value2 are
            // needed because all cases share the switch block's scope, where i and newArray are
            // already declared.
            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
            int i2 = gmailReference == null ? 0 : gmailReference.length;
            GmailReferenceProto.GmailReference[] newArray2 =
                new GmailReferenceProto.GmailReference[i2 + arrayLength];
            if (i2 != 0) {
              System.arraycopy(gmailReference, 0, newArray2, 0, i2);
            }
            for (; i2 < newArray2.length - 1; i2++) {
              newArray2[i2] = new GmailReferenceProto.GmailReference();
              input.readMessage(newArray2[i2]);
              input.readTag();
            }
            newArray2[i2] = new GmailReferenceProto.GmailReference();
            input.readMessage(newArray2[i2]);
            gmailReference = newArray2;
            break;
          // optional bool is_commute_destination = 15 [default = false];
          case 120:
            isCommuteDestination_ = input.readBool();
            bitField0_ |= 8;
            break;
          // optional string modify_reservation_url = 16;
          case 130:
            modifyReservationUrl_ = input.readString();
            bitField0_ |= 0x10;
            break;
          // optional string justification = 17;
          case 138:
            justification_ = input.readString();
            bitField0_ |= 0x40;
            break;
          // optional bytes encoded_server_payload = 18;
          case 146:
            // An empty payload on the wire still sets bit 0x80, so it is written back as an empty
            // field.
            encodedServerPayload_ = input.readBytes();
            bitField0_ |= 0x80;
            break;
          // optional enum hotel_type = 19 [default = 1];
          case 152:
            // Only 1 and 2 are accepted; other values leave hotelType_ and bit 0x100 unchanged.
            int value2 = input.readInt32();
            switch (value2) {
              case 1:
              case 2:
                hotelType_ = value2;
                bitField0_ |= 0x100;
                break;
            }
            break;
          // optional string checkin_url = 20;
          case 162:
            checkinUrl_ = input.readString();
            bitField0_ |= 0x20;
            break;
          // optional int32 parser_source_bitmap = 22;
          case 176:
            parserSourceBitmap_ = input.readInt32();
            bitField0_ |= 4;
            break;
          // optional string reservation_number = 23;
          case 186:
            reservationNumber_ = input.readString();
            bitField0_ |= 0x200;
            break;
          // optional .Photo provider_logo = 24;
          case 194:
            // providerLogo is written last, as field 24, though it is declared mid-class;
            // declaration order has no effect on the output.
            if (providerLogo == null) {
              providerLogo = new PhotoProto.Photo();
            }
            input.readMessage(providerLogo);
            break;
          default:
            // Unknown tags are stored and later re-emitted by super.writeTo; a false return ends
            // parsing with the fields read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

  }
}
