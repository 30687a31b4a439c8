/*
 * Defines the EventEntry message, which holds scalar text and time fields, nested photo, location,
 * click-action and attribution messages, and repeated strings and locations, along with its
 * protobuf encoding and decoding. clear() sets the defaults (type_ 1, empty strings, shared empty
 * arrays, null messages) and zeroes bitField0_. mergeFrom() fills fields tag by tag and sets a
 * presence bit for each scalar it reads. writeTo() emits fields in field-number order, and
 * computeSerializedSize() sums the same fields under the same checks. A scalar is emitted only
 * when its bit is set, a message only when non-null, and a repeated field once per non-null
 * element.
 */
package com.google.geo.sidekick;

public interface EventEntryProto {

  public static final class EventEntry extends
      com.google.protobuf.nano.ExtendableMessageNano<EventEntry> {

    // optional enum type = 1 [default = 1];
    private int type_;
    // optional string title = 2;
    private java.lang.String title_;
    // optional string description = 10;
    private java.lang.String description_;
    // optional .Photo image = 3;
    public PhotoProto.Photo image;

    // optional .Location location = 4;
    public LocationProto.Location location;

    // optional int64 start_time_seconds = 5;
    private long startTimeSeconds_;
    // optional int64 end_time_seconds = 6;
    private long endTimeSeconds_;
    // optional string event_name = 7;
    private java.lang.String eventName_;
    // repeated string artist_name = 8;
    public java.lang.String[] artistName;
    // optional .ClickAction view_action = 9;
    public ClickActionProto.ClickAction viewAction;

    // optional .Attribution attribution = 11;
    public AttributionProto.Attribution attribution;

    // optional string reason_entity_name = 12;
    private java.lang.String reasonEntityName_;
    // repeated string category = 13;
    public java.lang.String[] category;
    // optional string start_time = 14;
    private java.lang.String startTime_;
    // optional string end_time = 15;
    private java.lang.String endTime_;
    // optional string on_card_justification = 16;
    private java.lang.String onCardJustification_;
    // repeated string inferred_start_time = 17;
    public java.lang.String[] inferredStartTime;
    // repeated .Location inferred_location = 18;
    public LocationProto.Location[] inferredLocation;

    // optional bool auto_expand = 19;
    private boolean autoExpand_;

    /**
     * The presence bits do not follow field-number order: 0x1 type_, 0x2 title_, 0x4 description_,
     * 0x8 startTime_, 0x10 startTimeSeconds_, 0x20 endTime_, 0x40 endTimeSeconds_, 0x80
     * eventName_, 0x100 reasonEntityName_, 0x200 onCardJustification_, 0x400 autoExpand_. writeTo,
     * computeSerializedSize and mergeFrom must all agree on this map.
     */
    private int bitField0_;

    public EventEntry() {
      super();
      clear();
    }

    public EventEntry clear() {
      bitField0_ = 0;
      // type_ defaults to 1 without its presence bit, so field 1 is omitted until mergeFrom reads
      // an accepted value.
      type_ = 1;
      title_ = "";
      description_ = "";
      image = null;
      location = null;
      startTimeSeconds_ = 0L;
      endTimeSeconds_ = 0L;
      eventName_ = "";
      // Repeated string fields start as the library's shared empty array, so they are never null
      // right after clear().
      artistName = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      viewAction = null;
      attribution = null;
      reasonEntityName_ = "";
      category = com.google.protobuf
          .nano.WireFormatNano.EMPTY_STRING_ARRAY;
      startTime_ = "";
      endTime_ = "";
      onCardJustification_ = "";
      inferredStartTime = com.google.protobuf
          .nano.WireFormatNano.EMPTY_STRING_ARRAY;
      // Shared empty Location array. mergeFrom never writes into it and always assigns a newly
      // built array instead.
      inferredLocation = LocationProto.Location.emptyArray();
      autoExpand_ = false;
      unknownFieldData = null;
      // Forces the next size query to recompute, since every field has just changed.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields go out in ascending field-number order, so description_ (field 10) is written after
      // viewAction (field 9) even though it is declared third.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, title_);
      }
      if (image != null) {
        output.writeMessage(3, image);
      }
      if (location != null) {
        output.writeMessage(4, location);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt64(5, startTimeSeconds_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt64(6, endTimeSeconds_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(7, eventName_);
      }
      // Each non-null string becomes its own field-8 record. Null entries are skipped, and an
      // empty array writes nothing.
      if (artistName != null && artistName.length > 0) {
        for (int i = 0; i < artistName.length; i++) {
          java.lang.String element = artistName[i];
          if (element != null) {
            output.writeString(8, element);
          }
        }
      }
      if (viewAction != null) {
        output.writeMessage(9, viewAction);
      }
      // description_ is field 10 but uses bit 0x4.
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(10, description_);
      }
      if (attribution != null) {
        output.writeMessage(11, attribution);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeString(12, reasonEntityName_);
      }
      if (category != null && category.length > 0) {
        for (int i = 0; i < category.length; i++) {
          java.lang.String element = category[i];
          if (element != null) {
            output.writeString(13, element);
          }
        }
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(14, startTime_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(15, endTime_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(16, onCardJustification_);
      }
      if (inferredStartTime != null && inferredStartTime.length > 0) {
        for (int i = 0; i < inferredStartTime.length; i++) {
          java.lang.String element = inferredStartTime[i];
          if (element != null) {
            output.writeString(17, element);
          }
        }
      }
      // Each non-null location is written as a separate length-delimited field-18 message.
      if (inferredLocation != null && inferredLocation.length > 0) {
        for (int i = 0; i < inferredLocation.length; i++) {
          LocationProto.Location element = inferredLocation[i];
          if (element != null) {
            output.writeMessage(18, element);
          }
        }
      }
      // autoExpand_ is written whenever its bit is set, even when the value is false.
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeBool(19, autoExpand_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo branch by branch. Changing one without the other makes the length prefix
      // of an enclosing message wrong.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt32Size(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(2, title_);
      }
      if (image != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeMessageSize(3, image);
      }
      if (location != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeMessageSize(4, location);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt64Size(5, startTimeSeconds_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt64Size(6, endTimeSeconds_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(7, eventName_);
      }
      // Tag bytes are added once per non-null element. Field 8's tag, 66, fits in one varint byte.
      // For example, "Adele" and "Muse" give computeStringSizeNoTag results of 1+5 and 1+4, so
      // dataSize is 11, plus 1 * 2 tag bytes, for 13 in all.
      if (artistName != null && artistName.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < artistName.length; i++) {
          java.lang.String element = artistName[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                          .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (viewAction != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeMessageSize(9, viewAction);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(10, description_);
      }
      if (attribution != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeMessageSize(11, attribution);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(12, reasonEntityName_);
      }
      // Field 13's tag, 106, is also below 128, so each element again costs one tag byte.
      if (category != null && category.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < category.length; i++) {
          java.lang.String element = category[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                          .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(14, startTime_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(15, endTime_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(16, onCardJustification_);
      }
      // Field 17's tag, 138, is 128 or more, so it takes two varint bytes. That is why each
      // element adds 2; for example, three strings add 6 tag bytes on top of their length-prefixed
      // data.
      if (inferredStartTime != null && inferredStartTime.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < inferredStartTime.length; i++) {
          java.lang.String element = inferredStartTime[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                          .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 2 * dataCount;
      }
      if (inferredLocation != null && inferredLocation.length > 0) {
        for (int i = 0; i < inferredLocation.length; i++) {
          LocationProto.Location element = inferredLocation[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeMessageSize(18, element);
          }
        }
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeBoolSize(19, autoExpand_);
      }
      return size;
    }

    @Override
    public EventEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      int tag;
      // Tags follow field << 3 | wire type. Field 16's tag is therefore 130 and field 19's is 152
      // (19 << 3 | 0).
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Only type values 1 and 2 are accepted. Any other value is dropped, and type_ keeps its
          // prior value and presence.
          case 8: {
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              case 1:
              case 2:
                type_ = value;
                bitField0_ |= 0x00000001;
                break;
              default:
                break;
            }
            break;
          }
          case 18: {
            title_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          // A nested message is merged into an existing instance, so a second field-3 record
          // combines with the first rather than replacing it.
          case 26: {
           if (image == null) {
            image = new PhotoProto.Photo();
           }
            input.readMessage(image);
            break;
          }
          case 34: {
           if (location == null) {
            location = new LocationProto.Location();
           }
            input.readMessage(location);
            break;
          }
          case 40: {
            startTimeSeconds_ = input.readInt64();
            bitField0_ |= 0x00000010;
            break;
          }
          case 48: {
            endTimeSeconds_ = input.readInt64();
            bitField0_ |= 0x00000040;
            break;
          }
          case 58: {
            eventName_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
          // Strings from consecutive field-8 records are appended after the existing artistName
          // entries. For example, 1 existing entry plus 2 incoming gives a 3-slot array: slot 0 is
          // copied and slots 1-2 are read.
          case 66: {
            int arrayLength = com.google.protobuf.nano
                .WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i = artistName == null ? 0 : artistName.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(artistName, 0, newArray, 0, i);
            }
            // Every element except the last consumes the next tag, which the run count guarantees
            // is another 66. The last element leaves its following tag for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            artistName = newArray;
            break;
          }
          case 74: {
           if (viewAction == null) {
            viewAction = new ClickActionProto.ClickAction();
           }
            input.readMessage(viewAction);
            break;
          }
          // Field 10 (82 = 10 << 3 | 2) sets bit 0x4, matching the check in writeTo.
          case 82: {
            description_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 90: {
           if (attribution == null) {
            attribution = new AttributionProto.Attribution();
           }
            input.readMessage(attribution);
            break;
          }
          case 98: {
            reasonEntityName_ = input.readString();
            bitField0_ |= 0x00000100;
            break;
          }
          case 106: {
            int arrayLength = com.google.protobuf.nano
                .WireFormatNano.getRepeatedFieldArrayLength(input, 106);
            int i = category == null ? 0 : category.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(category, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            category = newArray;
            break;
          }
          case 114: {
            startTime_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 122: {
            endTime_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          // Field 16 needs a two-byte tag, 130 (16 << 3 | 2).
          case 130: {
            onCardJustification_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
          case 138: {
            int arrayLength = com.google.protobuf.nano
                .WireFormatNano.getRepeatedFieldArrayLength(input, 138);
            int i = inferredStartTime == null ? 0 : inferredStartTime.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(inferredStartTime, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            inferredStartTime = newArray;
            break;
          }
          // Earlier inferred locations are copied to the front and kept. Each incoming Location is
          // allocated fresh and parsed into its own slot.
          case 146: {
            int arrayLength = com.google.protobuf.nano
                .WireFormatNano.getRepeatedFieldArrayLength(input, 146);
            int i = inferredLocation == null ? 0 : inferredLocation.length;
            LocationProto.Location[] newArray = new LocationProto.Location[i + arrayLength];
            if (i != 0) {
              System.arraycopy(inferredLocation, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new LocationProto.Location();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new LocationProto.Location();
            input.readMessage(newArray[i]);
            inferredLocation = newArray;
            break;
          }
          // 152 is field 19 as a varint. Any decoded bool, including false, sets bit 0x400.
          case 152: {
            autoExpand_ = input.readBool();
            bitField0_ |= 0x00000400;
            break;
          }
        }
      }
      return this;
    }
  }

}
