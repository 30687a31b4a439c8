/*
 * Wraps a single optional display string for a score as a protobuf nano message. It is written as
 * field 1 only when bit 0x01 of bitField0_ is set, which mergeFrom turns on when it reads tag 10
 * (1 << 3 | 2).
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface SportEventEntityScoreProto {
  public final class SportEventEntityScore extends ExtendableMessageNano<SportEventEntityScore> {

    private int bitField0_;
    private String scoreDisplay_;

    public SportEventEntityScore() {
      clear();
    }

    public SportEventEntityScore clear() {
      bitField0_ = 0;
      scoreDisplay_ = "";
      unknownFieldData = null;
      // -1 means no size is cached, so the next size request recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, scoreDisplay_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, scoreDisplay_);
      }
      return size;
    }

    @Override
    public SportEventEntityScore mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Any other tag is stored as unknown data and re-emitted by super.writeTo. A false
            // return stops parsing.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            scoreDisplay_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }

  }
}
