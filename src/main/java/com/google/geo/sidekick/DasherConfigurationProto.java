/*
 * Protobuf nano message carrying one optional boolean, which is written only when its presence bit
 * has been set by mergeFrom; unknown fields are kept and rewritten by the base class.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface DasherConfigurationProto {

  public static final class DasherConfiguration extends
      ExtendableMessageNano<DasherConfiguration> {

    /**
     * Whether predictive UI is enabled.
     */
    private boolean predictiveUiEnabled_;

    public DasherConfiguration() {
      clear();
    }

    public DasherConfiguration clear() {
      // bitField0_ is declared at the end of the class. Bit 1 records whether predictiveUiEnabled_
      // was read, so a false value that came from input is written back, while the cleared default
      // is not.
      bitField0_ = 0;
      predictiveUiEnabled_ = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 1) != 0) {
        output.writeBool(1, predictiveUiEnabled_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, predictiveUiEnabled_);
      }
      return size;
    }

    @Override
    public DasherConfiguration mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 with varint wire type, the encoding of a bool.
          case 8: {
            predictiveUiEnabled_ = input.readBool();
            bitField0_ |= 1;
            continue;
          }
        }
        // Any other tag is stored as unknown data; a false return ends the merge.
        if (!storeUnknownField(input, tag)) {
          return this;
        }
      }
    }

    private int bitField0_;
  }
}
