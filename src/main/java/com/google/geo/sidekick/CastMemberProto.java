/*
 * Holds one cast entry as a protobuf nano message with a name, a character string and three
 * optional sub-messages, and converts it to and from the wire format. clear sets the defaults,
 * mergeFrom fills fields from a stream, and computeSerializedSize and writeTo emit only the fields
 * that are present. The string fields record presence in bitField0_, while sub-messages count as
 * present when non-null, so the parser and both write paths must agree on the same bits.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

public interface CastMemberProto {
  public static final class CastMember extends ExtendableMessageNano<CastMember> {

    /**
     * Shared zero-length array created on first use; volatile plus the lock in emptyArray keeps
     * threads from publishing different instances.
     */
    private static volatile CastMember[] _emptyArray;
    public static CastMember[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CastMember[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string name = 1;
    private String name_;

    // optional string character = 3;
    private String character_;

    // optional Photo photo = 4;
    public PhotoProto.Photo photo;

    // optional Destination photo_destination = 5;
    public DestinationProto.Destination photoDestination;

    // optional ClickAction click_action = 6;
    public ClickActionProto.ClickAction clickAction;

    public CastMember() {
      clear();
    }

    public CastMember clear() {
      // Clearing the presence bits makes writeTo skip name_ and character_ even though they still
      // hold empty strings.
      bitField0_ = 0;
      name_ = "";
      character_ = "";
      photo = null;
      photoDestination = null;
      clickAction = null;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so a size cached before the reset is not
      // reused.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Bit 0x1 tracks name_ and bit 0x2 tracks character_; a parsed empty string is still written
      // because only the bit is tested.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(3, character_);
      }
      if (photo != null) {
        output.writeMessage(4, photo);
      }
      if (photoDestination != null) {
        output.writeMessage(5, photoDestination);
      }
      if (clickAction != null) {
        output.writeMessage(6, clickAction);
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
        size += CodedOutputByteBufferNano.computeStringSize(3, character_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, photo);
      }
      if (photoDestination != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, photoDestination);
      }
      if (clickAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, clickAction);
      }
      return size;
    }

    @Override
    public CastMember mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Each tag is the field number shifted left by three ORed with the wire type, so 10 is
        // field 1 and 26 is field 3 as length-delimited strings; a tag of 0 means end of input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized fields are kept in unknownFieldData so they are written again later; a
            // false result ends parsing.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.name_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 26: {
            this.character_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 34: {
            // An existing photo is reused rather than replaced, so a second field 4 in the stream
            // merges into the first.
            if (this.photo == null) {
              this.photo = new PhotoProto.Photo();
            }
            input.readMessage(this.photo);
            break;
          }
          case 42: {
            if (this.photoDestination == null) {
              this.photoDestination = new DestinationProto.Destination();
            }
            input.readMessage(this.photoDestination);
            break;
          }
          case 50: {
            if (this.clickAction == null) {
              this.clickAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(this.clickAction);
            break;
          }
        }
      }
    }

    private int bitField0_;
  }
}
