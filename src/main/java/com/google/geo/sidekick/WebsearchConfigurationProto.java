/*
 * Nano-protobuf message with a single optional boolean in field 1. clear resets it to true without
 * marking it present, so a freshly cleared message serializes to nothing until a value is parsed.
 * writeTo and computeSerializedSize both gate on bit 0x1, and mergeFrom sets that bit when it
 * reads tag 8 (field 1, varint).
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface WebsearchConfigurationProto {

  public static final class WebsearchConfiguration extends
      ExtendableMessageNano<WebsearchConfiguration> {

    public WebsearchConfiguration() {
      clear();
    }

    public WebsearchConfiguration clear() {
      bitField0_ = 0;
      optedInToWebsearchHistory_ = true;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeBool(1, optedInToWebsearchHistory_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, optedInToWebsearchHistory_);
      }
      return size;
    }

    @Override
    public WebsearchConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are retained. A false return means an end-group tag ended the message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Any later occurrence of field 1 overwrites the earlier value.
            optedInToWebsearchHistory_ = input.readBool();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }

    private int bitField0_;

    private boolean optedInToWebsearchHistory_;

  }
}
