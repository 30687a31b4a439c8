/*
 * Holds a nano protobuf message made of three optional strings — title, description and learn-more
 * URL — and converts it to and from the wire format. clear() resets the strings and presence bits
 * and is run by the constructor. mergeFrom sets a bit for each string it reads, and writeTo and
 * computeSerializedSize emit only the strings whose bits are set, in field-number order.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface ThirdPartyWelcomeEntryProto {

// Nested Classes

  public static final class ThirdPartyWelcomeEntry
      extends ExtendableMessageNano<ThirdPartyWelcomeEntry> {

    // Fields

    private int bitField0_;

    /**
     * Bit 0x1 of bitField0_ marks this field as present; description_ uses 0x2 and learnMoreUrl_
     * uses 0x4.
     */
    private java.lang.String title_ = "";

    private java.lang.String description_ = "";

    private java.lang.String learnMoreUrl_ = "";

    // Constructors

    public ThirdPartyWelcomeEntry() {
      super();
      clear();
    }

    // Public Methods

    public ThirdPartyWelcomeEntry clear() {
      bitField0_ = 0;
      title_ = "";
      description_ = "";
      learnMoreUrl_ = "";
      this.unknownFieldData = null;
      // Setting cachedSize to -1 forces the serialized size to be recomputed after clearing.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // A string whose bit is set is written even when it is empty, so a value that was read as
      // empty round-trips as present.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, description_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, learnMoreUrl_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, description_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, learnMoreUrl_);
      }
      return size;
    }

    @Override
    public ThirdPartyWelcomeEntry mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      int tag;
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            // Unhandled tags are kept for re-serialization; a false result means the tag closed an
            // enclosing group, so parsing of this message returns early.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Tag 10 is field 1 with wire type 2 (length-delimited); 18 and 26 are fields 2 and 3.
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            description_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            learnMoreUrl_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
      return this;
    }
  }
}
