/*
 * Serializes and parses a protocol buffer contact record with an int64 id, three optional strings
 * and a repeated nested phone-number message, using the nano protobuf runtime. Presence of the
 * scalar fields is tracked in bitField0_, and writeTo and computeSerializedSize apply the same
 * tests so sizes match the output. mergeFrom appends parsed phone numbers to any already held and
 * keeps unknown fields so they are written back.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ContactDataProto {
  public static final class ContactData extends
      ExtendableMessageNano<ContactData> {

    /**
     * Shared zero-length array created on first use; the volatile field plus the second check
     * under InternalNano.LAZY_INIT_LOCK make every caller get the same fully built instance, and
     * because it is empty it can be handed out without copying.
     */
    private static volatile ContactData[] _emptyArray;
    public static ContactData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactData[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits: 0x1 is focusId_, 0x2 is name_, 0x4 is clientEntityId_ and 0x8 is photoUrl_. A
     * string read as empty still sets its bit and is written back.
     */
    private int bitField0_;
    private long focusId_;
    private String name_;
    public PhoneNumberProto.PhoneNumber[] phoneNumber;
    private String clientEntityId_;
    private String photoUrl_;

    public ContactData() {
      clear();
    }

    public ContactData clear() {
      bitField0_ = 0;
      focusId_ = 0L;
      name_ = "";
      phoneNumber = PhoneNumberProto.PhoneNumber.emptyArray();
      clientEntityId_ = "";
      photoUrl_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt64(1, focusId_);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, name_);
      }
      // Null slots are skipped both here and in computeSerializedSize, so the array may hold nulls
      // without breaking the match between size and output.
      if (phoneNumber != null && phoneNumber.length > 0) {
        for (int i = 0; i < phoneNumber.length; i++) {
          PhoneNumberProto.PhoneNumber element = phoneNumber[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeString(4, clientEntityId_);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeString(5, photoUrl_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, focusId_);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, name_);
      }
      if (phoneNumber != null && phoneNumber.length > 0) {
        for (int i = 0; i < phoneNumber.length; i++) {
          PhoneNumberProto.PhoneNumber element = phoneNumber[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, clientEntityId_);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, photoUrl_);
      }
      return size;
    }

    @Override
    public ContactData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            focusId_ = input.readInt64();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            name_ = input.readString();
            bitField0_ |= 0x2;
            break;
          }
          case 26: {
            // The count of consecutive tag-26 entries sizes the array; each entry but the last is
            // followed by readTag to consume the next tag 26, and the tag after the last one is
            // left for the outer loop's readTag. A fresh PhoneNumber is created per entry, so
            // elements already held are never merged into.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = phoneNumber == null ? 0 : phoneNumber.length;
            PhoneNumberProto.PhoneNumber[] newArray = new PhoneNumberProto.PhoneNumber[i + arrayLength];
            if (i != 0) {
              System.arraycopy(phoneNumber, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PhoneNumberProto.PhoneNumber();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PhoneNumberProto.PhoneNumber();
            input.readMessage(newArray[i]);
            phoneNumber = newArray;
            break;
          }
          case 34: {
            clientEntityId_ = input.readString();
            bitField0_ |= 0x4;
            break;
          }
          case 42: {
            photoUrl_ = input.readString();
            bitField0_ |= 0x8;
            break;
          }
        }
      }
    }

  }
}
