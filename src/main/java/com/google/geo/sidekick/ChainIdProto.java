/*
 * Wraps a single optional feature-id sub-message as a protobuf nano message, with clear resetting
 * it, mergeFrom reading it from field 3, and writeTo and computeSerializedSize emitting it only
 * when it is non-null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

/**
 * Identifies a chain.
 */
public interface ChainIdProto {
  public static final class ChainId extends ExtendableMessageNano<ChainId> {

    // optional GeostoreFeatureId feature_id = 3;
    public GeostoreFeatureIdProto.GeostoreFeatureId featureId;

    public ChainId() {
      clear();
    }

    public ChainId clear() {
      featureId = null;
      unknownFieldData = null;
      // -1 forces the next size request to recompute instead of trusting a stale value.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (featureId != null) {
        output.writeMessage(3, featureId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (featureId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, featureId);
      }
      return size;
    }

    @Override
    public ChainId mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Any other field is kept as unknown data; a false result stops parsing.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 26 is field 3 with the length-delimited wire type; reusing an existing featureId
          // means repeated occurrences merge into one object.
          case 26: {
            if (this.featureId == null) {
              this.featureId = new GeostoreFeatureIdProto.GeostoreFeatureId();
            }
            input.readMessage(this.featureId);
            break;
          }
        }
      }
    }
  }
}
