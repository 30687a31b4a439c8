/*
 * Holds a nano protobuf message with two optional 64-bit values, start and end, and converts it to
 * and from the wire format. clear() resets both values and their presence bits, and the
 * constructor runs it. mergeFrom sets a bit for each value read, and only those values are written
 * and counted in the size. emptyArray() hands out one shared zero-length array for use as a
 * default.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

public interface TimeRangeProto {

// Nested Classes

  /**
   * A simple time range, with start & end timestamps.
   */
  public static final class TimeRange extends ExtendableMessageNano<TimeRange> {

    // Static Fields

    private static volatile TimeRange[] _emptyArray;

    // Static Public Methods

    public static TimeRange[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking on the shared lock ensures that concurrent first callers all see
        // a single instance in the volatile field.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeRange[0];
          }
        }
      }
      return _emptyArray;
    }

    // Fields

    /**
     * Start time.
     */
    private long start_ = 0L;

    /**
     * End time.
     */
    private long end_ = 0L;

    private int bitField0_;

    // Constructors

    public TimeRange() {
      super();
      clear();
    }

    // Public Methods

    public TimeRange clear() {
      bitField0_ = 0;
      start_ = 0L;
      end_ = 0L;
      this.unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        // Values are written as unsigned 64-bit varints, so a negative long is encoded as its
        // two's-complement bit pattern and takes ten bytes.
        output.writeUInt64(1, start_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeUInt64(2, end_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, start_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, end_);
      }
      return size;
    }

    @Override
    public TimeRange mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      int tag;
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (varint); tag 16 is field 2.
          case 8: {
            start_ = input.readUInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            end_ = input.readUInt64();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
      return this;
    }
  }
}
