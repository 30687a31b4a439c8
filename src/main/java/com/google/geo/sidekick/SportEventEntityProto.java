/*
 * Holds a sport event entity as a protobuf nano message: several strings, a nested logo message
 * and a boolean. The constructor runs clear(), mergeFrom fills fields from tagged input, and
 * writeTo and computeSerializedSize walk the same presence checks in the same order. Strings and
 * the boolean are present when their bitField0_ bit is set, and the logo is present when it is
 * non-null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface SportEventEntityProto {
  public final class SportEventEntity extends ExtendableMessageNano<SportEventEntity> {

    /**
     * Bits 0x01, 0x02, 0x04, 0x08 and 0x10 mark fields 1, 2, 4, 5 and 6 in that order. Field 3 has
     * no bit and uses null instead.
     */
    private int bitField0_;
    private String name_;
    private String abbreviation_;
    public PhotoProto.Photo logo;
    private boolean isUserInterest_;
    private String primaryKey_;
    private String freebaseId_;

    public SportEventEntity() {
      clear();
    }

    public SportEventEntity clear() {
      bitField0_ = 0;
      name_ = "";
      abbreviation_ = "";
      logo = null;
      isUserInterest_ = false;
      primaryKey_ = "";
      freebaseId_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, abbreviation_);
      }
      if (logo != null) {
        output.writeMessage(3, logo);
      }
      // Presence comes from the bit, not the value, so an explicit false is still written once bit
      // 0x04 is set.
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeBool(4, isUserInterest_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, primaryKey_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, freebaseId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, abbreviation_);
      }
      if (logo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, logo);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, isUserInterest_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, primaryKey_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, freebaseId_);
      }
      return size;
    }

    @Override
    public SportEventEntity mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 32 is field 4 as a varint (4 <<
        // 3 | 0).
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept in unknownFieldData. A false return ends parsing.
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
          case 18: {
            abbreviation_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // A repeated field 3 merges into the existing logo instead of replacing it.
            if (logo == null) {
              logo = new PhotoProto.Photo();
            }
            input.readMessage(logo);
            break;
          }
          case 32: {
            isUserInterest_ = input.readBool();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            primaryKey_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            freebaseId_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    }

  }
}
