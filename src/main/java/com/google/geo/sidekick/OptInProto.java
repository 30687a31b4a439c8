/*
 * Wraps an optional int32 identifier for an opt-in setting as a protocol buffer message. Bit 0x1
 * of bitField0_ records whether id_ was set, so an explicitly set 0 is still written while an
 * unset one is not. mergeFrom sets the bit, and writeTo and computeSerializedSize test it.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Container for an opt-in item.
 */
public interface OptInProto {
  public static final class OptInSetting extends
      ExtendableMessageNano<OptInSetting> {

    private int bitField0_;

    // The unique identifier for this opt-in.
    private int id_;
    
    public OptInSetting() {
      clear();
    }

    /**
     * Clears the bit and id_, drops kept unknown fields, and resets cachedSize to -1 so the size
     * is recounted.
     */
    public OptInSetting clear() {
      bitField0_ = 0;
      id_ = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        // A negative id is sign-extended to 64 bits by the varint encoding and takes ten bytes.
        output.writeInt32(1, id_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
      }
      return size;
    }

    @Override
    public OptInSetting mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Tag 8 is field 1 as a varint (1*8+0). A later occurrence overwrites an earlier one.
          case 8: {
            id_ = input.readInt32();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }
  
}
