/*
 * Holds a movie ticket record as a protobuf nano message and converts it to and from wire format.
 * The record holds a movie, a theater location, a showtime, routes, ticket details and a barcode
 * photo. The constructor runs clear(). mergeFrom fills the fields from a CodedInputByteBufferNano,
 * writeTo emits them in field-number order, and computeSerializedSize predicts the byte count.
 * Optional scalars and strings are tracked by presence bits in bitField0_, while the nested
 * messages movie, theater, gmailReference and barcode count as present whenever they are non-null.
 * Unknown fields are kept by the base class and written after the known ones.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface MovieTicketEntryProto {
  public final static class MovieTicketEntry extends ExtendableMessageNano<MovieTicketEntry> {

    /**
     * Presence bits: 0x01 showtimeSeconds, 0x02 parserSourceBitmap, 0x04 numberOfTickets, 0x08
     * confirmationNumber, 0x10 holderName and 0x20 departureTimeMs. The bit order does not follow
     * the field order, so each field must be matched by its mask, not by its position.
     */
    private int bitField0_;

    // optional Movie movie = 1;
    public MovieProto.Movie movie;

    // optional Location theater = 2;
    public LocationProto.Location theater;

    // optional int64 showtime_seconds = 3;
    private long showtimeSeconds_;

    // repeated CommuteSummary route = 4;
    public CommuteSummaryProto.CommuteSummary[] route;

    // optional GmailReference gmail_reference = 5;
    public GmailReferenceProto.GmailReference gmailReference;

    // optional int32 number_of_tickets = 6;
    private int numberOfTickets_;

    // optional string confirmation_number = 7;
    private String confirmationNumber_;

    // optional Photo barcode = 8;
    public PhotoProto.Photo barcode;

    // optional string holder_name = 9;
    private String holderName_;

    // optional int64 departure_time_ms = 10;
    private long departureTimeMs_;

    // optional int32 parser_source_bitmap = 11;
    private int parserSourceBitmap_;

    public MovieTicketEntry() {
      clear();
    }

    /**
     * Sets the nested messages to null, zeroes the scalars, empties the strings, sets route to the
     * shared empty array and drops unknown fields. Setting cachedSize to -1 forces the size to be
     * computed again.
     */
    public MovieTicketEntry clear() {
      bitField0_ = 0;
      movie = null;
      theater = null;
      showtimeSeconds_ = 0L;
      route = CommuteSummaryProto.CommuteSummary.emptyArray();
      gmailReference = null;
      parserSourceBitmap_ = 0;
      numberOfTickets_ = 0;
      confirmationNumber_ = "";
      barcode = null;
      holderName_ = "";
      departureTimeMs_ = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Output follows field numbers, so field 11 is written last even though its presence bit is
     * 0x02. The conditions here must mirror computeSerializedSize.
     */
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (movie != null) {
        output.writeMessage(1, movie);
      }
      if (theater != null) {
        output.writeMessage(2, theater);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt64(3, showtimeSeconds_);
      }
      // Null route entries are skipped both here and in computeSerializedSize, which keeps the two
      // in agreement.
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (gmailReference != null) {
        output.writeMessage(5, gmailReference);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(6, numberOfTickets_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(7, confirmationNumber_);
      }
      if (barcode != null) {
        output.writeMessage(8, barcode);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(9, holderName_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt64(10, departureTimeMs_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(11, parserSourceBitmap_);
      }
      super.writeTo(output);
    }

    /**
     * Sums the same fields under the same conditions as writeTo; the base call adds the size of
     * the preserved unknown fields.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (movie != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, movie);
      }
      if (theater != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, theater);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, showtimeSeconds_);
      }
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (gmailReference != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, gmailReference);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, numberOfTickets_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, confirmationNumber_);
      }
      if (barcode != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, barcode);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, holderName_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, departureTimeMs_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, parserSourceBitmap_);
      }
      return size;
    }

    /**
     * Merges wire data into this object: message fields merge into existing instances, scalars
     * overwrite their old value and set their presence bit, and route is appended to. Each tag
     * combines the field number and the wire type. For example, 24 is field 3 varint and 34 is
     * field 4 length-delimited.
     */
    public MovieTicketEntry mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are stored by the base class; a false result stops parsing this
            // message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Creates the Movie only when none exists, so a second field-1 record merges into the
            // first.
            if (movie == null) {
              movie = new MovieProto.Movie();
            }
            input.readMessage(movie);
            break;
          }
          case 18: {
            if (theater == null) {
              theater = new LocationProto.Location();
            }
            input.readMessage(theater);
            break;
          }
          case 24: {
            showtimeSeconds_ = input.readInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          case 34: {
            // Reads the whole run of consecutive tag-34 entries at once and appends them after the
            // existing routes. For example, 1 existing route plus a run of 2 gives an array of 3,
            // with indices 1 and 2 read.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = route == null ? 0 : route.length;
            CommuteSummaryProto.CommuteSummary[] newArray = new CommuteSummaryProto.CommuteSummary[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(route, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommuteSummaryProto.CommuteSummary();
              input.readMessage(newArray[i]);
              // Skips the tag of the next element in the run. The last element is read after the
              // loop, so the tag that follows it is left for the outer readTag.
              input.readTag();
            }
            newArray[i] = new CommuteSummaryProto.CommuteSummary();
            input.readMessage(newArray[i]);
            route = newArray;
            break;
          }
          case 42: {
            if (gmailReference == null) {
              gmailReference = new GmailReferenceProto.GmailReference();
            }
            input.readMessage(gmailReference);
            break;
          }
          case 48: {
            numberOfTickets_ = input.readInt32();
            bitField0_ |= 0x00000004;
            break;
          }
          case 58: {
            confirmationNumber_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 66: {
            if (barcode == null) {
              barcode = new PhotoProto.Photo();
            }
            input.readMessage(barcode);
            break;
          }
          case 74: {
            holderName_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 80: {
            departureTimeMs_ = input.readInt64();
            bitField0_ |= 0x00000020;
            break;
          }
          case 88: {
            // Setting bit 0x02 marks parserSourceBitmap as present, so writeTo will emit it as
            // field 11.
            parserSourceBitmap_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    }
  }
}
