/*
 * Holds a pair of 64-bit identifiers as a nano protobuf message, each tracked by a presence bit,
 * and converts them to and from the wire format with fixed-width encoding.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface GeostoreFeatureIdProto {

  public static final class GeostoreFeatureId extends
      ExtendableMessageNano<GeostoreFeatureId> {

    /**
     * Bit 0x1 marks cellId_ as set and 0x2 marks fprint_; a set field is written even when its
     * value is 0.
     */
    private int presenceBits;
    private long cellId_;
    private long fprint_;

    public GeostoreFeatureId() {
      clear();
    }

    public GeostoreFeatureId clear() {
      presenceBits = 0;
      cellId_ = 0L;
      fprint_ = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((presenceBits & 0x1) != 0) {
        output.writeFixed64(1, cellId_);
      }
      if ((presenceBits & 0x2) != 0) {
        output.writeFixed64(2, fprint_);
      }
      super.writeTo(output);
    }

    /**
     * Each set field costs a one-byte tag plus eight value bytes, so a message with both fields
     * set and no unknown data is 18 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((presenceBits & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeFixed64Size(1, cellId_);
      }
      if ((presenceBits & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeFixed64Size(2, fprint_);
      }
      return size;
    }

    /**
     * Tags 9 and 17 are fields 1 and 2 with wire type 1 (fixed 64-bit); any other tag goes to
     * storeUnknownField.
     */
    @Override
    public GeostoreFeatureId mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          case 9: {
            cellId_ = input.readFixed64();
            presenceBits |= 0x1;
            break;
          }
          case 17: {
            fprint_ = input.readFixed64();
            presenceBits |= 0x2;
            break;
          }
        }
      }
    }
  }
}
