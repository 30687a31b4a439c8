/*
 * Holds a 64-bit seconds value and a string zone id as one protobuf nano message. bitField0_
 * records which of the two were set, so writeTo and computeSerializedSize emit only those fields
 * and mergeFrom marks each field it reads.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface TimeWithZoneProto {

  public static final class TimeWithZone extends ExtendableMessageNano<TimeWithZone> {
    private int bitField0_;
    private long seconds_;
    private String timezoneId_;

    public TimeWithZone() {
      this.clear();
    }

    public TimeWithZoneProto.TimeWithZone clear() {
      this.bitField0_ = 0;
      this.seconds_ = 0L;
      this.timezoneId_ = "";
      this.unknownFieldData = null;
      // Resetting cachedSize to -1 marks the cached wire size as stale, so it is recomputed before
      // the next serialization.
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if((this.bitField0_ & 1) != 0) {
        output.writeInt64(1, this.seconds_);
      }

      if((this.bitField0_ & 2) != 0) {
        output.writeString(2, this.timezoneId_);
      }

      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if((this.bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.seconds_);
      }

      if((this.bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.timezoneId_);
      }

      return size;
    }

    public TimeWithZoneProto.TimeWithZone mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        switch(tag) {
        // readTag returns 0 at the end of input, which ends the merge.
        case 0:
          return this;
        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 18 below is field 2,
        // length-delimited (2 << 3 | 2).
        case 8:
          this.seconds_ = input.readInt64();
          this.bitField0_ |= 1;
          break;
        case 18:
          this.timezoneId_ = input.readString();
          this.bitField0_ |= 2;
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
