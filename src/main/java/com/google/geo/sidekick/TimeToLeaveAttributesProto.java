/*
 * Holds a nano protobuf message with three int32 settings — starting location, arrive-early
 * seconds and travel mode — and converts it to and from the wire format. clear() restores the
 * defaults (starting location 3, the others 0), and the constructor runs it. mergeFrom accepts
 * starting location values 1 to 3 and travel mode values 0 to 3, ignoring others, and sets a
 * presence bit only for accepted values. writeTo and computeSerializedSize emit only the fields
 * whose bits are set.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface TimeToLeaveAttributesProto {

// Nested Classes

  /**
   * Attributes used for a time-to-leave calculation.
   */
  public static final class TimeToLeaveAttributes
      extends ExtendableMessageNano<TimeToLeaveAttributes> {

    // Fields

    private int bitField0_;

    /**
     * Defaults to 3 rather than 0; this value is reported when no accepted starting location has
     * been read.
     */
    private int startingLocation_ = 3;

    /**
     * Any int32 is accepted here, negatives included; as a varint, a negative value takes ten
     * bytes.
     */
    private int arriveEarlyTimeSeconds_ = 0;

    private int travelMode_ = 0;

    // Constructors

    public TimeToLeaveAttributes() {
      super();
      clear();
    }

    // Public Methods

    public TimeToLeaveAttributes clear() {
      bitField0_ = 0;
      startingLocation_ = 3;
      arriveEarlyTimeSeconds_ = 0;
      travelMode_ = 0;
      this.unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, startingLocation_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, arriveEarlyTimeSeconds_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(3, travelMode_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, startingLocation_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, arriveEarlyTimeSeconds_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, travelMode_);
      }
      return size;
    }

    @Override
    public TimeToLeaveAttributes mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      int tag;
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Tag 8 is field 1 with wire type 0; the raw value is checked before it is stored.
            int value = input.readInt32();
            // Only known starting locations are accepted; others are ignored.
            switch (value) {
              case 1:
              case 2:
              case 3:
                startingLocation_ = value;
                bitField0_ |= 0x00000001;
                break;
              // A rejected value leaves startingLocation_ and its bit unchanged, so an earlier
              // accepted value, or the default of 3, remains.
              default:
                break;
            }
            break;
          }
          case 16: {
            arriveEarlyTimeSeconds_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            // Tag 24 is field 3 with wire type 0; unlike the starting location, 0 is among the
            // accepted travel modes.
            int value = input.readInt32();
            // Only known travel modes are accepted; others are ignored.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
                travelMode_ = value;
                bitField0_ |= 0x00000004;
                break;
              // An unaccepted travel mode is discarded without setting bit 0x4, so writeTo will
              // not emit it.
              default:
                break;
            }
            break;
          }
        }
      }
      return this;
    }
  }
}
