/*
 * Holds an event-ticket record and converts it to and from the protobuf nano wire format. Scalar
 * and string fields are private, and each is paired with a bit in bitField0_ that records whether
 * it was set. Sub-messages and repeated fields are public and count as present when they are
 * non-null or non-empty. writeTo and computeSerializedSize walk the fields in the same order with
 * the same presence tests, so the byte count from one matches what the other emits. mergeFrom
 * reads tags until the input ends: it overwrites scalars, merges into existing sub-messages and
 * appends to repeated arrays, so two calls accumulate rather than replace.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface MoonshineEventTicketEntryProto {
  public static final class MoonshineEventTicketEntry extends
      ExtendableMessageNano<MoonshineEventTicketEntry> {

    /**
     * Presence bits for the private scalar and string fields. Bit order does not follow field
     * numbers: 0x40 marks parserSourceBitmap_ (field 20), while 0x80 marks manageReservationUrl_
     * (field 12).
     */
    private int bitField0_;
    private String title_;
    private String subTitle_;
    public EventPerformerProto.EventPerformer[] performers;
    public LocationProto.Location venue;
    private long startTimeMs_;
    private long departureTimeMs_;
    public CommuteSummaryProto.CommuteSummary[] route;
    private String confirmationNumber_;
    private int numberOfTickets_;
    public PhotoProto.Photo barcode;
    public GmailReferenceProto.GmailReference gmailReference;
    private int parserSourceBitmap_;
    private String manageReservationUrl_;
    private String bookingAgent_;
    private String bookingAgentLogoUrl_;
    public EventTicketSeatInfoProto.EventTicketSeatInfo[] seatInformation;
    private long doorOpenTimeMs_;
    private String ticketType_;
    public PersonalItemInfoProto.PersonalItemInfo personalItemInfo;

    /**
     * Starts from the cleared state, so the repeated arrays are empty rather than null.
     */
    public MoonshineEventTicketEntry() {
      clear();
    }

    /**
     * Resets every field to its default and drops all presence bits and unknown fields. A
     * cachedSize of -1 means the serialized size must be recomputed the next time it is needed.
     * Returns this so the call can be chained.
     */
    public MoonshineEventTicketEntry clear() {
      bitField0_ = 0;
      title_ = "";
      subTitle_ = "";
      performers = EventPerformerProto.EventPerformer.emptyArray();
      venue = null;
      startTimeMs_ = 0L;
      departureTimeMs_ = 0L;
      route = CommuteSummaryProto.CommuteSummary.emptyArray();
      confirmationNumber_ = "";
      numberOfTickets_ = 0;
      barcode = null;
      gmailReference = null;
      parserSourceBitmap_ = 0;
      manageReservationUrl_ = "";
      bookingAgent_ = "";
      bookingAgentLogoUrl_ = "";
      seatInformation = EventTicketSeatInfoProto.EventTicketSeatInfo.emptyArray();
      doorOpenTimeMs_ = 0L;
      ticketType_ = "";
      personalItemInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields in ascending field-number order, with scalars written only when their bit is
     * set. A value equal to its default is therefore still written if mergeFrom read it from
     * input. Unknown fields kept by mergeFrom are appended last by the superclass.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, subTitle_);
      }
      // Each non-null array element becomes its own field-3 entry. Null slots are skipped
      // silently, and computeSerializedSize skips them the same way.
      if (performers != null && performers.length > 0) {
        for (int i = 0; i < performers.length; i++) {
          EventPerformerProto.EventPerformer element = performers[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (venue != null) {
        output.writeMessage(4, venue);
      }
      // Written as a signed int64 varint, so a negative start time takes ten bytes.
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt64(5, startTimeMs_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(6, departureTimeMs_);
      }
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(8, confirmationNumber_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(9, numberOfTickets_);
      }
      if (barcode != null) {
        output.writeMessage(10, barcode);
      }
      if (gmailReference != null) {
        output.writeMessage(11, gmailReference);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(12, manageReservationUrl_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeString(14, bookingAgent_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(15, bookingAgentLogoUrl_);
      }
      if (seatInformation != null && seatInformation.length > 0) {
        for (int i = 0; i < seatInformation.length; i++) {
          EventTicketSeatInfoProto.EventTicketSeatInfo element = seatInformation[i];
          if (element != null) {
            output.writeMessage(16, element);
          }
        }
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeInt64(17, doorOpenTimeMs_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeString(18, ticketType_);
      }
      if (personalItemInfo != null) {
        output.writeMessage(19, personalItemInfo);
      }
      // Field 20 is written last even though its presence bit is 0x40, because output order
      // follows field numbers and not bit order.
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt32(20, parserSourceBitmap_);
      }
      super.writeTo(output);
    }

    /**
     * Must mirror writeTo test for test. Any field added to one method needs the same presence
     * check in the other, or the length prefix an enclosing message writes would not match the
     * bytes that follow it.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subTitle_);
      }
      if (performers != null && performers.length > 0) {
        for (int i = 0; i < performers.length; i++) {
          EventPerformerProto.EventPerformer element = performers[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (venue != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, venue);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, startTimeMs_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, departureTimeMs_);
      }
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, confirmationNumber_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, numberOfTickets_);
      }
      if (barcode != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, barcode);
      }
      if (gmailReference != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, gmailReference);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, manageReservationUrl_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(14, bookingAgent_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(15, bookingAgentLogoUrl_);
      }
      if (seatInformation != null && seatInformation.length > 0) {
        for (int i = 0; i < seatInformation.length; i++) {
          EventTicketSeatInfoProto.EventTicketSeatInfo element = seatInformation[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, element);
          }
        }
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(17, doorOpenTimeMs_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(18, ticketType_);
      }
      if (personalItemInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(19, personalItemInfo);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(20, parserSourceBitmap_);
      }
      return size;
    }

    /**
     * Each tag packs the field number and wire type as (field << 3) | type. For example, title
     * (field 1, length-delimited) is 1*8+2 = 10, and doorOpenTimeMs_ (field 17, varint) is 17*8+0
     * = 136.
     */
    @Override
    public MoonshineEventTicketEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 once the input, or the current limit of a nested message, is used
          // up.
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept as unknown data so that writeTo can emit them again. When
            // storeUnknownField returns false, parsing stops and returns what has been read so
            // far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            subTitle_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // Counts how many field-3 entries follow back to back, without consuming them, so one
            // array of the final size can be built. For example, with 2 performers already held
            // and 3 incoming, a 5-slot array is built, the old 2 are copied into it and slots 2 to
            // 4 are filled here.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = performers == null ? 0 : performers.length;
            EventPerformerProto.EventPerformer[] newArray =
                new EventPerformerProto.EventPerformer[i + arrayLength];
            if (i != 0) {
              System.arraycopy(performers, 0, newArray, 0, i);
            }
            // The loop consumes the repeated tag between entries. The last entry is read without
            // it, so the outer loop's readTag sees the next field's tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new EventPerformerProto.EventPerformer();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new EventPerformerProto.EventPerformer();
            input.readMessage(newArray[i]);
            performers = newArray;
            break;
          }
          case 34: {
            // An existing venue is merged into rather than replaced, so several field-4 entries
            // combine into one Location.
            if (venue == null) {
              venue = new LocationProto.Location();
            }
            input.readMessage(venue);
            break;
          }
          case 40: {
            startTimeMs_ = input.readInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          case 48: {
            departureTimeMs_ = input.readInt64();
            bitField0_ |= 0x00000008;
            break;
          }
          case 58: {
            // Uses the same append pattern as performers, applied to field 7 (tag 7*8+2 = 58).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = route == null ? 0 : route.length;
            CommuteSummaryProto.CommuteSummary[] newArray =
                new CommuteSummaryProto.CommuteSummary[i + arrayLength];
            if (i != 0) {
              System.arraycopy(route, 0, newArray, 0, i);
            }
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
          case 66: {
            confirmationNumber_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 72: {
            numberOfTickets_ = input.readInt32();
            bitField0_ |= 0x00000020;
            break;
          }
          case 82: {
            // Like venue, barcode and the other single sub-messages reuse any instance already
            // present.
            if (barcode == null) {
              barcode = new PhotoProto.Photo();
            }
            input.readMessage(barcode);
            break;
          }
          case 90: {
            if (gmailReference == null) {
              gmailReference = new GmailReferenceProto.GmailReference();
            }
            input.readMessage(gmailReference);
            break;
          }
          case 98: {
            manageReservationUrl_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
          case 114: {
            bookingAgent_ = input.readString();
            bitField0_ |= 0x00000100;
            break;
          }
          case 122: {
            bookingAgentLogoUrl_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
          case 130: {
            // The field-16 tag is 16*8+2 = 130. Because it exceeds 127, the tag takes two bytes on
            // the wire.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
            int i = seatInformation == null ? 0 : seatInformation.length;
            EventTicketSeatInfoProto.EventTicketSeatInfo[] newArray =
                new EventTicketSeatInfoProto.EventTicketSeatInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(seatInformation, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new EventTicketSeatInfoProto.EventTicketSeatInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new EventTicketSeatInfoProto.EventTicketSeatInfo();
            input.readMessage(newArray[i]);
            seatInformation = newArray;
            break;
          }
          case 136: {
            doorOpenTimeMs_ = input.readInt64();
            bitField0_ |= 0x00000400;
            break;
          }
          case 146: {
            ticketType_ = input.readString();
            bitField0_ |= 0x00000800;
            break;
          }
          case 154: {
            if (personalItemInfo == null) {
              personalItemInfo = new PersonalItemInfoProto.PersonalItemInfo();
            }
            input.readMessage(personalItemInfo);
            break;
          }
          // 160 is 20*8+0, a varint tag. The value is read as a signed 32-bit int.
          case 160: {
            parserSourceBitmap_ = input.readInt32();
            bitField0_ |= 0x00000040;
            break;
          }
        }
      }
    }

  }
}
