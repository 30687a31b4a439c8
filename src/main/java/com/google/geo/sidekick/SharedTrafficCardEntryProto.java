/*
 * Holds one shared-traffic card as a protobuf nano message and converts it to and from the wire
 * format. The constructor runs clear() to set defaults. mergeFrom reads tags until the input ends
 * and fills fields, writeTo emits them, and computeSerializedSize must count exactly the bytes
 * writeTo produces. Scalar and string fields count as present only when their bit in bitField0_ is
 * set, while the three nested messages count as present whenever they are non-null. Tags the
 * switch does not know are kept as unknown field data and written back after the known fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface SharedTrafficCardEntryProto {
  public final class SharedTrafficCardEntry extends ExtendableMessageNano<SharedTrafficCardEntry> {

    /**
     * One presence bit per scalar or string field, in field-number order: 0x01 for field 1 up to
     * 0x80 for field 11. Message fields 3, 5 and 9 take no bit, since null already marks them
     * absent.
     */
    private int bitField0_;
    private int commuteState_;
    private String sharerName_;
    public PhotoProto.Photo sharerPhoto;
    private long sharerObfuscatedGaiaId_;
    public LocationProto.Location sharerLocation;
    private String labelOfStart_;
    private String labelOfDestination_;
    private long lastUpdatedTimestampSeconds_;
    public CommuteSummaryProto.CommuteSummary commuteSummary;
    private String commuteStateText_;
    private String interestedInProducerText_;

    public SharedTrafficCardEntry() {
      clear();
    }

    public SharedTrafficCardEntry clear() {
      bitField0_ = 0;
      // The default is 1, but its bit stays clear, so it is not serialized until mergeFrom reads
      // an accepted value.
      commuteState_ = 1;
      sharerName_ = "";
      sharerPhoto = null;
      sharerObfuscatedGaiaId_ = 0L;
      sharerLocation = null;
      labelOfStart_ = "";
      labelOfDestination_ = "";
      lastUpdatedTimestampSeconds_ = 0L;
      commuteSummary = null;
      commuteStateText_ = "";
      interestedInProducerText_ = "";
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so a size cached before clearing is
      // never reused.
      cachedSize = -1;
      return this;
    }

    /**
     * Fields go out in ascending field number. Each presence check here must match the one in
     * computeSerializedSize, or the size reported for this message would not match the bytes
     * written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, commuteState_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, sharerName_);
      }
      if (sharerPhoto != null) {
        output.writeMessage(3, sharerPhoto);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt64(4, sharerObfuscatedGaiaId_);
      }
      if (sharerLocation != null) {
        output.writeMessage(5, sharerLocation);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(6, labelOfStart_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(7, labelOfDestination_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt64(8, lastUpdatedTimestampSeconds_);
      }
      if (commuteSummary != null) {
        output.writeMessage(9, commuteSummary);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeString(10, commuteStateText_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(11, interestedInProducerText_);
      }
      // Unknown fields kept by mergeFrom are appended after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The base size already includes the stored unknown fields, which super.writeTo emits.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, commuteState_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, sharerName_);
      }
      if (sharerPhoto != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, sharerPhoto);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, sharerObfuscatedGaiaId_);
      }
      if (sharerLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, sharerLocation);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, labelOfStart_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, labelOfDestination_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, lastUpdatedTimestampSeconds_);
      }
      if (commuteSummary != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, commuteSummary);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, commuteStateText_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(11, interestedInProducerText_);
      }
      return size;
    }

    /**
     * Each tag is the field number shifted left three bits plus the wire type, so field 3 with
     * length-delimited type 2 gives 3 << 3 | 2 = 26, and field 1 as a varint gives 1 << 3 | 0 = 8.
     * Calling this on a filled message overwrites scalars and strings and merges into existing
     * sub-messages.
     */
    @Override
    public SharedTrafficCardEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognized tags are stored for re-emission. A false result, which the library
            // returns for an end-group tag, stops parsing.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              // Only 1, 2 and 3 are accepted. Any other value leaves commuteState_ and its bit as
              // they were, and the value is dropped rather than kept as unknown data.
              case 1:
              case 2:
              case 3:
                commuteState_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 18: {
            sharerName_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // Reusing an existing instance means a second occurrence of field 3 merges into the
            // first instead of replacing it; fields 5 and 9 below behave the same way.
            if (sharerPhoto == null) {
              sharerPhoto = new PhotoProto.Photo();
            }
            input.readMessage(sharerPhoto);
            break;
          }
          case 32: {
            sharerObfuscatedGaiaId_ = input.readInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            if (sharerLocation == null) {
              sharerLocation = new LocationProto.Location();
            }
            input.readMessage(sharerLocation);
            break;
          }
          case 50: {
            labelOfStart_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 58: {
            labelOfDestination_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 64: {
            lastUpdatedTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000020;
            break;
          }
          case 74: {
            if (commuteSummary == null) {
              commuteSummary = new CommuteSummaryProto.CommuteSummary();
            }
            input.readMessage(commuteSummary);
            break;
          }
          case 82: {
            commuteStateText_ = input.readString();
            bitField0_ |= 0x00000040;
            break;
          }
          case 90: {
            interestedInProducerText_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
        }
      }
    }
  }
}
