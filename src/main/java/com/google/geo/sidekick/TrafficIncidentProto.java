/*
 * Describes one traffic incident as a protobuf nano message: a fixed 64-bit id, three strings, a
 * type enum, a nested Location and a double distance. Presence bits in bitField0_ follow
 * declaration order rather than field numbers, so caption uses bit 4 while being field 6, and type
 * uses bit 8 while being field 3. writeTo and computeSerializedSize emit fields in field-number
 * order. mergeFrom sets the bit for each field it accepts.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface TrafficIncidentProto {

  public static final class TrafficIncident extends ExtendableMessageNano<TrafficIncident> {
    private int bitField0_;
    private long incidentId_;
    private String description_;
    private String caption_;
    private int type_;
    private String attribution_;
    public LocationProto.Location location;
    private double distanceMeters_;
    /**
     * Shared zero-length array returned by emptyArray and created lazily once; volatile lets the
     * unlocked first check see a fully published array.
     */
    private static volatile TrafficIncidentProto.TrafficIncident[] _emptyArray;

    public static TrafficIncidentProto.TrafficIncident[] emptyArray() {
      if(_emptyArray == null) {
        // The second null check under the lock ensures only one array is created when threads race
        // past the first check.
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if(_emptyArray == null) {
            _emptyArray = new TrafficIncidentProto.TrafficIncident[0];
          }
        }
      }

      return _emptyArray;
    }

    public TrafficIncident() {
      this.clear();
    }

    public TrafficIncidentProto.TrafficIncident clear() {
      this.bitField0_ = 0;
      this.incidentId_ = 0L;
      this.description_ = "";
      this.caption_ = "";
      // type_ resets to 1, but its presence bit is cleared, so the value is not written until it
      // is set or read again.
      this.type_ = 1;
      this.attribution_ = "";
      this.location = null;
      this.distanceMeters_ = 0.0D;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if((this.bitField0_ & 1) != 0) {
        // Fixed64 always uses eight bytes, whatever the size of the id.
        output.writeFixed64(1, this.incidentId_);
      }

      if((this.bitField0_ & 2) != 0) {
        output.writeString(2, this.description_);
      }

      if((this.bitField0_ & 8) != 0) {
        output.writeInt32(3, this.type_);
      }

      if((this.bitField0_ & 16) != 0) {
        output.writeString(4, this.attribution_);
      }

      if(this.location != null) {
        output.writeMessage(5, this.location);
      }

      // Caption is field 6, so it is written after location even though its bit is 4.
      if((this.bitField0_ & 4) != 0) {
        output.writeString(6, this.caption_);
      }

      if((this.bitField0_ & 32) != 0) {
        output.writeDouble(7, this.distanceMeters_);
      }

      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if((this.bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeFixed64Size(1, this.incidentId_);
      }

      if((this.bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.description_);
      }

      if((this.bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type_);
      }

      if((this.bitField0_ & 16) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.attribution_);
      }

      if(this.location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.location);
      }

      if((this.bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.caption_);
      }

      if((this.bitField0_ & 32) != 0) {
        size += CodedOutputByteBufferNano.computeDoubleSize(7, this.distanceMeters_);
      }

      return size;
    }

    public TrafficIncidentProto.TrafficIncident mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        switch(tag) {
        case 0:
          return this;
        // Tag 9 is field 1 with the 64-bit wire type (1 << 3 | 1); tag 57 below is field 7 with
        // the same wire type and carries the double.
        case 9:
          this.incidentId_ = input.readFixed64();
          this.bitField0_ |= 1;
          break;
        case 18:
          this.description_ = input.readString();
          this.bitField0_ |= 2;
          break;
        case 24:
          // Only type values 1, 2, 3, 16 and 127 set type_ and bit 8; any other value leaves both
          // unchanged.
          int value = input.readInt32();
          // Unknown enum values are dropped.
          switch(value) {
          case 1:
          case 2:
          case 3:
          case 16:
          case 127:
            this.type_ = value;
            this.bitField0_ |= 8;
          default:
            break;
          }
          break;
        case 34:
          this.attribution_ = input.readString();
          this.bitField0_ |= 16;
          break;
        case 42:
          // Repeated occurrences of field 5 merge into the same Location object.
          if(this.location == null) {
            this.location = new LocationProto.Location();
          }

          input.readMessage(this.location);
          break;
        case 50:
          this.caption_ = input.readString();
          this.bitField0_ |= 4;
          break;
        case 57:
          this.distanceMeters_ = input.readDouble();
          this.bitField0_ |= 32;
          break;
        default:
          if(!this.storeUnknownField(input, tag)) {
            return this;
          }
        }
      }
    }
  }
}
