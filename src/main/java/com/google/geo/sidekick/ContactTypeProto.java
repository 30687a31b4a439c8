/*
 * Holds a contact type as an optional code from 1 to 5 plus an optional custom type string, and
 * converts it to and from the protobuf wire format. writeTo and computeSerializedSize both cover
 * only the fields whose presence bit is set.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface ContactTypeProto {
  public static final class ContactType extends ExtendableMessageNano<ContactType> {
    private int bitField0_;
    private int type_;
    private String customType_;

    public ContactType() {
      clear();
    }

    public ContactType clear() {
      bitField0_ = 0;
      // type_ starts at 1 but its presence bit stays clear, so a freshly cleared message still
      // writes no field 1.
      type_ = 1;
      customType_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, customType_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, customType_);
      }
      return size;
    }

    @Override
    public ContactType mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (storeUnknownField(input, tag)) {
              break;
            } else {
              return this;
            }
          }
          case 8: {
            int value = input.readInt32();
            // Codes outside 1 to 5 are consumed and discarded, so the earlier type_ and its bit
            // survive; for example, reading 7 after 2 leaves type_ at 2.
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
                type_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 18: {
            // A repeated field 2 record replaces the string, so the last occurrence wins.
            customType_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    }
  }
}
