/*
 * Holds a protobuf message that combines a nested FrequentPlace, a list of CommuteSummary routes,
 * an event type, start and end times with a time zone and a date-only flag, an image, a distance
 * and a PersonalItemInfo, and parses and serializes it. Scalar fields track presence in
 * bitField0_, message fields count as present when non-null, and the route list contributes its
 * non-null elements. mergeFrom sets bits and builds or extends sub-messages. writeTo and
 * computeSerializedSize walk the same conditions in field-number order, so both must change
 * together.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FrequentPlaceEntryProto {

  public static final class FrequentPlaceEntry extends
      ExtendableMessageNano<FrequentPlaceEntry> {

    public FrequentPlaceEntry() {
      clear();
    }

    // Presence bits of the optional scalar fields.
    private int bitField0_;

    // optional .FrequentPlace frequent_place = 1;
    public FrequentPlaceProto.FrequentPlace frequentPlace;

    // repeated .CommuteSummary route = 2;
    public CommuteSummaryProto.CommuteSummary[] route;

    // optional enum event_type = 3 [default = 1];
    private int eventType_;

    // optional int64 event_time_seconds = 4;
    private long eventTimeSeconds_;

    // optional int64 event_end_time_seconds = 7;
    private long eventEndTimeSeconds_;

    // optional string event_time_zone = 8;
    private String eventTimeZone_;

    // optional bool time_is_date_only = 9 [default = false];
    private boolean timeIsDateOnly_;

    // optional .Photo event_image = 5;
    public PhotoProto.Photo eventImage;

    // optional int32 meters_from_user = 6;
    private int metersFromUser_;

    // optional .PersonalItemInfo personal_item_info = 10;
    public PersonalItemInfoProto.PersonalItemInfo personalItemInfo;

    public FrequentPlaceEntry clear() {
      bitField0_ = 0;
      frequentPlace = null;
      // Starts as an empty array rather than null; mergeFrom never writes into the existing array
      // but builds a larger copy.
      route = CommuteSummaryProto.CommuteSummary.emptyArray();
      eventType_ = 1;
      eventTimeSeconds_ = 0L;
      eventEndTimeSeconds_ = 0L;
      eventTimeZone_ = "";
      timeIsDateOnly_ = false;
      eventImage = null;
      metersFromUser_ = 0;
      personalItemInfo = null;
      unknownFieldData = null;
      // -1 marks the cached serialized size as stale.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (frequentPlace != null) {
        output.writeMessage(1, frequentPlace);
      }
      // A null array and null elements are both skipped, so a gap in route drops out of the
      // output; computeSerializedSize applies the same skips so the sizes agree.
      if (route != null) {
        for (CommuteSummaryProto.CommuteSummary element : route) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if ((bitField0_ & 1) != 0) {
        output.writeInt32(3, eventType_);
      }
      if ((bitField0_ & 2) != 0) {
        output.writeInt64(4, eventTimeSeconds_);
      }
      if (eventImage != null) {
        output.writeMessage(5, eventImage);
      }
      // Field 6 is written before field 7 even though its bit 0x20 is higher than field 7's bit 4,
      // because output follows field numbers, not bit order.
      if ((bitField0_ & 0x20) != 0) {
        output.writeInt32(6, metersFromUser_);
      }
      if ((bitField0_ & 4) != 0) {
        output.writeInt64(7, eventEndTimeSeconds_);
      }
      if ((bitField0_ & 8) != 0) {
        output.writeString(8, eventTimeZone_);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeBool(9, timeIsDateOnly_);
      }
      if (personalItemInfo != null) {
        output.writeMessage(10, personalItemInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Sums exactly what writeTo emits, under the same conditions; any mismatch would make the
      // declared length of this message wrong when it is nested in another.
      int size = super.computeSerializedSize();
      if (frequentPlace != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, frequentPlace);
      }
      if (route != null) {
        for (CommuteSummaryProto.CommuteSummary element : route) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, eventType_);
      }
      if ((bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, eventTimeSeconds_);
      }
      if (eventImage != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, eventImage);
      }
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, metersFromUser_);
      }
      if ((bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, eventEndTimeSeconds_);
      }
      if ((bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, eventTimeZone_);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, timeIsDateOnly_);
      }
      if (personalItemInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, personalItemInfo);
      }
      return size;
    }

    @Override
    public FrequentPlaceEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int arrayLength;
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // optional .FrequentPlace frequent_place = 1;
          case 10:
            if (frequentPlace == null) {
              frequentPlace = new FrequentPlaceProto.FrequentPlace();
            }
            // readMessage fills the existing object, so a second frequent_place on the wire merges
            // with the first instead of replacing it.
            input.readMessage(frequentPlace);
            break;
          // repeated .CommuteSummary route = 2;
          case 18:
            // Counts the run of consecutive field-2 tags from here so the array grows once.
            // Example: with 2 existing routes and 3 on the wire, newArray has 5 slots and indices
            // 2 to 4 are filled.
            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = route == null ? 0 : route.length;
            CommuteSummaryProto.CommuteSummary[] newArray =
                new CommuteSummaryProto.CommuteSummary[i + arrayLength];
            if (i != 0) {
              System.arraycopy(route, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag, which consumes the next route tag
            // already counted. The last element is not, because the loop at the top reads whatever
            // tag comes next.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommuteSummaryProto.CommuteSummary();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CommuteSummaryProto.CommuteSummary();
            input.readMessage(newArray[i]);
            route = newArray;
            break;
          // optional enum event_type = 3 [default = 1];
          case 24:
            // Only values 1 to 7 are accepted; any other number is consumed and dropped, leaving
            // eventType_ and its bit unchanged.
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
                eventType_ = value;
                bitField0_ |= 1;
                break;
            }
            break;
          // optional int64 event_time_seconds = 4;
          case 32:
            eventTimeSeconds_ = input.readInt64();
            bitField0_ |= 2;
            break;
          // optional .Photo event_image = 5;
          case 42:
            if (eventImage == null) {
              eventImage = new PhotoProto.Photo();
            }
            input.readMessage(eventImage);
            break;
          // optional int32 meters_from_user = 6;
          case 48:
            metersFromUser_ = input.readInt32();
            bitField0_ |= 0x20;
            break;
          // optional int64 event_end_time_seconds = 7;
          case 56:
            eventEndTimeSeconds_ = input.readInt64();
            bitField0_ |= 4;
            break;
          // optional string event_time_zone = 8;
          case 66:
            eventTimeZone_ = input.readString();
            bitField0_ |= 8;
            break;
          // optional bool time_is_date_only = 9 [default = false];
          case 72:
            timeIsDateOnly_ = input.readBool();
            bitField0_ |= 0x10;
            break;
          // optional .PersonalItemInfo personal_item_info = 10;
          case 82:
            if (personalItemInfo == null) {
              personalItemInfo = new PersonalItemInfoProto.PersonalItemInfo();
            }
            input.readMessage(personalItemInfo);
            break;
          default:
            // Unrecognized tags go to unknownFieldData and are rewritten by super.writeTo; a false
            // return stops parsing and returns the message as read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

  }
}
