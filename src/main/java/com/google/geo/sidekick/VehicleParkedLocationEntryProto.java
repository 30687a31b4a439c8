/*
 * Models one protocol buffer message with two nested messages and two scalar fields. mergeFrom
 * reads it from the wire, and writeTo and computeSerializedSize write it back. A nested message is
 * present when it is non-null. The bool and the string are present only when their bit in
 * bitField0_ is set, so writeTo and computeSerializedSize must test the same conditions. The
 * constructor runs clear(), so a new instance writes no known fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface VehicleParkedLocationEntryProto {

  public static final class VehicleParkedLocationEntry
      extends ExtendableMessageNano<VehicleParkedLocationEntry> {

    /**
     * Presence bits for the scalars: 0x1 marks mostRecentLocation_ (field 3) and 0x2 marks
     * learnMoreHelpPvalue_ (field 4). A set bit writes the value even when it equals the default.
     */
    private int bitField0_;
    public FrequentPlaceProto.FrequentPlace frequentPlace;
    public TimestampedLocationProto.TimestampedLocation vehicleLocation;
    private boolean mostRecentLocation_;
    private String learnMoreHelpPvalue_;

    public VehicleParkedLocationEntry() {
      clear();
    }

    public VehicleParkedLocationEntry clear() {
      bitField0_ = 0;
      frequentPlace = null;
      vehicleLocation = null;
      mostRecentLocation_ = false;
      learnMoreHelpPvalue_ = "";
      unknownFieldData = null;
      // -1 marks the cached serialized size as not computed, so the reset fields are measured
      // again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.frequentPlace != null) {
        output.writeMessage(1, this.frequentPlace);
      }
      if (this.vehicleLocation != null) {
        output.writeMessage(2, this.vehicleLocation);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeBool(3, this.mostRecentLocation_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(4, this.learnMoreHelpPvalue_);
      }
      // Unknown fields kept by mergeFrom are appended after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.frequentPlace != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.frequentPlace);
      }
      if (this.vehicleLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.vehicleLocation);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.mostRecentLocation_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.learnMoreHelpPvalue_);
      }
      return size;
    }

    @Override
    public VehicleParkedLocationEntryProto.VehicleParkedLocationEntry mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number shifted left three bits plus the wire type. For example, 18 =
        // 2 << 3 | 2 is length-delimited field 2, and 24 = 3 << 3 | 0 is the varint bool. Tag 0
        // ends the input.
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Because an existing instance is reused, a second field 1 on the wire merges into the
            // earlier value instead of replacing it.
            if (this.frequentPlace == null) {
              this.frequentPlace = new FrequentPlaceProto.FrequentPlace();
            }
            input.readMessage(this.frequentPlace);
            break;
          }
          case 18: {
            if (this.vehicleLocation == null) {
              this.vehicleLocation =
                  new TimestampedLocationProto.TimestampedLocation();
            }
            input.readMessage(this.vehicleLocation);
            break;
          }
          case 24: {
            this.mostRecentLocation_ = input.readBool();
            bitField0_ |= 0x00000001;
            break;
          }
          case 34: {
            this.learnMoreHelpPvalue_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          default: {
            // An unrecognised tag is stored. A false result stops parsing and keeps what was read
            // so far.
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
