/*
 * Holds a location reporting configuration as a protobuf nano message with six optional scalar
 * fields, each tracked by a bit in bitField0_. The constructor runs clear(). writeTo and
 * computeSerializedSize emit only the fields whose bit is set, in field-number order. mergeFrom
 * reads tags until the input ends and sets the bit of each field it reads. A field read with its
 * default value, such as false, therefore keeps its bit and is written again, while an unread
 * field is skipped.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.ExtendableMessageNano;

public interface LocationReportingConfigurationProto {

  public static final class LocationReportingConfiguration extends ExtendableMessageNano<LocationReportingConfiguration> {
    
    /**
     * Presence bits: 0x1 reason, 0x2 app_specific_key, 0x4 cancel_burst_reporting, 0x8
     * end_burst_reporting_timestamp_seconds, 0x10 moving_frequency_millis, 0x20
     * stationary_frequency_millis.
     */
    private int bitField0_;
    
    // optional string reason = 1;
    private String reason_;
      
    // optional string app_specific_key = 2;
    private String appSpecificKey_;
      
    // optional bool cancel_burst_reporting = 3;
    private boolean cancelBurstReporting_;
      
    // optional int64 end_burst_reporting_timestamp_seconds = 4;
    private long endBurstReportingTimestampSeconds_;
      
    // optional int32 moving_frequency_millis = 5;
    private int movingFrequencyMillis_;
      
    // optional int32 stationary_frequency_millis = 6;
    private int stationaryFrequencyMillis_;
      
    public LocationReportingConfiguration() {
      clear();
    }
    
    /**
     * Clears the bits and any kept unknown fields, and sets the cached size to -1 so that the next
     * size query recomputes it.
     */
    public LocationReportingConfiguration clear() {
      bitField0_ = 0;
      reason_ = "";
      appSpecificKey_ = "";
      cancelBurstReporting_ = false;
      endBurstReportingTimestampSeconds_ = 0L;
      movingFrequencyMillis_ = 0;
      stationaryFrequencyMillis_ = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    /**
     * Must test the same bits in the same order as computeSerializedSize, so that the size
     * computed there matches the bytes written here.
     */
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, reason_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, appSpecificKey_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeBool(3, cancelBurstReporting_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(4, endBurstReportingTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(5, movingFrequencyMillis_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(6, stationaryFrequencyMillis_);
      }
      super.writeTo(output);
    }
    
    /**
     * Adds each present field's tag-plus-value size to the size of the kept unknown fields.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, reason_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, appSpecificKey_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(3, cancelBurstReporting_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(4, endBurstReportingTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, movingFrequencyMillis_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, stationaryFrequencyMillis_);
      }
      return size;
    }
    
    /**
     * Merges into existing values without clearing, so a repeated tag overwrites the earlier
     * value. Tag 0 ends the input, and a false result from storeUnknownField ends this message.
     */
    public LocationReportingConfiguration mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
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
          // Tags are the field number << 3 ORed with the wire type. 10 and 18 are fields 1 and 2
          // as length-delimited strings, and 24 through 48 are fields 3 to 6 as varints (3 << 3 =
          // 24).
          case 10: {
            reason_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            appSpecificKey_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            cancelBurstReporting_ = input.readBool();
            bitField0_ |= 0x00000004;
            break;
          }
          case 32: {
            endBurstReportingTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000008;
            break;
          }
          case 40: {
            movingFrequencyMillis_ = input.readInt32();
            bitField0_ |= 0x00000010;
            break;
          }
          case 48: {
            stationaryFrequencyMillis_ = input.readInt32();
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    }
  }
  
}
