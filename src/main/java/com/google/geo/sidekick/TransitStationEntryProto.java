/*
 * Defines protobuf nano message classes for a transit station card. A TransitStationEntry holds
 * station data, an array of Line messages, an alert array and an int array; each Line holds
 * DepartureGroup messages, and each DepartureGroup holds Departure messages. Every class follows
 * the same cycle: clear() resets fields to defaults, mergeFrom() reads tagged wire data into
 * fields and appends to repeated arrays, and computeSerializedSize() and writeTo() walk the same
 * fields in field-number order and must agree byte for byte. Scalar and string fields record
 * presence in a private bitField0_ mask, while a nested message field counts as present when
 * non-null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts as a namespace for the message classes and declares no methods of its own.
 */
public interface TransitStationEntryProto {

  /**
   * Information about transit station card entry.
   */
  public static final class TransitStationEntry extends
      ExtendableMessageNano<TransitStationEntry> {

    /**
     * Presence bits for the scalar fields: 0x1 responseEpochSeconds_, 0x2 stationName_, 0x4
     * stationType_, 0x8 scheduleUrl_, 0x10 gmmOptionsBase64_. A field is written only when its bit
     * is set, so a value equal to its default still goes on the wire once its bit is set. Bit
     * order differs from field-number order: stationType_ is field 6 but has bit 0x4.
     */
    private int bitField0_;

    /**
     * Field 1 has no presence bit, so null means absent and writeTo skips it. mergeFrom creates
     * the instance on first sight and merges later occurrences into that same instance.
     */
    public com.google.geo.sidekick.GeostoreFeatureIdProto.GeostoreFeatureId stationId;
    /**
     * Int64 field 2, guarded by bit 0x1.
     */
    private long responseEpochSeconds_;
    private String stationName_;
    /** The type string code */
    private String stationType_;
    /**
     * Field 7 is handled like stationId: null means absent, and repeated occurrences merge into
     * one instance.
     */
    public com.google.geo.sidekick.LocationProto.Location stationLocation;
    private String scheduleUrl_;
    /**
     * Repeated field 5. Null elements are skipped by both writeTo and computeSerializedSize, and
     * mergeFrom appends to this array rather than replacing it.
     */
    public com.google.geo.sidekick.TransitStationEntryProto
        .TransitStationEntry.Line[] line;
    public com.google.geo.sidekick.CommuteSummaryProto
        .CommuteSummary.TransitDetails.Alert[] alertPool;
    /**
     * Repeated int32 field 9. Input may use the unpacked form (tag 72) or the packed form (tag
     * 74), but writeTo always writes the unpacked form, with one tag per element.
     */
    public int[] stationAlertIndex;
    /**
     * String field 10, guarded by bit 0x10.
     */
    private String gmmOptionsBase64_;
    /**
     * Starts from the cleared state, so every array is non-null and every string is empty before
     * any parse.
     */
    public TransitStationEntry() {
      clear();
    }

    /**
     * Returns the object to the state of a fresh instance and returns this for chaining. Arrays
     * get shared zero-length instances rather than null, so a reset allocates nothing.
     */
    public TransitStationEntry clear() {
      bitField0_ = 0;
      stationId = null;
      responseEpochSeconds_ = 0L;
      stationName_ = "";
      stationType_ = "";
      stationLocation = null;
      scheduleUrl_ = "";
      line = com.google.geo.sidekick.TransitStationEntryProto
          .TransitStationEntry.Line.emptyArray();
      alertPool = com.google.geo.sidekick.CommuteSummaryProto
          .CommuteSummary.TransitDetails.Alert.emptyArray();
      stationAlertIndex = WireFormatNano.EMPTY_INT_ARRAY;
      gmmOptionsBase64_ = "";
      unknownFieldData = null;
      // -1 marks the cached size as stale, so the next size request recomputes it instead of
      // reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields in ascending field-number order, which is why scheduleUrl_ (field 4, bit 0x8)
     * is written before stationType_ (field 6, bit 0x4). Any change here must be mirrored in
     * computeSerializedSize; otherwise the length prefix written for this message by an enclosing
     * writer will not match the bytes that follow it.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.stationId != null) {
        output.writeMessage(1, this.stationId);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt64(2, this.responseEpochSeconds_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(3, this.stationName_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, this.scheduleUrl_);
      }
      // The null check covers a caller who set the public array to null. Null elements are skipped
      // rather than written as empty messages.
      if (this.line != null && this.line.length > 0) {
        for (int i = 0; i < this.line.length; i++) {
          com.google.geo.sidekick.TransitStationEntryProto
              .TransitStationEntry.Line element = this.line[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(6, this.stationType_);
      }
      if (this.stationLocation != null) {
        output.writeMessage(7, this.stationLocation);
      }
      // Field 8 follows the same rules as line: nulls are skipped, and each element becomes its
      // own tagged, length-prefixed message.
      if (this.alertPool != null && this.alertPool.length > 0) {
        for (int i = 0; i < this.alertPool.length; i++) {
          com.google.geo.sidekick.CommuteSummaryProto
              .CommuteSummary.TransitDetails.Alert element = this.alertPool[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (this.stationAlertIndex != null && this.stationAlertIndex.length > 0) {
        for (int i = 0; i < this.stationAlertIndex.length; i++) {
          output.writeInt32(9, this.stationAlertIndex[i]);
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(10, this.gmmOptionsBase64_);
      }
      // Appends the retained unknown-field and extension data after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the retained unknown and extension data, matching the
      // super.writeTo call at the end of writeTo.
      int size = super.computeSerializedSize();
      if (this.stationId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.stationId);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.responseEpochSeconds_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.stationName_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.scheduleUrl_);
      }
      if (this.line != null && this.line.length > 0) {
        for (int i = 0; i < this.line.length; i++) {
          com.google.geo.sidekick.TransitStationEntryProto
              .TransitStationEntry.Line element = this.line[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.stationType_);
      }
      if (this.stationLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.stationLocation);
      }
      if (this.alertPool != null && this.alertPool.length > 0) {
        for (int i = 0; i < this.alertPool.length; i++) {
          com.google.geo.sidekick.CommuteSummaryProto
              .CommuteSummary.TransitDetails.Alert element = this.alertPool[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      if (this.stationAlertIndex != null && this.stationAlertIndex.length > 0) {
        // Each element costs its varint length plus one tag byte, because tag 72 (field 9) fits in
        // a single byte. Example: elements {3, 200} give dataSize 1 + 2 = 3 and add 2 tag bytes, 5
        // bytes in total. A negative element takes 10 data bytes, because int32 is sign-extended
        // to 64 bits before varint coding.
        int dataSize = 0;
        for (int i = 0; i < this.stationAlertIndex.length; i++) {
          int element = this.stationAlertIndex[i];
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize;
        size += 1 * this.stationAlertIndex.length;
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.gmmOptionsBase64_);
      }
      return size;
    }

    /**
     * Reads tag after tag until the end of input (tag 0), or until storeUnknownField returns
     * false. Scalars and strings overwrite the old value and set their bit, nested messages merge
     * into an existing instance, and repeated fields append to the current array, so parsing twice
     * into one object concatenates the lists.
     */
    @Override
    public com.google.geo.sidekick.TransitStationEntryProto
        .TransitStationEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        // Each tag is the field number shifted left three bits, plus the wire type. For example,
        // 10 is field 1 length-delimited (1<<3 | 2), and 16 is field 2 varint (2<<3 | 0).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            if (this.stationId == null) {
              this.stationId = new com.google.geo.sidekick.GeostoreFeatureIdProto.GeostoreFeatureId();
            }
            input.readMessage(this.stationId);
            break;
          }
          // A later occurrence of the same scalar field replaces the earlier value; the last one
          // read wins.
          case 16: {
            this.responseEpochSeconds_ = input.readInt64();
            {
              bitField0_ |= 0x00000001;
            }
            break;
          }
          case 26: {
            this.stationName_ = input.readString();
            {
              bitField0_ |= 0x00000002;
            }
            break;
          }
          case 34: {
            this.scheduleUrl_ = input.readString();
            {
              bitField0_ |= 0x00000008;
            }
            break;
          }
          case 42: {
            // Counts this entry and the immediately following entries that share tag 42, then
            // returns the input to where it was, so the array grows once for the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                42);
            // i starts at the current length, so the new elements land after the existing ones.
            int i = this.line == null ? 0 : this.line.length;
            com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line[] newArray =
                    new com.google.geo.sidekick.TransitStationEntryProto
                        .TransitStationEntry.Line[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.line, 0, newArray, 0, i);
            }
            // Reads all but the last element of the run, consuming the repeated tag 42 after each
            // one. The last element is read without readTag, so the outer loop sees whatever tag
            // ends the run. Example: with 2 existing elements and a run of 3, newArray has length
            // 5; indexes 2 and 3 are read inside the loop and index 4 after it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.google.geo.sidekick.TransitStationEntryProto
                  .TransitStationEntry.Line();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line();
            input.readMessage(newArray[i]);
            this.line = newArray;
            break;
          }
          case 50: {
            this.stationType_ = input.readString();
            {
              bitField0_ |= 0x00000004;
            }
            break;
          }
          case 58: {
            if (this.stationLocation == null) {
              this.stationLocation = new com.google.geo.sidekick.LocationProto.Location();
            }
            input.readMessage(this.stationLocation);
            break;
          }
          // Alert runs (tag 66, field 8) grow alertPool in the same single-allocation way as the
          // line run above.
          case 66: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                66);
            int i = this.alertPool == null ? 0 : this.alertPool.length;
            com.google.geo.sidekick.CommuteSummaryProto
                .CommuteSummary.TransitDetails.Alert[] newArray =
                    new com.google.geo.sidekick.CommuteSummaryProto
                        .CommuteSummary.TransitDetails.Alert[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.alertPool, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.google.geo.sidekick.CommuteSummaryProto
                  .CommuteSummary.TransitDetails.Alert();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.CommuteSummaryProto
                .CommuteSummary.TransitDetails.Alert();
            input.readMessage(newArray[i]);
            this.alertPool = newArray;
            break;
          }
          // The unpacked form of field 9 carries one varint per tag 72, and the run is appended
          // the same way as the message runs.
          case 72: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                72);
            int i = this.stationAlertIndex == null ? 0 : this.stationAlertIndex.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.stationAlertIndex, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.stationAlertIndex = newArray;
            break;
          }
          // The packed form of field 9 (wire type 2) is a byte length followed by varints back to
          // back. The element count is not stored, so the values are read once to count them, the
          // position is rewound, and they are read again into an array of exactly the right size.
          // Example: a length of 3 holding the values 3 and 200 counts 2 elements.
          case 74: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.stationAlertIndex == null ? 0 : this.stationAlertIndex.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.stationAlertIndex, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.stationAlertIndex = newArray;
            // Restores the outer limit returned by pushLimit. Without this, readTag would report
            // end of input where the packed data ends, and the remaining fields of the message
            // would be lost.
            input.popLimit(limit);
            break;
          }
          case 82: {
            this.gmmOptionsBase64_ = input.readString();
            {
              bitField0_ |= 0x00000010;
            }
            break;
          }
          // Unrecognized tags are kept through storeUnknownField so that writeTo can emit them
          // again. A false result ends parsing of this message.
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

  /**
   * Message for one element of TransitStationEntry.line. It holds scalar display fields tracked by
   * a bit mask, repeated DepartureGroup messages (field 5) and a repeated int32 lineAlertIndex
   * (field 7).
   */
  public static final class Line extends
      ExtendableMessageNano<Line> {

    /**
     * Shared zero-length array returned by emptyArray(). It is volatile, so a thread that sees it
     * as non-null also sees the fully constructed array.
     */
    private static volatile com.google.geo.sidekick.TransitStationEntryProto
        .TransitStationEntry.Line[] _emptyArray;
    public static com.google.geo.sidekick.TransitStationEntryProto
        .TransitStationEntry.Line[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking: the unlocked test keeps the common path free of locking, and the
        // second test inside the lock stops two threads from each creating an array. Sharing one
        // instance is harmless, because a zero-length array has no elements to change.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits: 0x1 name_, 0x2 colorboxColor_, 0x4 backgroundColor_, 0x8 textColor_, 0x10
     * color_, 0x20 colorizeName_, 0x40 vehicleType_, 0x80 lineIconUrl_. Field numbers follow a
     * different order; for example, color_ is field 2 and colorboxColor_ is field 8.
     */
    private int bitField0_;

    private String name_;
    private int colorboxColor_;
    private int backgroundColor_;
    private int textColor_;
    private int color_;
    private boolean colorizeName_;
    /**
     * When filled by mergeFrom, this holds only values 0 to 4; any other input value is ignored.
     */
    private int vehicleType_;

    public com.google.geo.sidekick.TransitStationEntryProto
        .TransitStationEntry.Line.DepartureGroup[] departureGroup;
    private String lineIconUrl_;
    public int[] lineAlertIndex;
    public Line() {
      clear();
    }

    /**
     * Resets every scalar to its default and gives departureGroup and lineAlertIndex shared empty
     * arrays, never null.
     */
    public Line clear() {
      bitField0_ = 0;
      name_ = "";
      colorboxColor_ = 0;
      backgroundColor_ = 0;
      textColor_ = 0;
      color_ = 0;
      colorizeName_ = false;
      vehicleType_ = 0;
      departureGroup = com.google.geo.sidekick.TransitStationEntryProto
          .TransitStationEntry.Line.DepartureGroup.emptyArray();
      lineIconUrl_ = "";
      lineAlertIndex = WireFormatNano.EMPTY_INT_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Follows the same ascending field-number rule as the outer writeTo, so colorboxColor_,
     * colorizeName_ and backgroundColor_ (fields 8 to 10) come last despite their low bits.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, this.name_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(2, this.color_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt32(3, this.textColor_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt32(4, this.vehicleType_);
      }
      if (this.departureGroup != null && this.departureGroup.length > 0) {
        for (int i = 0; i < this.departureGroup.length; i++) {
          com.google.geo.sidekick.TransitStationEntryProto
              .TransitStationEntry.Line.DepartureGroup element = this.departureGroup[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(6, this.lineIconUrl_);
      }
      // Written unpacked, with tag 56 before each element, even when the input used the packed
      // form.
      if (this.lineAlertIndex != null && this.lineAlertIndex.length > 0) {
        for (int i = 0; i < this.lineAlertIndex.length; i++) {
          output.writeInt32(7, this.lineAlertIndex[i]);
        }
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(8, this.colorboxColor_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeBool(9, this.colorizeName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(10, this.backgroundColor_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.color_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.textColor_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.vehicleType_);
      }
      if (this.departureGroup != null && this.departureGroup.length > 0) {
        for (int i = 0; i < this.departureGroup.length; i++) {
          com.google.geo.sidekick.TransitStationEntryProto
              .TransitStationEntry.Line.DepartureGroup element = this.departureGroup[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.lineIconUrl_);
      }
      // Tag 56 for field 7 also fits in one byte, hence one extra byte per element; {3, 200} again
      // costs 3 data bytes plus 2 tag bytes.
      if (this.lineAlertIndex != null && this.lineAlertIndex.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.lineAlertIndex.length; i++) {
          int element = this.lineAlertIndex[i];
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize;
        size += 1 * this.lineAlertIndex.length;
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.colorboxColor_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.colorizeName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.backgroundColor_);
      }
      return size;
    }

    /**
     * Parses with the same rules as TransitStationEntry.mergeFrom. Tags are field << 3 | wire
     * type, so 32 is field 4 as a varint and 80 is field 10 as a varint.
     */
    @Override
    public com.google.geo.sidekick.TransitStationEntryProto
        .TransitStationEntry.Line mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.name_ = input.readString();
            {
              bitField0_ |= 0x00000001;
            }
            break;
          }
          case 16: {
            this.color_ = input.readInt32();
            {
              bitField0_ |= 0x00000010;
            }
            break;
          }
          case 24: {
            this.textColor_ = input.readInt32();
            {
              bitField0_ |= 0x00000008;
            }
            break;
          }
          // vehicleType_ is read as an enum: values 0 to 4 are stored and set bit 0x40. Any other
          // value is consumed and dropped, leaving the previous value and bit unchanged, and it is
          // not kept as an unknown field either.
          case 32: {
            int rawValue = input.readInt32();
            switch (rawValue) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                this.vehicleType_ = rawValue;
                {
                  bitField0_ |= 0x00000040;
                }
                break;
            }
            break;
          }
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                42);
            int i = this.departureGroup == null ? 0 : this.departureGroup.length;
            com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line.DepartureGroup[] newArray =
                    new com.google.geo.sidekick.TransitStationEntryProto
                        .TransitStationEntry.Line.DepartureGroup[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.departureGroup, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.google.geo.sidekick.TransitStationEntryProto
                  .TransitStationEntry.Line.DepartureGroup();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line.DepartureGroup();
            input.readMessage(newArray[i]);
            this.departureGroup = newArray;
            break;
          }
          case 50: {
            this.lineIconUrl_ = input.readString();
            {
              bitField0_ |= 0x00000080;
            }
            break;
          }
          // Unpacked form of field 7; tag 58 below is the same field in packed form.
          case 56: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                56);
            int i = this.lineAlertIndex == null ? 0 : this.lineAlertIndex.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.lineAlertIndex, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.lineAlertIndex = newArray;
            break;
          }
          // Packed form of field 7: it is counted, rewound and read again exactly as tag 74 is for
          // stationAlertIndex, and the outer limit is restored afterwards.
          case 58: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.lineAlertIndex == null ? 0 : this.lineAlertIndex.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.lineAlertIndex, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.lineAlertIndex = newArray;
            input.popLimit(limit);
            break;
          }
          case 64: {
            this.colorboxColor_ = input.readInt32();
            {
              bitField0_ |= 0x00000002;
            }
            break;
          }
          case 72: {
            this.colorizeName_ = input.readBool();
            {
              bitField0_ |= 0x00000020;
            }
            break;
          }
          case 80: {
            this.backgroundColor_ = input.readInt32();
            {
              bitField0_ |= 0x00000004;
            }
            break;
          }
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Message for one element of Line.departureGroup: headsign_ (field 1, bit 0x1), repeated
     * Departure messages (field 2) and lineLongName_ (field 3, bit 0x2).
     */
    public static final class DepartureGroup extends
        ExtendableMessageNano<DepartureGroup> {

      private static volatile com.google.geo.sidekick.TransitStationEntryProto
          .TransitStationEntry.Line.DepartureGroup[] _emptyArray;
      /**
       * Lazily creates one shared zero-length array in the same double-checked way as
       * Line.emptyArray.
       */
      public static com.google.geo.sidekick.TransitStationEntryProto
          .TransitStationEntry.Line.DepartureGroup[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new com.google.geo.sidekick.TransitStationEntryProto
                  .TransitStationEntry.Line.DepartureGroup[0];
            }
          }
        }
        return _emptyArray;
      }

