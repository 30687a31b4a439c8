/*
 * Holds a crew member entry: optional name and role strings plus optional Destination and
 * ClickAction sub-messages, converted to and from the protobuf wire format. emptyArray supplies
 * one zero-length array, created on first use and returned to every caller. Strings are tracked by
 * presence bits, sub-messages by null.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface CrewMemberProto {
  public static final class CrewMember extends ExtendableMessageNano<CrewMember> {
    /**
     * volatile makes the array built inside the lock visible to threads that read it without
     * locking.
     */
    private static volatile CrewMember[] _emptyArray;
    public static CrewMember[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Checked again under the lock because another thread may have created the array between
        // the first check and taking the lock; every caller then gets the same instance.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CrewMember[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * 0x1 marks name_ as set and 0x2 marks role_; an empty string read from input is still written
     * back because its bit is set.
     */
    private int bitField0_;
    private String name_;
    private String role_;
    public DestinationProto.Destination nameDestination;
    public ClickActionProto.ClickAction nameAction;

    public CrewMember() {
      clear();
    }

    public CrewMember clear() {
      bitField0_ = 0;
      name_ = "";
      role_ = "";
      nameAction = null;
      nameDestination = null;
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
        output.writeString(2, role_);
      }
      if (nameDestination != null) {
        output.writeMessage(3, nameDestination);
      }
      if (nameAction != null) {
        output.writeMessage(4, nameAction);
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
        size += CodedOutputByteBufferNano.computeStringSize(2, role_);
      }
      if (nameDestination != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, nameDestination);
      }
      if (nameAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, nameAction);
      }
      return size;
    }

    @Override
    public CrewMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Repeated name records replace the string, so the last one wins.
            name_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            role_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          // A second field 3 record is merged into the existing Destination rather than replacing
          // it; the same holds for nameAction under tag 34.
          case 26: {
            if (nameDestination == null) {
              nameDestination = new DestinationProto.Destination();
            }
            input.readMessage(nameDestination);
            break;
          }
          case 34: {
            if (nameAction == null) {
              nameAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(nameAction);
            break;
          }
        }
      }
    }
  }
}
