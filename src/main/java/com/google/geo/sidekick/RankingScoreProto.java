/*
 * Defines the RankingScore protobuf nano message, which holds two optional int32 values, baseScore
 * and delta. Each value is written and counted only when its presence bit is set, and mergeFrom
 * stores both values without any range check.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface RankingScoreProto {
public static final class RankingScore extends
    ExtendableMessageNano<RankingScore> {
  /**
   * Bit 0x01 marks baseScore_ as set and bit 0x02 marks delta_.
   */
  private int bitField0_;
  private int baseScore_;
  private int delta_;
  public RankingScore() {
    clear();
  }
  public RankingScore clear() {
    bitField0_ = 0;
    baseScore_ = 0;
    delta_ = 0;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt32(1, baseScore_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeInt32(2, delta_);
    }
    super.writeTo(output);
  }
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano
          .computeInt32Size(1, baseScore_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano
          .computeInt32Size(2, delta_);
    }
    // The total covers only the set fields plus any unknown fields kept from parsing, and stays in
    // step with writeTo.
    return size;
  }
  @Override
  public RankingScore mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    // Tags 8 and 16 are fields 1 and 2 as varints; a later occurrence overwrites an earlier one,
    // and unrecognised tags are kept as unknown data.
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
        case 8: {
          baseScore_ = input.readInt32();
          bitField0_ |= 0x00000001;
          break;
        }
        case 16: {
          delta_ = input.readInt32();
          bitField0_ |= 0x00000002;
          break;
        }
      }
    }
  }
}
}