      private int bitField0_;

      private String headsign_;
      public com.google.geo.sidekick.TransitStationEntryProto
          .TransitStationEntry.Line.DepartureGroup.Departure[] departure;

      private String lineLongName_;
      public DepartureGroup() {
        clear();
      }

      /**
       * Resets to defaults, and departure gets the shared empty array, never null.
       */
      public DepartureGroup clear() {
        bitField0_ = 0;
        headsign_ = "";
        departure = com.google.geo.sidekick.TransitStationEntryProto
            .TransitStationEntry.Line.DepartureGroup.Departure.emptyArray();
        lineLongName_ = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes field 1, then each non-null departure as field 2, then field 3, then the retained
       * unknown data; computeSerializedSize below walks the same order.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, this.headsign_);
        }
        if (this.departure != null && this.departure.length > 0) {
          for (int i = 0; i < this.departure.length; i++) {
            com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line.DepartureGroup.Departure element = this.departure[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeString(3, this.lineLongName_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.headsign_);
        }
        if (this.departure != null && this.departure.length > 0) {
          for (int i = 0; i < this.departure.length; i++) {
            com.google.geo.sidekick.TransitStationEntryProto
                .TransitStationEntry.Line.DepartureGroup.Departure element = this.departure[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
          }
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.lineLongName_);
        }
        return size;
      }

      /**
       * Recognizes tag 10 for headsign_, tag 18 for a run of departure messages and tag 26 for
       * lineLongName_; other tags go to storeUnknownField.
       */
      @Override
      public com.google.geo.sidekick.TransitStationEntryProto
          .TransitStationEntry.Line.DepartureGroup mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10: {
              this.headsign_ = input.readString();
              {
                bitField0_ |= 0x00000001;
              }
              break;
            }
            case 18: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                  18);
              int i = this.departure == null ? 0 : this.departure.length;
              com.google.geo.sidekick.TransitStationEntryProto
                  .TransitStationEntry.Line.DepartureGroup.Departure[] newArray =
                      new com.google.geo.sidekick.TransitStationEntryProto
                          .TransitStationEntry.Line.DepartureGroup.Departure[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.departure, 0, newArray, 0, i);
              }
              // Uses the same run handling as in Line: every element but the last consumes the
              // following tag 18.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new com.google.geo.sidekick.TransitStationEntryProto
                    .TransitStationEntry.Line.DepartureGroup.Departure();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new com.google.geo.sidekick.TransitStationEntryProto
                  .TransitStationEntry.Line.DepartureGroup.Departure();
              input.readMessage(newArray[i]);
              this.departure = newArray;
              break;
            }
            case 26: {
              this.lineLongName_ = input.readString();
              {
                bitField0_ |= 0x00000002;
              }
              break;
            }
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }

      /**
       * Leaf message of the tree: four numeric fields and one string, guarded by presence bits 0x1
       * to 0x10 in field-number order.
       */
      public static final class Departure extends
          ExtendableMessageNano<Departure> {

        private static volatile com.google.geo.sidekick.TransitStationEntryProto
            .TransitStationEntry.Line.DepartureGroup.Departure[] _emptyArray;
        /**
         * Provides the shared zero-length array used by DepartureGroup.clear, created once under
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static com.google.geo.sidekick.TransitStationEntryProto
            .TransitStationEntry.Line.DepartureGroup.Departure[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new com.google.geo.sidekick.TransitStationEntryProto
                    .TransitStationEntry.Line.DepartureGroup.Departure[0];
              }
            }
          }
          return _emptyArray;
        }

        private int bitField0_;

        /**
         * Int32 fields 1 and 2 are written as plain varints, so a negative value costs 10 bytes.
         */
        private int relativeArrivalTimeSeconds_;
        private int relativeDepartureTimeSeconds_;
        /**
         * Int64 field 3, guarded by bit 0x4.
         */
        private long scheduledDepartureTimeSeconds_;

        /**
         * Field 4 uses sint32 zigzag coding, so small negative values stay short. For example, -1
         * maps to 1 and 1 maps to 2, each taking one byte, whereas plain int32 would spend 10
         * bytes on -1.
         */
        private int departureDelaySeconds_;

        private String expressClass_;
        public Departure() {
          clear();
        }

        /**
         * Clears all five values and their presence bits, so writeTo emits nothing but retained
         * unknown data until fields are set again.
         */
        public Departure clear() {
          bitField0_ = 0;
          relativeArrivalTimeSeconds_ = 0;
          relativeDepartureTimeSeconds_ = 0;
          scheduledDepartureTimeSeconds_ = 0L;
          departureDelaySeconds_ = 0;
          expressClass_ = "";
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, this.relativeArrivalTimeSeconds_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, this.relativeDepartureTimeSeconds_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt64(3, this.scheduledDepartureTimeSeconds_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            // Must stay writeSInt32, because mergeFrom decodes field 4 with readSInt32.
            output.writeSInt32(4, this.departureDelaySeconds_);
          }
          if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, this.expressClass_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.relativeArrivalTimeSeconds_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.relativeDepartureTimeSeconds_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.scheduledDepartureTimeSeconds_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            // Must use the sint32 size, matching writeSInt32; sizing with int32 here would
            // overcount negative values and break the enclosing length prefix.
            size += CodedOutputByteBufferNano.computeSInt32Size(4, this.departureDelaySeconds_);
          }
          if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.expressClass_);
          }
          return size;
        }

        @Override
        public com.google.geo.sidekick.TransitStationEntryProto
            .TransitStationEntry.Line.DepartureGroup.Departure mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8: {
                this.relativeArrivalTimeSeconds_ = input.readInt32();
                {
                  bitField0_ |= 0x00000001;
                }
                break;
              }
              case 16: {
                this.relativeDepartureTimeSeconds_ = input.readInt32();
                {
                  bitField0_ |= 0x00000002;
                }
                break;
              }
              case 24: {
                this.scheduledDepartureTimeSeconds_ = input.readInt64();
                {
                  bitField0_ |= 0x00000004;
                }
                break;
              }
              // readSInt32 reverses the zigzag coding. Reading this field with readInt32 instead
              // would turn a written -1 into 1.
              case 32: {
                this.departureDelaySeconds_ = input.readSInt32();
                {
                  bitField0_ |= 0x00000008;
                }
                break;
              }
              case 42: {
                this.expressClass_ = input.readString();
                {
                  bitField0_ |= 0x00000010;
                }
                break;
              }
              default: {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
            }
          }
        }
      }
    }
  }
  }
}
