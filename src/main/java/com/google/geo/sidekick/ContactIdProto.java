/*
 * Serializes and parses a protocol buffer message holding one optional string, field 1, using the
 * nano protobuf runtime. Bit 0x1 of bitField0_ marks the string as present; mergeFrom sets it
 * whenever it reads tag 10, even for an empty string, and only then do writeTo and
 * computeSerializedSize include the field. Unrecognized tags are kept and written back through the
 * superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface ContactIdProto {
  public static final class ContactId extends
      ExtendableMessageNano<ContactId> {

    private int bitField0_;
    private String obfuscatedGaiaId_;

    public ContactId() {
      clear();
    }

    public ContactId clear() {
      bitField0_ = 0;
      obfuscatedGaiaId_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, obfuscatedGaiaId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, obfuscatedGaiaId_);
      }
      return size;
    }

    @Override
    public ContactId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          case 10: {
            obfuscatedGaiaId_ = input.readString();
            bitField0_ |= 0x1;
            break;
          }
        }
      }
    }

  }
}
