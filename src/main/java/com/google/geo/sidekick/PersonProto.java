/*
 * Holds a person record as a protobuf nano message with name, email and plusUrl strings plus an
 * optional nested profilePhoto. clear() resets it, and writeTo() and computeSerializedSize() must
 * agree on which fields are present. mergeFrom() fills fields from tagged input until the input
 * ends. String presence is tracked in bitField0_, while profilePhoto counts as present whenever it
 * is non-null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface PersonProto {
  public static final class Person extends ExtendableMessageNano<Person> {

    /**
     * Bit 0x1 marks name_, 0x2 marks email_ and 0x4 marks plusUrl_; only the string fields get
     * bits, so email_ (field 3) takes bit 0x2.
     */
    private int bitField0_;
    private String name_;
    public PhotoProto.Photo profilePhoto;
    private String email_;
    private String plusUrl_;

    public Person() {
      clear();
    }

    public Person clear() {
      bitField0_ = 0;
      name_ = "";
      profilePhoto = null;
      email_ = "";
      plusUrl_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, name_);
      }
      if (profilePhoto != null) {
        output.writeMessage(2, profilePhoto);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(3, email_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(4, plusUrl_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name_);
      }
      if (profilePhoto != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, profilePhoto);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, email_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, plusUrl_);
      }
      return size;
    }

    @Override
    public Person mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 signals the end of the input.
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            name_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 is field 2, length-delimited; an existing photo is merged into rather than
          // replaced, so two occurrences combine.
          case 18: {
            if (profilePhoto == null) {
              profilePhoto = new PhotoProto.Photo();
            }
            input.readMessage(profilePhoto);
            break;
          }
          case 26: {
            email_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 34: {
            plusUrl_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }
  }
}
