/*
 * Holds a nano protobuf message with a single optional title string and moves it to and from the
 * wire format. Bit 0x1 of bitField0_ tracks the title's presence, so a title explicitly set to
 * empty is still written, while a cleared one is not.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface BillListEntryProto {

  public static final class BillListEntry extends
      ExtendableMessageNano<BillListEntry> {
  
    private int bitField0_;
    
    // optional string title = 1;
    private String title_;
    
    public BillListEntry() {
      clear();
    }
    
    public BillListEntry clear() {
      bitField0_ = 0;
      title_ = "";
      unknownFieldData = null;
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
    public BillListEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Other tags are stored as unknown data; parsing stops when storeUnknownField returns
            // false.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type (1*8+2); a later occurrence
          // replaces an earlier title.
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
