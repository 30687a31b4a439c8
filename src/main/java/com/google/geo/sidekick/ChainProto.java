/*
 * Pairs a chain-id sub-message with a display name in a protobuf nano message and handles its
 * clearing, parsing and serialization. The name's presence lives in bit 0x1 of bitField0_, which
 * mergeFrom sets and both writeTo and computeSerializedSize test, while chainId counts as present
 * when non-null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

/**
 * Information about a chain.
 */
public interface ChainProto {
  public static final class Chain extends ExtendableMessageNano<Chain> {

    // optional ChainId chain_id = 1;
    public ChainIdProto.ChainId chainId;

    // optional string display_name = 2;
    private String displayName_;

    public Chain() {
      clear();
    }

    public Chain clear() {
      // Resetting the bit means a cleared message writes no display name, even though displayName_
      // holds an empty string.
      bitField0_ = 0;
      chainId = null;
      displayName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (chainId != null) {
        output.writeMessage(1, chainId);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(2, displayName_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chainId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, chainId);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, displayName_);
      }
      return size;
    }

    @Override
    public Chain mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a second chain_id
          // merges into the existing object, while a second display name replaces the first.
          case 10: {
            if (this.chainId == null) {
              this.chainId = new ChainIdProto.ChainId();
            }
            input.readMessage(this.chainId);
            break;
          }
          case 18: {
            this.displayName_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }

    private int bitField0_;
  }
}
