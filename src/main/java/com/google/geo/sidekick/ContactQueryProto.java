/*
 * Serializes and parses a protocol buffer contact query made of two optional strings, a repeated
 * nested name message, a repeated enum-valued int32 field and one nested message, using the nano
 * protobuf runtime. writeTo and computeSerializedSize check the same presence conditions in
 * field-number order, so verboseName, field 5, is written last although declared second. mergeFrom
 * appends to repeated fields, merges into an existing contactType, and for contactMethod accepts
 * both the unpacked form (tag 24) and the packed form (tag 26), dropping any value other than 1, 2
 * and 3.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ContactQueryProto {
  public static final class ContactQuery extends
      ExtendableMessageNano<ContactQuery> {

    /**
     * Presence bits: 0x1 is name_ and 0x2 is clientEntityId_.
     */
    private int bitField0_;
    private String name_;
    public RecognizedNameProto.RecognizedName[] verboseName;
    private String clientEntityId_;
    public int[] contactMethod;
    public ContactTypeProto.ContactType contactType;

    public ContactQuery() {
      clear();
    }

    public ContactQuery clear() {
      bitField0_ = 0;
      name_ = "";
      verboseName = RecognizedNameProto.RecognizedName.emptyArray();
      clientEntityId_ = "";
      contactMethod = WireFormatNano.EMPTY_INT_ARRAY;
      contactType = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, name_);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, clientEntityId_);
      }
      if (contactMethod != null && contactMethod.length > 0) {
        for (int i = 0; i < contactMethod.length; i++) {
          output.writeInt32(3, contactMethod[i]);
        }
      }
      if (contactType != null) {
        output.writeMessage(4, contactType);
      }
      if (verboseName != null && verboseName.length > 0) {
        for (int i = 0; i < verboseName.length; i++) {
          RecognizedNameProto.RecognizedName element = verboseName[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name_);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, clientEntityId_);
      }
      if (contactMethod != null && contactMethod.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < contactMethod.length; i++) {
          int element = contactMethod[i];
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize;
        // Tag 24 fits in one byte, so each element costs one tag byte plus its varint; this
        // matches writeTo, which writes one tag per element rather than the packed form.
        size += 1 * contactMethod.length;
      }
      if (contactType != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, contactType);
      }
      if (verboseName != null && verboseName.length > 0) {
        for (int i = 0; i < verboseName.length; i++) {
          RecognizedNameProto.RecognizedName element = verboseName[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public ContactQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            name_ = input.readString();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            clientEntityId_ = input.readString();
            bitField0_ |= 0x2;
            break;
          }
          case 24: {
            // Only known enum values (1..3) are kept.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            // values is sized for every entry, unknown ones included, so arrayIdx may end below
            // its length. Example: consecutive entries 1, 7, 2 give values [1, 2, 0] with arrayIdx
            // 2.
            int[] values = new int[arrayLength];
            int arrayIdx = 0;
            for (int i = 0; i < arrayLength; i++) {
              // The outer loop already consumed the first tag; each later entry is preceded by its
              // own tag 24, and the tag after the last value is left for the outer readTag.
              if (i != 0) {
                input.readTag();
              }
              int value = input.readInt32();
              switch (value) {
                case 1:
                case 2:
                case 3:
                  values[arrayIdx++] = value;
                  break;
              }
            }
            // If every entry was unknown, contactMethod is left untouched.
            if (arrayIdx != 0) {
              int i = contactMethod == null ? 0 : contactMethod.length;
              // With nothing stored yet and every value known, values is taken as is; otherwise
              // only the first arrayIdx entries are appended, so in the example an empty
              // contactMethod becomes [1, 2].
              if (i == 0 && arrayIdx == values.length) {
                contactMethod = values;
              } else {
                int[] newArray = new int[i + arrayIdx];
                if (i != 0) {
                  System.arraycopy(contactMethod, 0, newArray, 0, i);
                }
                System.arraycopy(values, 0, newArray, i, arrayIdx);
                contactMethod = newArray;
              }
            }
            break;
          }
          case 26: {
            // Packed encoding: count the known values first, then read them.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              switch (input.readInt32()) {
                case 1:
                case 2:
                case 3:
                  arrayLength++;
                  break;
              }
            }
            // When no value is known there is nothing to rewind for: the first pass already
            // consumed the field's bytes up to the limit, so only popLimit remains.
            if (arrayLength != 0) {
              input.rewindToPosition(startPos);
              int i = contactMethod == null ? 0 : contactMethod.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(contactMethod, 0, newArray, 0, i);
              }
              // The second pass re-reads from startPos and skips unknown values again, so i
              // advances exactly arrayLength times and never passes the end of newArray. Example:
              // packed bytes for 2, 9, 3 count 2 and append [2, 3].
              while (input.getBytesUntilLimit() > 0) {
                int value = input.readInt32();
                switch (value) {
                  case 1:
                  case 2:
                  case 3:
                    newArray[i++] = value;
                    break;
                }
              }
              contactMethod = newArray;
            }
            input.popLimit(limit);
            break;
          }
          case 34: {
            // A repeated field 4 merges into the existing contactType rather than replacing it.
            if (contactType == null) {
              contactType = new ContactTypeProto.ContactType();
            }
            input.readMessage(contactType);
            break;
          }
          case 42: {
            // Counts consecutive tag-42 entries to size the array, reads a new RecognizedName for
            // each, and consumes the tag between entries but not the one after the last. Example:
            // one stored name and two entries give three slots, with the new names in slots 1 and
            // 2.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = verboseName == null ? 0 : verboseName.length;
            RecognizedNameProto.RecognizedName[] newArray = new RecognizedNameProto.RecognizedName[i + arrayLength];
            if (i != 0) {
              System.arraycopy(verboseName, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RecognizedNameProto.RecognizedName();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new RecognizedNameProto.RecognizedName();
            input.readMessage(newArray[i]);
            verboseName = newArray;
            break;
          }
        }
      }
    }

  }
}
