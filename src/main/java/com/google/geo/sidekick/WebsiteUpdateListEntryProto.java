/*
 * Nano-protobuf message holding a single optional string title as field 1, present only when bit
 * 0x1 is set. clear empties the title and drops the bit, and writeTo and computeSerializedSize
 * both skip the title when it is absent. mergeFrom sets the title from tag 10, keeping the last
 * occurrence and storing any other tag as unknown data.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface WebsiteUpdateListEntryProto {

  public static final class WebsiteUpdateListEntry extends
      ExtendableMessageNano<WebsiteUpdateListEntry> {

    private int bitField0_;

    private String title_;

    public WebsiteUpdateListEntry() {
      clear();
    }

    public WebsiteUpdateListEntry clear() {
      bitField0_ = 0;
      title_ = "";
      unknownFieldData = null;
      // A cachedSize of -1 makes the next size request recompute rather than reuse an old value.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      return size;
    }

    @Override
    public WebsiteUpdateListEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false return means an end-group tag ended this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }

  }
}
