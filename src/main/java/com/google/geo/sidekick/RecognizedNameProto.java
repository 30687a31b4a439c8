/*
 * Holds the RecognizedName message: an optional string value and an optional float match
 * confidence, each marked present by its own bit. writeTo() and computeSerializedSize() include
 * only fields whose bit is set, followed by unknown fields. mergeFrom() reads tags until the input
 * ends.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface RecognizedNameProto {

  /** A nano proto message for RecognizedName. */
  public static final class RecognizedName extends ExtendableMessageNano<RecognizedName> {
    /**
     * Zero-length array, created on first use under the shared nano lock and reused afterwards.
     */
    private static volatile RecognizedName[] _emptyArray;

    /**
     * Double-checked locking: the volatile read avoids taking the lock once the array exists.
     */
    public static RecognizedName[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecognizedName[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Bit 0x01 marks value and bit 0x02 marks match_confidence.
     */
    private int bitField0_;

    // optional string value = 1;
    private String value_;
    
    // optional float match_confidence = 2;
    private float matchConfidence_;

    public RecognizedName() {
      clear();
    }

    public RecognizedName clear() {
      bitField0_ = 0;
      value_ = "";
      matchConfidence_ = 0.0f;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, value_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeFloat(2, matchConfidence_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, value_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        // A float always takes a fixed four bytes plus its tag, whatever its value.
        size += CodedOutputByteBufferNano.computeFloatSize(2, matchConfidence_);
      }
      return size;
    }

    @Override
    public RecognizedName mergeFrom(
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
          case 10: {
            value_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 21 is field 2 with wire type 5, a fixed 32-bit value, which is how a float is
          // encoded.
          case 21: {
            matchConfidence_ = input.readFloat();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    }
  }
}
