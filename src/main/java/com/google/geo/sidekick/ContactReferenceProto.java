/*
 * Holds a contact reference: an optional name string, a repeated list of ContactData messages, an
 * optional ContactQuery message and an optional placeholder flag. It converts this to and from the
 * protobuf wire format. mergeFrom fills the fields from a byte stream, and writeTo emits them in
 * field-number order. computeSerializedSize must apply exactly the same presence checks as
 * writeTo, so the byte count it reports matches what writeTo writes. bitField0_ records which
 * scalar fields were set, while the message fields use null or an empty array to mean absent.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ContactReferenceProto {
  public static final class ContactReference extends
      ExtendableMessageNano<ContactReference> {
    /**
     * Presence bits: 0x1 marks name_ as set and 0x2 marks placeholderContact_. A field whose bit
     * is clear is never written, even if its value is non-default.
     */
    private int bitField0_;
    private String name_;
    public ContactDataProto.ContactData[] contactData;
    public ContactQueryProto.ContactQuery contactQuery;
    private boolean placeholderContact_;

    public ContactReference() {
      clear();
    }

    public ContactReference clear() {
      bitField0_ = 0;
      name_ = "";
      contactData = ContactDataProto.ContactData.emptyArray();
      contactQuery = null;
      placeholderContact_ = false;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so a size from before the reset is not
      // reused.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, name_);
      }
      // Null entries in the array are skipped, so fewer field 2 records can be written than
      // contactData.length.
      if (contactData != null && contactData.length > 0) {
        for (int i = 0; i < contactData.length; i++) {
          ContactDataProto.ContactData element = contactData[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (contactQuery != null) {
        output.writeMessage(3, contactQuery);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeBool(4, placeholderContact_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name_);
      }
      if (contactData != null && contactData.length > 0) {
        for (int i = 0; i < contactData.length; i++) {
          ContactDataProto.ContactData element = contactData[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (contactQuery != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, contactQuery);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, placeholderContact_);
      }
      return size;
    }

    @Override
    public ContactReference mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag combines field number and wire type as field << 3 | type, so 10 is field 1
        // length-delimited and 32 is field 4 varint; 0 means the input is exhausted.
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
          case 10: {
            name_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Counts how many consecutive field 2 records start here, so the whole run is read at
            // once and appended after any entries already parsed; for example, 2 existing plus 3
            // new gives a 5-slot array.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = contactData == null ? 0 : contactData.length;
            ContactDataProto.ContactData[] newArray =
                new ContactDataProto.ContactData[i + arrayLength];
            if (i != 0) {
              System.arraycopy(contactData, 0, newArray, 0, i);
            }
            // The tag before each following element is consumed here, but the tag after the last
            // element is left for the outer loop to read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactDataProto.ContactData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ContactDataProto.ContactData();
            input.readMessage(newArray[i]);
            contactData = newArray;
            break;
          }
          case 26: {
            if (contactQuery == null) {
              contactQuery = new ContactQueryProto.ContactQuery();
            }
            input.readMessage(contactQuery);
            break;
          }
          case 32: {
            placeholderContact_ = input.readBool();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    }
  }
}
