/*
 * Holds a nano protobuf message with an optional nested attributes message, a 64-bit time-to-leave
 * value, two flags and a toast string, and converts it to and from the wire format. clear() nulls
 * the nested message and resets the other fields and their bits, and the constructor runs it. The
 * nested message counts as present when it is non-null, and the other fields count as present when
 * their bits in bitField0_ are set. mergeFrom sets that presence, and writeTo and
 * computeSerializedSize emit only present fields in field-number order.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

/**
 * Holds information for launching a time-to-leave reminder.
 */
public interface TimeToLeaveDetailsProto {

// Nested Classes

  /**
   * Information for use in launching a time-to-leave alarm.
   */
  public static final class TimeToLeaveDetails
      extends ExtendableMessageNano<TimeToLeaveDetails> {

    // Fields

    /**
     * TTL attributes for this card
     */
    public com.google.geo.sidekick.TimeToLeaveAttributesProto.TimeToLeaveAttributes
        ttlAttributes;

    /**
     * The TimeToLeave value.
     */
    private long timeToLeave_ = 0L;

    /**
     * Indicates if only the current location should be used as the origin.
     */
    private boolean startingLocationCurrentOnly_ = false;

    /**
     * If set to true, disable travel mode changes.
     */
    private boolean disableTravelModeChanges_ = false;

    /**
     * Message to be used in a toast.
     */
    private java.lang.String toastMessage_ = "";

    /**
     * Presence bits: 0x1 timeToLeave_, 0x2 startingLocationCurrentOnly_, 0x4
     * disableTravelModeChanges_, 0x8 toastMessage_; ttlAttributes has no bit.
     */
    private int bitField0_;

    // Constructors

    public TimeToLeaveDetails() {
      super();
      clear();
    }

    // Public Methods

    public TimeToLeaveDetails clear() {
      bitField0_ = 0;
      ttlAttributes = null;
      timeToLeave_ = 0L;
      startingLocationCurrentOnly_ = false;
      disableTravelModeChanges_ = false;
      toastMessage_ = "";
      this.unknownFieldData = null;
      // Setting cachedSize to -1 makes the next size request recompute it from the cleared fields.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Field 1 is written only when ttlAttributes is non-null, which is its only presence test.
      if (this.ttlAttributes != null) {
        output.writeMessage(1, ttlAttributes);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        // Written as a signed 64-bit varint, so a negative value takes ten bytes.
        output.writeInt64(2, timeToLeave_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeBool(3, startingLocationCurrentOnly_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeBool(4, disableTravelModeChanges_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, toastMessage_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The conditions here mirror writeTo one for one, so the computed size matches the bytes
      // written.
      if (this.ttlAttributes != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, ttlAttributes);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, timeToLeave_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, startingLocationCurrentOnly_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, disableTravelModeChanges_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, toastMessage_);
      }
      return size;
    }

    @Override
    public TimeToLeaveDetails mergeFrom(CodedInputByteBufferNano input)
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
            // An existing attributes object is reused, so repeated tag-10 entries merge their
            // fields into one object; a new object is made only when the field is null.
            if (this.ttlAttributes == null) {
              this.ttlAttributes = new com.google.geo.sidekick.TimeToLeaveAttributesProto.TimeToLeaveAttributes();
            }
            input.readMessage(this.ttlAttributes);
            break;
          }
          case 16: {
            // Tag 16 is field 2 with wire type 0; any int64 is accepted without range checks.
            timeToLeave_ = input.readInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          case 24: {
            startingLocationCurrentOnly_ = input.readBool();
            bitField0_ |= 0x00000002;
            break;
          }
          case 32: {
            disableTravelModeChanges_ = input.readBool();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            // Tag 42 is field 5 with wire type 2; an empty string read here still sets bit 0x8 and
            // is written back.
            toastMessage_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
      return this;
    }
  }
}
