/*
 * Holds five optional text fields describing a ticketed seat and converts them to and from the
 * protocol buffer wire format. Each string has a bit in bitField0_ that mergeFrom sets when it
 * reads a value. writeTo and computeSerializedSize emit a field only when its bit is set, so the
 * two methods must stay in step field by field.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface EventTicketSeatInfoProto {
  public static final class EventTicketSeatInfo extends ExtendableMessageNano<EventTicketSeatInfo> {

    /**
     * Zero-length array created lazily under the library lock; the volatile field plus the second
     * null check keeps two threads from publishing different instances.
     */
    private static volatile EventTicketSeatInfo[] _emptyArray;
    public static EventTicketSeatInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EventTicketSeatInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits: 0x01 seatSection_, 0x02 seatRow_, 0x04 seatType_, 0x08 seat_, 0x10
     * underName_. A string left at its empty default is not written because its bit is clear.
     */
    private int bitField0_;
    private String seatSection_;
    private String seatRow_;
    private String seatType_;
    private String seat_;
    private String underName_;

    public EventTicketSeatInfo() {
      clear();
    }

    public EventTicketSeatInfo clear() {
      bitField0_ = 0;
      seatSection_ = "";
      seatRow_ = "";
      seatType_ = "";
      seat_ = "";
      underName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, seatSection_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, seatRow_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, seatType_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, seat_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(5, underName_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size the base class reports for unknown fields, then adds tag, length and
      // bytes for each string whose bit is set, matching writeTo exactly.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, seatSection_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, seatRow_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, seatType_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, seat_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, underName_);
      }
      return size;
    }

    @Override
    public EventTicketSeatInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Each tag packs field number and wire type as (field << 3) | type. For example, 18 is
        // field 2 with type 2, a length-prefixed string. Tag 0 means the input is exhausted.
        switch (tag) {
          case 0:
            
            return this;
          default: {
            // Unrecognized tags are kept by the base class so they are written back out; a false
            // result ends this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            
            seatSection_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            
            seatRow_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            
            seatType_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            
            seat_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            
            underName_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    }
  }
}
