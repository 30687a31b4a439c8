/*
 * Holds a commute summary message and its nested transit messages in protocol buffer nano form;
 * each class can reset itself, report its encoded size, write itself to a stream and merge fields
 * read from one. CommuteSummary contains TransitDetails, which contains Alert and Step, and Step
 * contains Line. Each outer mergeFrom passes a nested message's bytes to readMessage on a child
 * object, and writeTo and computeSerializedSize visit the same children. In each class a private
 * bitField0_ marks which scalar fields were set, and only those are written. A message field
 * counts as present when it is non-null, a repeated field when it is non-empty.
 * computeSerializedSize must match writeTo byte for byte, because the library frames nested
 * messages with the cached size.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace for the message classes below; it declares no methods or constants of
 * its own.
 */
public interface CommuteSummaryProto {

  /**
   * One commute summary: scalar route figures with presence bits, repeated locations and
   * incidents, and an optional TransitDetails child. The presence bits are assigned in the order
   * the fields are reset in clear(), not by field number, so a field's bit cannot be worked out
   * from its tag.
   */
  public static final class CommuteSummary extends
      ExtendableMessageNano<CommuteSummary> {

    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that a thread that
     * sees it non-null also sees it fully built.
     */
    private static volatile CommuteSummary[] _emptyArray;
    /**
     * Returns one shared zero-length array, built on first call, so that clear() in other messages
     * can reset repeated CommuteSummary fields without allocating each time. Sharing it causes no
     * trouble, because a zero-length array has no slots that could be changed.
     */
    public static CommuteSummary[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The lock is taken only while the array is still null, so calls made after the first one
        // skip synchronization altogether.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock because another thread may have built the array between
          // the first check and acquiring the lock; without this check two different arrays could
          // be handed out.
          if (_emptyArray == null) {
            _emptyArray = new CommuteSummary[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; presence bit 0x1. It resets to the empty string.
     */
    private String routeSummary_;

    /**
     * Field 2; presence bit 0x2.
     */
    private int trafficDelayInMinutes_;

    /**
     * Field 11, but it owns presence bit 0x4, which lies between the bits of fields 2 and 3. It is
     * written after field 10 because writeTo emits fields in field-number order.
     */
    private int historicalTrafficDelayInMinutes_;

    /**
     * Field 3; presence bit 0x8.
     */
    private int travelTimeWithoutDelayInMinutes_;

    /**
     * Field 4; presence bit 0x10.
     */
    private int distanceInMeters_;

    /**
     * Field 5; presence bit 0x20. It resets to 4, and mergeFrom stores only incoming values from 1
     * to 4.
     */
    private int trafficStatus_;

    /**
     * Field 6, repeated. clear() sets it to a shared empty array rather than null, and writeTo
     * skips null elements.
     */
    public LocationProto.Location[] waypoints;

    /**
     * Field 9, repeated, handled the same way as waypoints.
     */
    public LocationProto.Location[] pathfinderWaypoint;

    /**
     * Field 7; presence bit 0x40. mergeFrom accepts only values 0 to 3.
     */
    private int travelMode_;

    /**
     * Field 8; it has no presence bit. The field counts as present exactly when this reference is
     * non-null.
     */
    public TransitDetails transitDetails;

    /**
     * Field 10; presence bit 0x80. It resets to true, but the bit is cleared at the same time, so
     * this default is not written until the field is read or set.
     */
    private boolean showNavigation_;

    /**
     * Field 12; presence bit 0x100. It resets to 1, and mergeFrom accepts only 1 or 2.
     */
    private int travelModeSetting_;

    /**
     * Field 13, repeated; each element is encoded as its own nested message.
     */
    public TrafficIncidentProto.TrafficIncident[] trafficIncident;

    /**
     * Field 14; presence bit 0x200.
     */
    private String multipleTrafficIncidents_;

    /**
     * Field 15; presence bit 0x400. The value is stored and written exactly as read, without
     * decoding.
     */
    private String gmmOptionsBase64_;

    /**
     * Presence bits for the eleven scalar fields, using bits 0x1 to 0x400; bits above those are
     * never set.
     */
    private int bitField0_;
    /**
     * Calls clear() so that the defaults are set in one place, for both new objects and reused
     * ones.
     */
    public CommuteSummary() {
      clear();
    }
    /**
     * Puts every field back to its default and returns this, so an instance can be reused before
     * another mergeFrom.
     */
    public CommuteSummary clear() {
      // Clearing all bits at once makes every scalar field absent, whatever values are assigned
      // below.
      bitField0_ = 0;
      routeSummary_ = "";
      trafficDelayInMinutes_ = 0;
      historicalTrafficDelayInMinutes_ = 0;
      travelTimeWithoutDelayInMinutes_ = 0;
      distanceInMeters_ = 0;
      // The default is 4 rather than 0, yet with bit 0x20 clear it is neither written nor counted
      // in the size.
      trafficStatus_ = 4;
      waypoints = LocationProto.Location.emptyArray();
      pathfinderWaypoint = LocationProto.Location.emptyArray();
      travelMode_ = 0;
      transitDetails = null;
      showNavigation_ = true;
      travelModeSetting_ = 1;
      trafficIncident = TrafficIncidentProto.TrafficIncident.emptyArray();
      multipleTrafficIncidents_ = "";
      gmmOptionsBase64_ = "";
      // Drops any unknown fields kept by earlier parses, so they are not written back out.
      unknownFieldData = null;
      // -1 marks the cached size as stale, so the next size request recomputes it instead of
      // reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the present fields in field-number order, then lets the superclass add any unknown
     * fields it kept; the fields chosen here must match computeSerializedSize exactly.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
                        throws IOException {
      // A value written only through mergeFrom still has its bit set, so an explicit zero or empty
      // string is written, while a never-set field is left out.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, this.routeSummary_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, this.trafficDelayInMinutes_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt32(3, this.travelTimeWithoutDelayInMinutes_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(4, this.distanceInMeters_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(5, this.trafficStatus_);
      }
      // Each element becomes a separate field-6 entry; an empty array writes nothing.
      if (this.waypoints != null && this.waypoints.length > 0) {
        for (int i = 0; i < this.waypoints.length; i++) {
          LocationProto.Location element = this.waypoints[i];
          // Null slots are skipped here and also in computeSerializedSize, so the two methods stay
          // in step.
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt32(7, this.travelMode_);
      }
      // Written as a length-prefixed nested message whose length comes from the child's own size
      // calculation.
      if (this.transitDetails != null) {
        output.writeMessage(8, this.transitDetails);
      }
      if (this.pathfinderWaypoint != null && this.pathfinderWaypoint.length > 0) {
        for (int i = 0; i < this.pathfinderWaypoint.length; i++) {
          LocationProto.Location element = this.pathfinderWaypoint[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeBool(10, this.showNavigation_);
      }
      // Bit 0x4 belongs to field 11, so this test is out of bit order but in field-number order.
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(11, this.historicalTrafficDelayInMinutes_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeInt32(12, this.travelModeSetting_);
      }
      if (this.trafficIncident != null && this.trafficIncident.length > 0) {
        for (int i = 0; i < this.trafficIncident.length; i++) {
          TrafficIncidentProto.TrafficIncident element = this.trafficIncident[i];
          if (element != null) {
            output.writeMessage(13, element);
          }
        }
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(14, this.multipleTrafficIncidents_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(15, this.gmmOptionsBase64_);
      }
      // Appends the unknown fields kept by mergeFrom after all known fields.
      super.writeTo(output);
    }

    /**
     * Adds up the encoded length of everything writeTo would emit, using the same presence tests
     * and null skips.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the superclass size so that unknown fields are counted, matching the final
      // step of writeTo.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        // A string costs tag, length varint and UTF-8 bytes; for example, "abc" in field 1 takes 1
        // + 1 + 3 = 5 bytes.
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.routeSummary_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        // A negative int32 is encoded as a ten-byte varint, so -1 here costs 1 tag byte plus 10,
        // which is 11 bytes.
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.trafficDelayInMinutes_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.travelTimeWithoutDelayInMinutes_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.distanceInMeters_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.trafficStatus_);
      }
      // Every non-null element adds its own tag, length prefix and body, in the same way writeTo
      // handles them.
      if (this.waypoints != null && this.waypoints.length > 0) {
        for (int i = 0; i < this.waypoints.length; i++) {
          LocationProto.Location element = this.waypoints[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(6, element);
          }
        }
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(7, this.travelMode_);
      }
      // A present child adds its own computed size plus the tag and length prefix.
      if (this.transitDetails != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(8, this.transitDetails);
      }
      if (this.pathfinderWaypoint != null && this.pathfinderWaypoint.length > 0) {
        for (int i = 0; i < this.pathfinderWaypoint.length; i++) {
          LocationProto.Location element = this.pathfinderWaypoint[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(9, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(10, this.showNavigation_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(11, this.historicalTrafficDelayInMinutes_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(12, this.travelModeSetting_);
      }
      if (this.trafficIncident != null && this.trafficIncident.length > 0) {
        for (int i = 0; i < this.trafficIncident.length; i++) {
          TrafficIncidentProto.TrafficIncident element = this.trafficIncident[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(13, element);
          }
        }
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(14, this.multipleTrafficIncidents_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(15, this.gmmOptionsBase64_);
      }
      // The caller caches this value, and writeMessage later relies on it as the length prefix.
      return size;
    }

    /**
     * Reads tags until the input ends, assigns known fields and sets their bits, and keeps unknown
     * fields. It merges rather than replaces: scalars are overwritten, repeated fields are
     * appended, and child messages are merged into any existing object.
     */
    @Override
    public CommuteSummary mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        // Each tag is the field number shifted left by three, combined with the wire type; for
        // example, 10 is field 1 with length-delimited type 2.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag means the end of the input or of the current nested-message limit, so
          // parsing stops here.
          case 0:
            return this;
          // Unrecognized tags are kept for re-serialization. A false result, such as on an
          // end-group tag, ends parsing of this message.
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Field 1, a string, which also sets bit 0x1.
          case 10: {
            this.routeSummary_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 16 is field 2 as a varint.
          case 16: {
            this.trafficDelayInMinutes_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            this.travelTimeWithoutDelayInMinutes_ = input.readInt32();
            bitField0_ |= 0x00000008;
            break;
          }
          case 32: {
            this.distanceInMeters_ = input.readInt32();
            bitField0_ |= 0x00000010;
            break;
          }
          // Tag 40 is field 5. Values outside 1 to 4 are read and dropped: neither the field nor
          // its bit changes, and the value is not kept as an unknown field.
          case 40: {
            int value = input.readInt32();
            switch(value) {
              case 1:
              case 2:
              case 3:
              case 4:
                this.trafficStatus_ = value;
                bitField0_ |= 0x00000020;
                break;
            }
            break;
          }
          // Tag 50 is field 6. Entries are appended in runs; for example, with 2 waypoints already
          // present and 3 more in a row, the new array holds 5 elements and the new ones go in
          // slots 2 to 4.
          case 50: {
            // Counts this tag plus the identical tags that follow it directly, then rewinds, so
            // the result is always at least 1.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 50);
            // Old elements are copied in first, so repeated merges extend the array instead of
            // replacing it.
            int i = this.waypoints == null ? 0 : this.waypoints.length;
            LocationProto.Location[] newArray =
                new LocationProto.Location[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.waypoints, 0, newArray, 0, i);
            }
            // Between elements the next tag is read and thrown away, because the count already
            // showed it to be this same tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new LocationProto.Location();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new LocationProto.Location();
            // The tag after the last element belongs to the outer loop, which reads it at the next
            // pass.
            input.readMessage(newArray[i]);
            this.waypoints = newArray;
            break;
          }
          // Tag 56 is field 7; only values 0 to 3 are stored.
          case 56: {
            int value = input.readInt32();
            switch(value) {
              case 0:
              case 1:
              case 2:
              case 3:
                this.travelMode_ = value;
                bitField0_ |= 0x00000040;
                break;
            }
            break;
          }
          // Tag 66 is field 8. A second occurrence merges into the existing TransitDetails rather
          // than replacing it.
          case 66: {
            if (this.transitDetails == null) {
              this.transitDetails = new TransitDetails();
            }
            input.readMessage(this.transitDetails);
            break;
          }
          // Tag 74 is field 9, appended in runs in the same way as waypoints.
          case 74: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = this.pathfinderWaypoint == null ? 0 : this.pathfinderWaypoint.length;
            LocationProto.Location[] newArray =
                new LocationProto.Location[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pathfinderWaypoint, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new LocationProto.Location();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new LocationProto.Location();
            input.readMessage(newArray[i]);
            this.pathfinderWaypoint = newArray;
            break;
          }
          // Tag 80 is field 10 as a varint boolean.
          case 80: {
            this.showNavigation_ = input.readBool();
            bitField0_ |= 0x00000080;
            break;
          }
          // Tag 88 is field 11, which sets bit 0x4.
          case 88: {
            this.historicalTrafficDelayInMinutes_ = input.readInt32();
            bitField0_ |= 0x00000004;
            break;
          }
          // Tag 96 is field 12; any value other than 1 or 2 is dropped.
          case 96: {
            int value = input.readInt32();
            switch(value) {
              case 1:
              case 2:
                this.travelModeSetting_ = value;
                bitField0_ |= 0x00000100;
                break;
            }
            break;
          }
          // Tag 106 is field 13; each element is read into a new TrafficIncident.
          case 106: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 106);
            int i = this.trafficIncident == null ? 0 : this.trafficIncident.length;
            TrafficIncidentProto.TrafficIncident[] newArray =
                new TrafficIncidentProto.TrafficIncident[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.trafficIncident, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TrafficIncidentProto.TrafficIncident();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new TrafficIncidentProto.TrafficIncident();
            input.readMessage(newArray[i]);
            this.trafficIncident = newArray;
            break;
          }
          // Tag 114 is field 14, a string.
          case 114: {
            this.multipleTrafficIncidents_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
          // Tag 122 is field 15; the string is stored as read.
          case 122: {
            this.gmmOptionsBase64_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
        }
      }
    }

    /**
     * The transit part of a commute, nested in CommuteSummary as field 8. It contains Alert and
     * Step messages and location lists. As in the outer class, presence bits follow the reset
     * order in clear(), so vehicleType_ (field 17) owns bit 0x1.
     */
    public static final class TransitDetails extends
        ExtendableMessageNano<TransitDetails> {

      /**
       * Field 1; it has no bit and counts as present when non-null.
       */
      public LocationProto.Location stationLocation;

      /**
       * Field 2; presence bit 0x2.
       */
      private int walkingTimeMinutes_;

      /**
       * Field 3; presence bit 0x8. It is encoded as an int64 varint.
       */
      private long departureTimeSeconds_;

      /**
       * Field 11; presence bit 0x10.
       */
      private long arrivalTimeSeconds_;

      /**
       * Field 4; presence bit 0x20.
       */
      private String transitLineName_;

      /**
       * Field 5; presence bit 0x40. As fixed32 it always takes 4 bytes plus one tag byte, whatever
       * the value.
       */
      private int transitLineForegroundColor_;

      /**
       * Field 6; presence bit 0x80, fixed32.
       */
      private int transitLineBackgroundColor_;

      /**
       * Field 7; presence bit 0x100.
       */
      private String transitMethodIconUrl_;

      /**
       * Field 8; presence bit 0x200.
       */
      private String transitLineIconUrl_;

      /**
       * Field 9, repeated locations.
       */
      public LocationProto.Location[] walkingPath;

      /**
       * Field 19, repeated locations; it needs a two-byte tag.
       */
      public LocationProto.Location[] firstInVehicleLeg;

      /**
       * Field 10, repeated Alert messages.
       */
      public Alert[] alert;

      /**
       * Field 12; presence bit 0x400.
       */
      private int periodicitySeconds_;

      /**
       * Field 13, repeated strings. Null entries are skipped both when writing and when sizing.
       */
      public String[] fare;

      /**
       * Field 16; presence bit 0x800.
       */
      private String personalizedRouteToken_;

      /**
       * Field 14, repeated Step messages.
       */
      public Step[] step;

      /**
       * Field 15; presence bit 0x4.
       */
      private int walkingTimeToDestMinutes_;

      /**
       * Field 18, an optional nested message that counts as present when non-null.
       */
      public TemplatedStringProto.TemplatedString talkBack;

      /**
       * Field 17; presence bit 0x1. mergeFrom accepts only values 0 to 4.
       */
      private int vehicleType_;

      /**
       * Field 20; presence bit 0x1000.
       */
      private boolean isSelected_;

      /**
       * Presence bits 0x1 to 0x1000 for the thirteen scalar fields.
       */
      private int bitField0_;
      /**
       * Calls clear() so that new instances start from the same defaults as reset ones.
       */
      public TransitDetails() {
        clear();
      }
      /**
       * Resets every field, empties the repeated arrays with shared empty arrays and drops kept
       * unknown fields.
       */
      public TransitDetails clear() {
        bitField0_ = 0;
        stationLocation = null;
        vehicleType_ = 0;
        walkingTimeMinutes_ = 0;
        walkingTimeToDestMinutes_ = 0;
        departureTimeSeconds_ = 0L;
        arrivalTimeSeconds_ = 0L;
        transitLineName_ = "";
        transitLineForegroundColor_ = 0;
        transitLineBackgroundColor_ = 0;
        transitMethodIconUrl_ = "";
        transitLineIconUrl_ = "";
        walkingPath = LocationProto.Location.emptyArray();
        firstInVehicleLeg = LocationProto.Location.emptyArray();
        alert = Alert.emptyArray();
        periodicitySeconds_ = 0;
        // A shared zero-length String array, so that fare is never null after a reset.
        fare = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        personalizedRouteToken_ = "";
        step = Step.emptyArray();
        talkBack = null;
        isSelected_ = false;
        unknownFieldData = null;
        // Marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
      }

      /**
       * Writes present fields in field-number order, so vehicleType_, with bit 0x1, comes near the
       * end as field 17.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
                          throws IOException {
        if (this.stationLocation != null) {
          output.writeMessage(1, this.stationLocation);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(2, this.walkingTimeMinutes_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeInt64(3, this.departureTimeSeconds_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          output.writeString(4, this.transitLineName_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          // Written as four raw little-endian bytes rather than a varint.
          output.writeFixed32(5, this.transitLineForegroundColor_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          output.writeFixed32(6, this.transitLineBackgroundColor_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          output.writeString(7, this.transitMethodIconUrl_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          output.writeString(8, this.transitLineIconUrl_);
        }
        if (this.walkingPath != null && this.walkingPath.length > 0) {
          for (int i = 0; i < this.walkingPath.length; i++) {
            LocationProto.Location element = this.walkingPath[i];
            if (element != null) {
              output.writeMessage(9, element);
            }
          }
        }
        if (this.alert != null && this.alert.length > 0) {
          for (int i = 0; i < this.alert.length; i++) {
            Alert element = this.alert[i];
            if (element != null) {
              output.writeMessage(10, element);
            }
          }
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeInt64(11, this.arrivalTimeSeconds_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
          output.writeInt32(12, this.periodicitySeconds_);
        }
        // Each non-null string becomes its own field-13 entry; the strings are not packed.
        if (this.fare != null && this.fare.length > 0) {
          for (int i = 0; i < this.fare.length; i++) {
            String element = this.fare[i];
            if (element != null) {
              output.writeString(13, element);
            }
          }
        }
        if (this.step != null && this.step.length > 0) {
          for (int i = 0; i < this.step.length; i++) {
            Step element = this.step[i];
            if (element != null) {
              output.writeMessage(14, element);
            }
          }
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeInt32(15, this.walkingTimeToDestMinutes_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
          output.writeString(16, this.personalizedRouteToken_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          // Field 17's tag, 136, exceeds 127, so this tag takes two bytes.
          output.writeInt32(17, this.vehicleType_);
        }
        if (this.talkBack != null) {
          output.writeMessage(18, this.talkBack);
        }
        if (this.firstInVehicleLeg != null && this.firstInVehicleLeg.length > 0) {
          for (int i = 0; i < this.firstInVehicleLeg.length; i++) {
            LocationProto.Location element = this.firstInVehicleLeg[i];
            if (element != null) {
              output.writeMessage(19, element);
            }
          }
        }
        if ((bitField0_ & 0x00001000) != 0) {
          output.writeBool(20, this.isSelected_);
        }
        // The superclass appends the kept unknown fields last, matching the size calculation.
        super.writeTo(output);
      }

      /**
       * Computes the byte count writeTo will produce, with the same presence tests.
       */
      @Override
      protected int computeSerializedSize() {
        // Begins with the size of the kept unknown fields.
        int size = super.computeSerializedSize();
        if (this.stationLocation != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(1, this.stationLocation);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(2, this.walkingTimeMinutes_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt64Size(3, this.departureTimeSeconds_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(4, this.transitLineName_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          // Always 5 bytes: one tag byte and four data bytes.
          size += CodedOutputByteBufferNano
              .computeFixed32Size(5, this.transitLineForegroundColor_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano
              .computeFixed32Size(6, this.transitLineBackgroundColor_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(7, this.transitMethodIconUrl_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(8, this.transitLineIconUrl_);
        }
        if (this.walkingPath != null && this.walkingPath.length > 0) {
          for (int i = 0; i < this.walkingPath.length; i++) {
            LocationProto.Location element = this.walkingPath[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(9, element);
            }
          }
        }
        if (this.alert != null && this.alert.length > 0) {
          for (int i = 0; i < this.alert.length; i++) {
            Alert element = this.alert[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(10, element);
            }
          }
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt64Size(11, this.arrivalTimeSeconds_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(12, this.periodicitySeconds_);
        }
        // Strings are sized without tags and the tags are added afterwards. Field 13's tag fits in
        // one byte, so each non-null entry adds 1. For example, ["a", "bc"] gives (1+1) + (1+2) =
        // 5, plus 2 tags, for 7 bytes.
        if (this.fare != null && this.fare.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < this.fare.length; i++) {
            String element = this.fare[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeStringSizeNoTag(element);
            }
          }
          size += dataSize;
          // Uses the count of non-null entries rather than the array length, because writeTo skips
          // nulls.
          size += 1 * dataCount;
        }
        if (this.step != null && this.step.length > 0) {
          for (int i = 0; i < this.step.length; i++) {
            Step element = this.step[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(14, element);
            }
          }
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(15, this.walkingTimeToDestMinutes_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(16, this.personalizedRouteToken_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(17, this.vehicleType_);
        }
        if (this.talkBack != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(18, this.talkBack);
        }
        if (this.firstInVehicleLeg != null && this.firstInVehicleLeg.length > 0) {
          for (int i = 0; i < this.firstInVehicleLeg.length; i++) {
            LocationProto.Location element = this.firstInVehicleLeg[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(19, element);
            }
          }
        }
        if ((bitField0_ & 0x00001000) != 0) {
          size += CodedOutputByteBufferNano
              .computeBoolSize(20, this.isSelected_);
        }
        // The caller caches this total, which must equal what writeTo emits.
        return size;
      }

      /**
       * Reads tags until the input ends, overwriting scalars, appending repeated entries and
       * merging nested messages into existing ones.
       */
      @Override
      public TransitDetails mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // The end of input or of the enclosing length limit finishes this message.
            case 0:
              return this;
            default: {
              // A false result from storing an unknown tag, such as an end-group tag, ends this
              // message early.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10 is field 1. A repeated occurrence merges into the same Location object.
            case 10: {
              if (this.stationLocation == null) {
                this.stationLocation = new LocationProto.Location();
              }
              input.readMessage(this.stationLocation);
              break;
            }
            case 16: {
              this.walkingTimeMinutes_ = input.readInt32();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              this.departureTimeSeconds_ = input.readInt64();
              bitField0_ |= 0x00000008;
              break;
            }
            case 34: {
              this.transitLineName_ = input.readString();
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 45 is field 5 with wire type 5, which is fixed32.
            case 45: {
              this.transitLineForegroundColor_ = input.readFixed32();
              bitField0_ |= 0x00000040;
              break;
            }
            // Tag 53 is field 6, fixed32.
            case 53: {
              this.transitLineBackgroundColor_ = input.readFixed32();
              bitField0_ |= 0x00000080;
              break;
            }
            case 58: {
              this.transitMethodIconUrl_ = input.readString();
              bitField0_ |= 0x00000100;
              break;
            }
            case 66: {
              this.transitLineIconUrl_ = input.readString();
              bitField0_ |= 0x00000200;
              break;
            }
            // Tag 74 is field 9. The run of identical tags is counted first, and the entries are
            // appended after the existing ones.
            case 74: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 74);
              int i = this.walkingPath == null ? 0 : this.walkingPath.length;
              LocationProto.Location[] newArray =
                  new LocationProto.Location[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.walkingPath, 0, newArray, 0, i);
              }
              // Reads each element and consumes the identical tag that follows it, which is
              // already known from the count.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LocationProto.Location();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LocationProto.Location();
              input.readMessage(newArray[i]);
              this.walkingPath = newArray;
              break;
            }
            // Tag 82 is field 10; each Alert is read into a new instance.
            case 82: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 82);
              int i = this.alert == null ? 0 : this.alert.length;
              Alert[] newArray =
                  new Alert[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.alert, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new Alert();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new Alert();
              input.readMessage(newArray[i]);
              this.alert = newArray;
              break;
            }
            case 88: {
              this.arrivalTimeSeconds_ = input.readInt64();
              bitField0_ |= 0x00000010;
              break;
            }
            case 96: {
              this.periodicitySeconds_ = input.readInt32();
              bitField0_ |= 0x00000400;
              break;
            }
            // Tag 106 is field 13. The strings are appended in a run just as messages are, for
            // example 1 existing fare plus 2 incoming gives 3.
            case 106: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 106);
              int i = this.fare == null ? 0 : this.fare.length;
              String[] newArray = new String[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.fare, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                // Only the length-prefixed text is read here; the tag was already consumed.
                newArray[i] = input.readString();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readString();
              this.fare = newArray;
              break;
            }
            // Tag 114 is field 14, a run of Step messages.
            case 114: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 114);
              int i = this.step == null ? 0 : this.step.length;
              Step[] newArray =
                  new Step[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.step, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new Step();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new Step();
              input.readMessage(newArray[i]);
              this.step = newArray;
              break;
            }
            // Tag 120 is field 15, which sets bit 0x4.
            case 120: {
              this.walkingTimeToDestMinutes_ = input.readInt32();
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 130 is field 16 as a length-delimited string; the tag is encoded in two bytes.
            case 130: {
              this.personalizedRouteToken_ = input.readString();
              bitField0_ |= 0x00000800;
              break;
            }
            // Tag 136 is field 17. A value outside 0 to 4 leaves vehicleType_ and its bit
            // unchanged.
            case 136: {
              int value = input.readInt32();
              switch(value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                  this.vehicleType_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
            // Tag 146 is field 18; the message is created on first sight and merged into
            // afterwards.
            case 146: {
              if (this.talkBack == null) {
                this.talkBack = new TemplatedStringProto.TemplatedString();
              }
              input.readMessage(this.talkBack);
              break;
            }
            // Tag 154 is field 19, appended like the other location lists.
            case 154: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 154);
              int i = this.firstInVehicleLeg == null ? 0 : this.firstInVehicleLeg.length;
              LocationProto.Location[] newArray =
                  new LocationProto.Location[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.firstInVehicleLeg, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LocationProto.Location();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LocationProto.Location();
              input.readMessage(newArray[i]);
              this.firstInVehicleLeg = newArray;
              break;
            }
            // Tag 160 is field 20, a varint boolean.
            case 160: {
              this.isSelected_ = input.readBool();
              bitField0_ |= 0x00001000;
              break;
            }
          }
        }
      }

      /**
       * A transit line as shown within a Step: name, colors, icons and flags, all of them optional
       * scalars with presence bits. Its bits follow the reset order in clear(), so iconUrl_ (field
       * 11) owns bit 0x1 and name_ (field 1) owns bit 0x4.
       */
      public static final class Line extends
          ExtendableMessageNano<Line> {

        /**
         * Shared zero-length array, built lazily, that Step uses to reset its line array.
         */
        private static volatile Line[] _emptyArray;
        /**
         * Uses the same double-checked lazy creation as the other emptyArray methods, guarded by
         * the library's shared lock.
         */
        public static Line[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              // Rechecked under the lock so that threads racing on the first call all get the same
              // instance.
              if (_emptyArray == null) {
                _emptyArray = new Line[0];
              }
            }
          }
          return _emptyArray;
        }

        /**
         * Field 1; presence bit 0x4.
         */
        private String name_;

        /**
         * Field 2; presence bit 0x8, fixed32.
         */
        private int foregroundColor_;

        /**
         * Field 3; presence bit 0x10, fixed32.
         */
        private int backgroundColor_;

        /**
         * Field 11; presence bit 0x1.
         */
        private String iconUrl_;

        /**
         * Field 5; presence bit 0x100.
         */
        private String methodIconUrl_;

        /**
         * Field 6; presence bit 0x20.
         */
        private boolean showName_;

        /**
         * Field 7; presence bit 0x200. Only values 0 to 4 are accepted.
         */
        private int vehicleType_;

        /**
         * Field 8; presence bit 0x400.
         */
        private String headsign_;

        /**
         * Field 9; presence bit 0x40.
         */
        private boolean colorizeName_;

        /**
         * Field 10; presence bit 0x2, fixed32.
         */
        private int colorboxColor_;

        /**
         * Field 4; presence bit 0x80.
         */
        private String lineIconUrl_;

        /**
         * Presence bits 0x1 to 0x400 for the eleven fields.
         */
        private int bitField0_;
        public Line() {
          clear();
        }
        /**
         * Resets every field and clears all bits, so a reused Line writes nothing until it is
         * filled again.
         */
        public Line clear() {
          bitField0_ = 0;
          iconUrl_ = "";
          colorboxColor_ = 0;
          name_ = "";
          foregroundColor_ = 0;
          backgroundColor_ = 0;
          showName_ = false;
          colorizeName_ = false;
          lineIconUrl_ = "";
          methodIconUrl_ = "";
          vehicleType_ = 0;
          headsign_ = "";
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Emits only fields whose bits are set, in field-number order, so the bit tests appear out
         * of sequence.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                            throws IOException {
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(1, this.name_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            output.writeFixed32(2, this.foregroundColor_);
          }
          if ((bitField0_ & 0x00000010) != 0) {
            output.writeFixed32(3, this.backgroundColor_);
          }
          if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(4, this.lineIconUrl_);
          }
          if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(5, this.methodIconUrl_);
          }
          if ((bitField0_ & 0x00000020) != 0) {
            output.writeBool(6, this.showName_);
          }
          if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(7, this.vehicleType_);
          }
          if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(8, this.headsign_);
          }
          if ((bitField0_ & 0x00000040) != 0) {
            output.writeBool(9, this.colorizeName_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeFixed32(10, this.colorboxColor_);
          }
          // Bit 0x1 guards field 11, the last field written.
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(11, this.iconUrl_);
          }
          super.writeTo(output);
        }

        /**
         * Must choose exactly the fields writeTo chooses, or the parent's length prefix will be
         * wrong.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(1, this.name_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                .computeFixed32Size(2, this.foregroundColor_);
          }
          if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                .computeFixed32Size(3, this.backgroundColor_);
          }
          if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(4, this.lineIconUrl_);
          }
          if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(5, this.methodIconUrl_);
          }
          if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                .computeBoolSize(6, this.showName_);
          }
          if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(7, this.vehicleType_);
          }
          if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(8, this.headsign_);
          }
          if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                .computeBoolSize(9, this.colorizeName_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            // Field 10 with fixed32 costs 1 tag byte plus 4 data bytes.
            size += CodedOutputByteBufferNano
                .computeFixed32Size(10, this.colorboxColor_);
          }
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(11, this.iconUrl_);
          }
          return size;
        }

        /**
         * Reads tags until the input ends, storing each known field and its bit; unknown tags are
         * kept.
         */
        @Override
        public Line mergeFrom(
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
              case 10: {
                this.name_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              // Tag 21 is field 2 with wire type 5, which is fixed32.
              case 21: {
                this.foregroundColor_ = input.readFixed32();
                bitField0_ |= 0x00000008;
                break;
              }
              // Tag 29 is field 3, fixed32.
              case 29: {
                this.backgroundColor_ = input.readFixed32();
                bitField0_ |= 0x00000010;
                break;
              }
              case 34: {
                this.lineIconUrl_ = input.readString();
                bitField0_ |= 0x00000080;
                break;
              }
              case 42: {
                this.methodIconUrl_ = input.readString();
                bitField0_ |= 0x00000100;
                break;
              }
              case 48: {
                this.showName_ = input.readBool();
                bitField0_ |= 0x00000020;
                break;
              }
              // Tag 56 is field 7. Values outside 0 to 4 are read and then dropped.
              case 56: {
                int value = input.readInt32();
                switch(value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                    this.vehicleType_ = value;
                    bitField0_ |= 0x00000200;
                    break;
                }
                break;
              }
              case 66: {
                this.headsign_ = input.readString();
                bitField0_ |= 0x00000400;
                break;
              }
              case 72: {
                this.colorizeName_ = input.readBool();
                bitField0_ |= 0x00000040;
                break;
              }
              // Tag 85 is field 10 with wire type 5, which is fixed32.
              case 85: {
                this.colorboxColor_ = input.readFixed32();
                bitField0_ |= 0x00000002;
                break;
              }
              // Tag 90 is field 11, which sets bit 0x1.
              case 90: {
                this.iconUrl_ = input.readString();
                bitField0_ |= 0x00000001;
                break;
              }
            }
          }
        }
      }
      /**
       * A transit alert attached to TransitDetails: a type, line details, an optional station,
       * start and end times, and a list of active periods.
       */
      public static final class Alert extends
          ExtendableMessageNano<Alert> {

        /**
         * Lazily built shared empty array used to reset TransitDetails.alert.
         */
        private static volatile Alert[] _emptyArray;
        public static Alert[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              // The second check inside the lock keeps a single shared instance even when threads
              // race.
              if (_emptyArray == null) {
                _emptyArray = new Alert[0];
              }
            }
          }
          return _emptyArray;
        }

        /**
         * Field 1; presence bit 0x1. It resets to 1, and only values 1 to 4 are stored.
         */
        private int type_;

        /**
         * Field 2; presence bit 0x2.
         */
        private String lineName_;

        /**
         * Field 3; presence bit 0x4, fixed32.
         */
        private int transitLineBackgroundColor_;

        /**
         * Field 4; it has no bit and counts as present when non-null.
         */
        public LocationProto.Location stationLocation;

        /**
         * Field 5; presence bit 0x8, int64.
         */
        private long startTimeSeconds_;

        /**
         * Field 6; presence bit 0x10, int64.
         */
        private long endTimeSeconds_;

        /**
         * Field 7, repeated TimeRange messages.
         */
        public TimeRangeProto.TimeRange[] activePeriod;

        private int bitField0_;
        public Alert() {
          clear();
        }
        /**
         * Resets to defaults. type_ returns to 1 with its bit clear, so the default is not
         * written.
         */
        public Alert clear() {
          bitField0_ = 0;
          type_ = 1;
          lineName_ = "";
          transitLineBackgroundColor_ = 0;
          stationLocation = null;
          startTimeSeconds_ = 0L;
          endTimeSeconds_ = 0L;
          activePeriod = TimeRangeProto.TimeRange.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 7 in order; only scalars with their bit set are included.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                            throws IOException {
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, this.type_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, this.lineName_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeFixed32(3, this.transitLineBackgroundColor_);
          }
          if (this.stationLocation != null) {
            output.writeMessage(4, this.stationLocation);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt64(5, this.startTimeSeconds_);
          }
          if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt64(6, this.endTimeSeconds_);
          }
          // Each non-null TimeRange becomes its own field-7 entry.
          if (this.activePeriod != null && this.activePeriod.length > 0) {
            for (int i = 0; i < this.activePeriod.length; i++) {
              TimeRangeProto.TimeRange element = this.activePeriod[i];
              if (element != null) {
                output.writeMessage(7, element);
              }
            }
          }
          super.writeTo(output);
        }

        /**
         * Sizes the same fields writeTo emits, starting from the size of the kept unknown fields.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(1, this.type_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(2, this.lineName_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                .computeFixed32Size(3, this.transitLineBackgroundColor_);
          }
          if (this.stationLocation != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(4, this.stationLocation);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(5, this.startTimeSeconds_);
          }
          if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(6, this.endTimeSeconds_);
          }
          if (this.activePeriod != null && this.activePeriod.length > 0) {
            for (int i = 0; i < this.activePeriod.length; i++) {
              TimeRangeProto.TimeRange element = this.activePeriod[i];
              if (element != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(7, element);
              }
            }
          }
          return size;
        }

        /**
         * Reads tags until the input ends; a repeated station location merges into the existing
         * object.
         */
        @Override
        public Alert mergeFrom(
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
              // Tag 8 is field 1. A value outside 1 to 4 leaves type_ at its previous value with
              // its bit unchanged.
              case 8: {
                int value = input.readInt32();
                switch(value) {
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                    this.type_ = value;
                    bitField0_ |= 0x00000001;
                    break;
                }
                break;
              }
              case 18: {
                this.lineName_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
              // Tag 29 is field 3, fixed32.
              case 29: {
                this.transitLineBackgroundColor_ = input.readFixed32();
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                if (this.stationLocation == null) {
                  this.stationLocation = new LocationProto.Location();
                }
                input.readMessage(this.stationLocation);
                break;
              }
              case 40: {
                this.startTimeSeconds_ = input.readInt64();
                bitField0_ |= 0x00000008;
                break;
              }
              case 48: {
                this.endTimeSeconds_ = input.readInt64();
                bitField0_ |= 0x00000010;
                break;
              }
              // Tag 58 is field 7. A run of TimeRange entries is counted and appended after the
              // existing ones.
              case 58: {
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 58);
                int i = this.activePeriod == null ? 0 : this.activePeriod.length;
                TimeRangeProto.TimeRange[] newArray =
                    new TimeRangeProto.TimeRange[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.activePeriod, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new TimeRangeProto.TimeRange();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new TimeRangeProto.TimeRange();
                input.readMessage(newArray[i]);
                this.activePeriod = newArray;
                break;
              }
            }
          }
        }
      }
      /**
       * One step of a transit trip: lines, departure and arrival stops, lists of times and delays,
       * a state and an optional notification. Its long lists are accepted both packed and unpacked
       * but are always written unpacked.
       */
      public static final class Step extends
          ExtendableMessageNano<Step> {

        /**
         * Lazily created shared empty array that TransitDetails uses to reset step.
         */
        private static volatile Step[] _emptyArray;
        public static Step[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              // Rechecked under the lock so that only one array is ever published.
              if (_emptyArray == null) {
                _emptyArray = new Step[0];
              }
            }
          }
          return _emptyArray;
        }

        /**
         * Field 1, repeated Line messages.
         */
        public Line[] line;

        /**
         * Field 3; presence bit 0x1.
         */
        private int walkingTimeMinutes_;

        /**
         * Field 4; it counts as present when non-null.
         */
        public LocationProto.Location departureStop;

        /**
         * Field 5; presence bit 0x2.
         */
        private String departurePlatform_;

        /**
         * Field 6, repeated int64, written one tag per value.
         */
        public long[] departureTimeSeconds;

        /**
         * Field 9, repeated int64.
         */
        public long[] realtimeDelaySeconds;

        /**
         * Field 2; it counts as present when non-null.
         */
        public LocationProto.Location arrivalStop;

        /**
         * Field 7, repeated int64.
         */
        public long[] arrivalTimeSeconds;

        /**
         * Field 8; presence bit 0x4. It resets to 1, and mergeFrom stores only values 1 to 3.
         */
        private int state_;

        /**
         * Field 10, an optional nested message.
         */
        public NotificationProto.Notification disembarkNotification;

        private int bitField0_;
        public Step() {
          clear();
        }
        /**
         * Resets all fields; the long arrays become the library's shared empty long array rather
         * than null.
         */
        public Step clear() {
          bitField0_ = 0;
          line = Line.emptyArray();
          walkingTimeMinutes_ = 0;
          departureStop = null;
          departurePlatform_ = "";
          departureTimeSeconds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
          realtimeDelaySeconds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
          arrivalStop = null;
          arrivalTimeSeconds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
          disembarkNotification = null;
          state_ = 1;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields in field-number order, so arrivalStop (field 2) comes before departureStop
         * (field 4).
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                            throws IOException {
          if (this.line != null && this.line.length > 0) {
            for (int i = 0; i < this.line.length; i++) {
              Line element = this.line[i];
              if (element != null) {
                output.writeMessage(1, element);
              }
            }
          }
          if (this.arrivalStop != null) {
            output.writeMessage(2, this.arrivalStop);
          }
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(3, this.walkingTimeMinutes_);
          }
          if (this.departureStop != null) {
            output.writeMessage(4, this.departureStop);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(5, this.departurePlatform_);
          }
          // Each long is written with its own field-6 tag, not as a packed block, even when it was
          // read from packed input.
          if (this.departureTimeSeconds != null && this.departureTimeSeconds.length > 0) {
            for (int i = 0; i < this.departureTimeSeconds.length; i++) {
              output.writeInt64(6, this.departureTimeSeconds[i]);
            }
          }
          if (this.arrivalTimeSeconds != null && this.arrivalTimeSeconds.length > 0) {
            for (int i = 0; i < this.arrivalTimeSeconds.length; i++) {
              output.writeInt64(7, this.arrivalTimeSeconds[i]);
            }
          }
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(8, this.state_);
          }
          if (this.realtimeDelaySeconds != null && this.realtimeDelaySeconds.length > 0) {
            for (int i = 0; i < this.realtimeDelaySeconds.length; i++) {
              output.writeInt64(9, this.realtimeDelaySeconds[i]);
            }
          }
          if (this.disembarkNotification != null) {
            output.writeMessage(10, this.disembarkNotification);
          }
          super.writeTo(output);
        }

        /**
         * Sizes exactly what writeTo emits; primitive elements cannot be null, so every slot
         * counts.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.line != null && this.line.length > 0) {
            for (int i = 0; i < this.line.length; i++) {
              Line element = this.line[i];
              if (element != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(1, element);
              }
            }
          }
          if (this.arrivalStop != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, this.arrivalStop);
          }
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(3, this.walkingTimeMinutes_);
          }
          if (this.departureStop != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(4, this.departureStop);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(5, this.departurePlatform_);
          }
          // Values are sized without tags, and one tag byte per value is added afterwards, since
          // tag 48 fits in one byte. For example, [1, 300] gives 1 + 2 data bytes plus 2 tags, for
          // 5 bytes.
          if (this.departureTimeSeconds != null && this.departureTimeSeconds.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.departureTimeSeconds.length; i++) {
              long element = this.departureTimeSeconds[i];
              dataSize += CodedOutputByteBufferNano
                  .computeInt64SizeNoTag(element);
            }
            size += dataSize;
            // Uses the full array length because every element of the primitive array is written.
            size += 1 * this.departureTimeSeconds.length;
          }
          if (this.arrivalTimeSeconds != null && this.arrivalTimeSeconds.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.arrivalTimeSeconds.length; i++) {
              long element = this.arrivalTimeSeconds[i];
              dataSize += CodedOutputByteBufferNano
                  .computeInt64SizeNoTag(element);
            }
            size += dataSize;
            size += 1 * this.arrivalTimeSeconds.length;
          }
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(8, this.state_);
          }
          // Tag 72 also fits in one byte, so the same one-byte-per-value rule applies.
          if (this.realtimeDelaySeconds != null && this.realtimeDelaySeconds.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.realtimeDelaySeconds.length; i++) {
              long element = this.realtimeDelaySeconds[i];
              dataSize += CodedOutputByteBufferNano
                  .computeInt64SizeNoTag(element);
            }
            size += dataSize;
            size += 1 * this.realtimeDelaySeconds.length;
          }
          if (this.disembarkNotification != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(10, this.disembarkNotification);
          }
          // This total becomes the length prefix when the Step is nested in TransitDetails.
          return size;
        }

        /**
         * Reads tags until the input ends. Each long list has two cases: one for values that each
         * carry a tag, and one for a packed, length-prefixed block; both append to the existing
         * array.
         */
        @Override
        public Step mergeFrom(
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
              // Tag 10 is field 1; a run of Line messages is appended after any existing ones.
              case 10: {
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 10);
                int i = this.line == null ? 0 : this.line.length;
                Line[] newArray =
                    new Line[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.line, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new Line();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new Line();
                input.readMessage(newArray[i]);
                this.line = newArray;
                break;
              }
              // Tag 18 is field 2; later occurrences merge into the same Location.
              case 18: {
                if (this.arrivalStop == null) {
                  this.arrivalStop = new LocationProto.Location();
                }
                input.readMessage(this.arrivalStop);
                break;
              }
              case 24: {
                this.walkingTimeMinutes_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              }
              case 34: {
                if (this.departureStop == null) {
                  this.departureStop = new LocationProto.Location();
                }
                input.readMessage(this.departureStop);
                break;
              }
              case 42: {
                this.departurePlatform_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
              // Tag 48 is field 6 unpacked; it always adds at least one value, because the current
              // tag is part of the count.
              case 48: {
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 48);
                int i = this.departureTimeSeconds == null ? 0 : this.departureTimeSeconds.length;
                long[] newArray = new long[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.departureTimeSeconds, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = input.readInt64();
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = input.readInt64();
                this.departureTimeSeconds = newArray;
                break;
              }
              // Tag 50 is field 6 packed: a byte length followed by untagged varints. Because
              // varints vary in length, the values are counted in a first pass and then read in a
              // second.
              case 50: {
                int length = input.readRawVarint32();
                // Limits reading to this block, so the counting loop stops at its end; the
                // returned old limit is restored below.
                int limit = input.pushLimit(length);
                int arrayLength = 0;
                int startPos = input.getPosition();
                // Reads and discards values only to count them; for example, an 8-byte block
                // holding values of 1, 2 and 5 bytes gives a count of 3.
                while (input.getBytesUntilLimit() > 0) {
                  input.readInt64();
                  arrayLength++;
                }
                // Goes back to the first value so that the second pass can store them.
                input.rewindToPosition(startPos);
                int i = this.departureTimeSeconds == null ? 0 : this.departureTimeSeconds.length;
                // An empty packed block gives a count of 0, so the array is rebuilt unchanged.
                long[] newArray = new long[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.departureTimeSeconds, 0, newArray, 0, i);
                }
                // There are no tags between packed values, so unlike the unpacked case no readTag
                // is needed.
                for (; i < newArray.length; i++) {
                  newArray[i] = input.readInt64();
                }
                this.departureTimeSeconds = newArray;
                // Restores the outer limit; without this, parsing of the rest of the message would
                // stop at the block's end.
                input.popLimit(limit);
                break;
              }
              // Tag 56 is field 7 unpacked, appended in a run.
              case 56: {
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 56);
                int i = this.arrivalTimeSeconds == null ? 0 : this.arrivalTimeSeconds.length;
                long[] newArray = new long[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.arrivalTimeSeconds, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = input.readInt64();
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = input.readInt64();
                this.arrivalTimeSeconds = newArray;
                break;
              }
              // Tag 58 is field 7 packed; it uses the same count, rewind and read sequence as
              // field 6.
              case 58: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                  input.readInt64();
                  arrayLength++;
                }
                input.rewindToPosition(startPos);
                int i = this.arrivalTimeSeconds == null ? 0 : this.arrivalTimeSeconds.length;
                long[] newArray = new long[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.arrivalTimeSeconds, 0, newArray, 0, i);
                }
                for (; i < newArray.length; i++) {
                  newArray[i] = input.readInt64();
                }
                this.arrivalTimeSeconds = newArray;
                input.popLimit(limit);
                break;
              }
              // Tag 64 is field 8. A value outside 1 to 3 leaves state_ and bit 0x4 unchanged.
              case 64: {
                int value = input.readInt32();
                switch(value) {
                  case 1:
                  case 2:
                  case 3:
                    this.state_ = value;
                    bitField0_ |= 0x00000004;
                    break;
                }
                break;
              }
              // Tag 72 is field 9 unpacked.
              case 72: {
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 72);
                int i = this.realtimeDelaySeconds == null ? 0 : this.realtimeDelaySeconds.length;
                long[] newArray = new long[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.realtimeDelaySeconds, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = input.readInt64();
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = input.readInt64();
                this.realtimeDelaySeconds = newArray;
                break;
              }
              // Tag 74 is field 9 packed; the limit is pushed before counting and popped after
              // reading.
              case 74: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                  input.readInt64();
                  arrayLength++;
                }
                input.rewindToPosition(startPos);
                int i = this.realtimeDelaySeconds == null ? 0 : this.realtimeDelaySeconds.length;
                long[] newArray = new long[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.realtimeDelaySeconds, 0, newArray, 0, i);
                }
                for (; i < newArray.length; i++) {
                  newArray[i] = input.readInt64();
                }
                this.realtimeDelaySeconds = newArray;
                input.popLimit(limit);
                break;
              }
              // Tag 82 is field 10; the notification is created once and merged into on repeats.
              case 82: {
                if (this.disembarkNotification == null) {
                  this.disembarkNotification = new NotificationProto.Notification();
                }
                input.readMessage(this.disembarkNotification);
                break;
              }
            }
          }
        }
      }
    }
  }
}
