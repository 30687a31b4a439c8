/*
 * Holds a contact suggestion: an optional ContactData message, an optional preferred contact mode,
 * an optional float score and a repeated list of context type codes. It converts this to and from
 * the protobuf wire format. mergeFrom drops values outside the accepted ranges, so a parsed
 * message can hold fewer context types than the input carried. writeTo always emits the context
 * types unpacked under tag 32, while mergeFrom accepts both that form and the packed form under
 * tag 34.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ContactSuggestionEntryProto {
  public static final class ContactSuggestionEntry extends
      ExtendableMessageNano<ContactSuggestionEntry> {
    /**
     * Bit 0x1 marks preferredContactMode_ as set and 0x2 marks score_; only fields whose bit is
     * set are written.
     */
    private int bitField0_;
    public ContactDataProto.ContactData contactData;
    private int preferredContactMode_;
    private float score_;
    public int[] contextTypes;

    public ContactSuggestionEntry() {
      clear();
    }

    public ContactSuggestionEntry clear() {
      bitField0_ = 0;
      contactData = null;
      preferredContactMode_ = 0;
      score_ = 0F;
      contextTypes = WireFormatNano.EMPTY_INT_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (contactData != null) {
        output.writeMessage(1, contactData);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(2, preferredContactMode_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeFloat(3, score_);
      }
      if (contextTypes != null && contextTypes.length > 0) {
        for (int i = 0; i < contextTypes.length; i++) {
          output.writeInt32(4, contextTypes[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (contactData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, contactData);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, preferredContactMode_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeFloatSize(3, score_);
      }
      if (contextTypes != null && contextTypes.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < contextTypes.length; i++) {
          int element = contextTypes[i];
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize;
        // Each unpacked element carries its own tag, and tag 32 fits in one varint byte, so three
        // elements add 3 bytes on top of their value sizes.
        size += 1 * contextTypes.length;
      }
      return size;
    }

    @Override
    public ContactSuggestionEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          case 10: {
            if (contactData == null) {
              contactData = new ContactDataProto.ContactData();
            }
            input.readMessage(contactData);
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Only 0, 1 and 2 are kept; any other value is read and dropped, leaving the previous
            // mode and its presence bit unchanged.
            switch (value) {
              case 0:
              case 1:
              case 2:
                preferredContactMode_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          // 29 is field 3 with wire type 5, a fixed 32-bit value, which matches writeFloat.
          case 29: {
            score_ = input.readFloat();
            bitField0_ |= 0x00000002;
            break;
          }
          case 32: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
            // Sized for every record in the run even though rejected values are skipped, so only
            // the first newIndex slots are meaningful; for example, values 1, 9, 3 yield newIndex
            // 2.
            int[] newArray = new int[arrayLength];
            int i = 0;
            int newIndex = 0;
            for (; i < arrayLength; i++) {
              if (i != 0) {
                input.readTag();
              }
              int value = input.readInt32();
              switch (value) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                  newArray[newIndex++] = value;
              }
            }
            if (newIndex != 0) {
              int offset = contextTypes == null ? 0 : contextTypes.length;
              // When nothing was parsed before and no value was dropped, the scratch array is used
              // as is and the copy is skipped.
              if (offset == 0 && newIndex == newArray.length) {
                contextTypes = newArray;
              } else {
                int[] combinedArray = new int[offset + newIndex];
                if (offset != 0) {
                  System.arraycopy(contextTypes, 0, combinedArray, 0, offset);
                }
                System.arraycopy(newArray, 0, combinedArray, offset, newIndex);
                contextTypes = combinedArray;
              }
            }
            break;
          }
          case 34: {
            int length = input.readRawVarint32();
            // Bounds reading to the packed payload; popLimit must restore the previous limit
            // afterwards, or later fields would be cut off.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // The first pass only counts accepted values so the combined array can be sized
            // exactly. The input is then rewound to startPos for the second pass, which copies
            // them.
            while (input.getBytesUntilLimit() > 0) {
              int c = input.readInt32();
              switch (c) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                  arrayLength++;
                  break;
              }
            }
            // If no value was accepted, the first pass has still consumed the payload, so
            // contextTypes stays as it was.
            if (arrayLength != 0) {
              input.rewindToPosition(startPos);
              int offset = contextTypes == null ? 0 : contextTypes.length;
              int[] combinedArray = new int[offset + arrayLength];
              if (offset != 0) {
                System.arraycopy(contextTypes, 0, combinedArray, 0, offset);
              }
              while (input.getBytesUntilLimit() > 0) {
                int value = input.readInt32();
                switch (value) {
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                  case 6:
                    combinedArray[offset++] = value;
                }
              }
              contextTypes = combinedArray;
            }
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }
}
