/*
 * Holds one calendar event as a nano protocol buffer message and converts it to and from the wire
 * format. The constructor calls clear(), so a new instance always starts with every field at its
 * default. mergeFrom reads tagged records into the object, computeSerializedSize predicts the byte
 * count, and writeTo emits the same fields under the same conditions. Private scalar fields count
 * as present only through bits in bitField0_, while the public message and repeated fields count
 * as present whenever they are non-null or non-empty.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CalendarEntryProto {

  public final class CalendarEntry extends ExtendableMessageNano<CalendarEntry> {

    public CalendarEntry() {
      clear();
    }

    private String hash_;

    public LocationProto.Location location;

    public CommuteSummaryProto.CommuteSummary[] route;

    private int travelTimeSeconds_;

    private String title_;

    private String justification_;

    private long startTimeSeconds_;

    private String startTimeZone_;

    private int startTimeZoneOffsetSeconds_;

    private long endTimeSeconds_;

    private String endTimeZone_;

    private int endTimeZoneOffsetSeconds_;

    private String eventUrl_;

    private int participationResponse_;

    public String[] attendee;

    public PersonalItemInfoProto.PersonalItemInfo personalItemInfo;

    private boolean isClientEvent_;

    /**
     * Presence bits for the private scalars: 0x1 hash_, 0x2 travelTimeSeconds_, 0x4 title_, 0x8
     * justification_, 0x10 to 0x200 the six start and end time fields in declaration order, 0x400
     * eventUrl_, 0x800 participationResponse_, 0x1000 isClientEvent_. Only mergeFrom sets these
     * bits here. Once a bit is on, its field is written even when the value equals the default.
     */
    private int bitField0_;

    public CalendarEntry clear() {
      bitField0_ = 0;
      hash_ = "";
      location = null;
      route = CommuteSummaryProto.CommuteSummary.emptyArray();
      travelTimeSeconds_ = 0;
      title_ = "";
      justification_ = "";
      startTimeSeconds_ = 0L;
      startTimeZone_ = "";
      startTimeZoneOffsetSeconds_ = 0;
      endTimeSeconds_ = 0L;
      endTimeZone_ = "";
      endTimeZoneOffsetSeconds_ = 0;
      eventUrl_ = "";
      // The default is 1 rather than 0, and mergeFrom stores only values 1 through 4, so parsing
      // never leaves 0 here.
      participationResponse_ = 1;
      attendee = WireFormatNano.EMPTY_STRING_ARRAY;
      personalItemInfo = null;
      isClientEvent_ = false;
      // Clearing unknownFieldData drops any unrecognised records kept by an earlier parse, so a
      // reused instance does not re-emit them.
      unknownFieldData = null;
      // -1 marks the cached size as not yet computed, so the next size query runs
      // computeSerializedSize again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Records go out in ascending field number, and scalars are gated by presence bits. Bit
      // order does not follow field order: justification_ uses 0x8 but is field 17, so it is
      // written last.
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, hash_);
      }
      // Message fields ignore bitField0_: any non-null object is written, even an empty one.
      if (location != null) {
        output.writeMessage(2, location);
      }
      // Each non-null element becomes a separate field-3 record. Null slots are skipped, so a
      // reader gets fewer elements than route.length.
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeInt32(4, travelTimeSeconds_);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeString(5, title_);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeInt64(6, startTimeSeconds_);
      }
      if ((bitField0_ & 0x20) != 0) {
        output.writeString(7, startTimeZone_);
      }
      if ((bitField0_ & 0x40) != 0) {
        output.writeInt32(8, startTimeZoneOffsetSeconds_);
      }
      if ((bitField0_ & 0x80) != 0) {
        output.writeInt64(9, endTimeSeconds_);
      }
      if ((bitField0_ & 0x100) != 0) {
        output.writeString(10, endTimeZone_);
      }
      if ((bitField0_ & 0x200) != 0) {
        output.writeInt32(11, endTimeZoneOffsetSeconds_);
      }
      if ((bitField0_ & 0x400) != 0) {
        output.writeString(12, eventUrl_);
      }
      if ((bitField0_ & 0x800) != 0) {
        output.writeInt32(13, participationResponse_);
      }
      if (attendee != null && attendee.length > 0) {
        for (int i = 0; i < attendee.length; i++) {
          String element = attendee[i];
          if (element != null) {
            output.writeString(14, element);
          }
        }
      }
      if (personalItemInfo != null) {
        output.writeMessage(15, personalItemInfo);
      }
      if ((bitField0_ & 0x1000) != 0) {
        output.writeBool(16, isClientEvent_);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeString(17, justification_);
      }
      // Extension and unknown-field data kept by the base class follow the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Every branch must match writeTo exactly, because this total sizes the output buffer. A
      // field counted here but not written, or the reverse, makes the size disagree with the bytes
      // produced.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, hash_);
      }
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, location);
      }
      if (route != null && route.length > 0) {
        for (int i = 0; i < route.length; i++) {
          CommuteSummaryProto.CommuteSummary element = route[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, travelTimeSeconds_);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, title_);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, startTimeSeconds_);
      }
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, startTimeZone_);
      }
      if ((bitField0_ & 0x40) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, startTimeZoneOffsetSeconds_);
      }
      if ((bitField0_ & 0x80) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, endTimeSeconds_);
      }
      if ((bitField0_ & 0x100) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, endTimeZone_);
      }
      if ((bitField0_ & 0x200) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, endTimeZoneOffsetSeconds_);
      }
      if ((bitField0_ & 0x400) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, eventUrl_);
      }
      if ((bitField0_ & 0x800) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(13, participationResponse_);
      }
      // The key for field 14 is (14 << 3) | 2 = 114, which fits in a single varint byte. Each
      // present string therefore adds one tag byte plus its length-prefixed data. For example,
      // "ab" and "cde" give (1+2) + (1+3) + 1 + 1 = 9 bytes, and null entries add nothing.
      if (attendee != null && attendee.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < attendee.length; i++) {
          String element = attendee[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (personalItemInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, personalItemInfo);
      }
      if ((bitField0_ & 0x1000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(16, isClientEvent_);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(17, justification_);
      }
      return size;
    }

    @Override
    public CalendarEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Each case label is a full key, (field number << 3) | wire type. For example, 10 is field 1
      // with length-delimited type 2, and 32 is field 4 as a varint.
      while (true) {
        int tag = input.readTag();
        switch(tag) {
          case 0:
            /* zero signals EOF / limit reached */
            return this;
          default: {
            // Tags not listed below go to storeUnknownField, which can keep them so they survive a
            // later writeTo. A false return ends parsing of this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            hash_ = input.readString();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            // An existing location is reused, so a second field-2 record merges into it instead of
            // replacing it.
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          }
          case 26: {
            // The count covers the run of consecutive key-26 records, and the new array appends
            // after any existing elements. For example, 2 existing and 3 incoming give length 5:
            // slots 0–1 are copied and slots 2–4 are read.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = route == null ? 0 : route.length;
            CommuteSummaryProto.CommuteSummary[] newArray = new CommuteSummaryProto.CommuteSummary[i + arrayLength];
            if (i != 0) {
              System.arraycopy(route, 0, newArray, 0, i);
            }
            // Between elements, readTag consumes the next key 26 that the count already promised.
            // The last element skips it, so the loop's own readTag sees the following field.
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
          case 32: {
            travelTimeSeconds_ = input.readInt32();
            bitField0_ |= 0x2;
            break;
          }
          case 42: {
            title_ = input.readString();
            bitField0_ |= 0x4;
            break;
          }
          case 48: {
            startTimeSeconds_ = input.readInt64();
            bitField0_ |= 0x10;
            break;
          }
          case 58: {
            startTimeZone_ = input.readString();
            bitField0_ |= 0x20;
            break;
          }
          case 64: {
            startTimeZoneOffsetSeconds_ = input.readInt32();
            bitField0_ |= 0x40;
            break;
          }
          case 72: {
            endTimeSeconds_ = input.readInt64();
            bitField0_ |= 0x80;
            break;
          }
          case 82: {
            endTimeZone_ = input.readString();
            bitField0_ |= 0x100;
            break;
          }
          case 88: {
            endTimeZoneOffsetSeconds_ = input.readInt32();
            bitField0_ |= 0x200;
            break;
          }
          case 98: {
            eventUrl_ = input.readString();
            bitField0_ |= 0x400;
            break;
          }
          case 104: {
            int value = input.readInt32();
            // Values outside 1–4 are read and discarded, so the previous value and its presence
            // bit stay unchanged.
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
                participationResponse_ = value;
                bitField0_ |= 0x800;
                break;
            }
            break;
          }
          case 114: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
            // Same append pattern as route, but the elements are strings read directly.
            int i = attendee == null ? 0 : attendee.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(attendee, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            attendee = newArray;
            break;
          }
          case 122: {
            if (personalItemInfo == null) {
              personalItemInfo = new PersonalItemInfoProto.PersonalItemInfo();
            }
            input.readMessage(personalItemInfo);
            break;
          }
          // 128 is field 16 as a varint. This key needs two bytes on the wire, unlike the one-byte
          // keys below 128.
          case 128: {
            isClientEvent_ = input.readBool();
            bitField0_ |= 0x1000;
            break;
          }
          // 138 is field 17, length-delimited, and it sets bit 0x8 even though it is the highest
          // field number.
          case 138: {
            justification_ = input.readString();
            bitField0_ |= 0x8;
            break;
          }
        }
      }
    }

  }
}
