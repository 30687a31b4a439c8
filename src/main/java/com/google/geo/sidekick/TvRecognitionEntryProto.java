/*
 * Carries a single optional string, networkDeviceName_, as a protocol buffer nano message, with
 * its presence tracked in bit 0 of bitField0_. The string is serialized only when that bit is set.
 * An empty string read from input keeps the bit set and is written back, while a cleared one is
 * not written.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface TvRecognitionEntryProto {
  public static final class TvRecognitionEntry extends ExtendableMessageNano<TvRecognitionEntry> {
    private int bitField0_;
    private String networkDeviceName_;

    public TvRecognitionEntry() {
      clear();
    }

    public TvRecognitionEntry clear() {
      bitField0_ = 0;
      networkDeviceName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & (1 << 0)) != 0) {
        output.writeString(1, networkDeviceName_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & (1 << 0)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, networkDeviceName_);
      }
      return size;
    }

    @Override
    public TvRecognitionEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are kept for output. A false return ends parsing at an end-group tag.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited. If the field appears more than once, the last
          // occurrence wins.
          case 10: {
            networkDeviceName_ = input.readString();
            bitField0_ |= (1 << 0);
            break;
          }
        }
      }
    }
  }
}
