/*
 * Encodes a location sample as a protobuf nano message: a nested Location, a timestamp, an
 * accuracy, a legacy timezone offset, two strings and a source enum. Scalar and string fields
 * record presence in bitField0_ bits 1 through 32, while the nested location counts as present
 * when it is non-null. writeTo and computeSerializedSize walk the same fields in field-number
 * order and must stay in step. mergeFrom sets the matching bit for each field it reads.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface TimestampedLocationProto {

  public static final class TimestampedLocation extends ExtendableMessageNano<TimestampedLocation> {
    private int bitField0_;
    /**
     * Public and not tracked in bitField0_; a null value means the field is left out of the
     * output.
     */
    public LocationProto.Location location;
    private long timestampSeconds_;
    private int accuracyMeters_;
    private int dEPRECATEDTimezoneOffsetSeconds_;
    private String provider_;
    private String networkLocationType_;
    private int source_;

    public TimestampedLocation() {
      this.clear();
    }

    public TimestampedLocationProto.TimestampedLocation clear() {
      this.bitField0_ = 0;
      this.location = null;
      this.timestampSeconds_ = 0L;
      this.accuracyMeters_ = 0;
      this.dEPRECATEDTimezoneOffsetSeconds_ = 0;
      this.provider_ = "";
      this.networkLocationType_ = "";
      this.source_ = 0;
      this.unknownFieldData = null;
      // Invalidates the cached size so the next size query recomputes it from the cleared fields.
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(this.location != null) {
        output.writeMessage(1, this.location);
      }

      if((this.bitField0_ & 1) != 0) {
        output.writeInt64(2, this.timestampSeconds_);
      }

      if((this.bitField0_ & 2) != 0) {
        output.writeInt32(3, this.accuracyMeters_);
      }

      if((this.bitField0_ & 4) != 0) {
        output.writeInt32(4, this.dEPRECATEDTimezoneOffsetSeconds_);
      }

      if((this.bitField0_ & 8) != 0) {
        output.writeString(5, this.provider_);
      }

      if((this.bitField0_ & 16) != 0) {
        output.writeString(6, this.networkLocationType_);
      }

      if((this.bitField0_ & 32) != 0) {
        output.writeInt32(7, this.source_);
      }

      // The superclass writes extensions and preserved unknown fields after the known fields.
      super.writeTo(output);
    }

    /**
     * Must count exactly the fields writeTo emits, using the same bit tests, or the computed
     * length will not match the bytes written.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if(this.location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.location);
      }

      if((this.bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestampSeconds_);
      }

      if((this.bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.accuracyMeters_);
      }

      if((this.bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.dEPRECATEDTimezoneOffsetSeconds_);
      }

      if((this.bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.provider_);
      }

      if((this.bitField0_ & 16) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.networkLocationType_);
      }

      if((this.bitField0_ & 32) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.source_);
      }

      return size;
    }

    public TimestampedLocationProto.TimestampedLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        switch(tag) {
        case 0:
          return this;
        // A repeated field 1 merges into the existing Location instead of replacing it, as
        // protobuf merge rules require for embedded messages.
        case 10:
          if(this.location == null) {
            this.location = new LocationProto.Location();
          }

          input.readMessage(this.location);
          break;
        case 16:
          this.timestampSeconds_ = input.readInt64();
          this.bitField0_ |= 1;
          break;
        case 24:
          this.accuracyMeters_ = input.readInt32();
          this.bitField0_ |= 2;
          break;
        case 32:
          this.dEPRECATEDTimezoneOffsetSeconds_ = input.readInt32();
          this.bitField0_ |= 4;
          break;
        case 42:
          this.provider_ = input.readString();
          this.bitField0_ |= 8;
          break;
        case 50:
          this.networkLocationType_ = input.readString();
          this.bitField0_ |= 16;
          break;
        // Tag 56 is field 7, varint (7 << 3 | 0); only values 0 through 6 are stored and flagged
        // with bit 32.
        case 56:
          int value = input.readInt32();
          // Unknown enum values are dropped.
          switch(value) {
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
            this.source_ = value;
            this.bitField0_ |= 32;
          default:
            break;
          }
          break;
        default:
          // storeUnknownField keeps unrecognized fields in unknownFieldData so they can be written
          // again, and a false result ends this message.
          if(!this.storeUnknownField(input, tag)) {
            return this;
          }
        }
      }
    }
  }
}
