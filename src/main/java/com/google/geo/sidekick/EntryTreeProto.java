/*
 * Defines the EntryTree protocol buffer message and its nested CallbackWithInterest message, which
 * each decode themselves from, and encode themselves to, the protobuf wire format. In both
 * classes, clear() sets the field defaults and drops presence. mergeFrom() loops over wire tags
 * and fills the fields. writeTo() and computeSerializedSize() walk the same fields in the same
 * order under the same presence checks, so the computed size matches the bytes written. A scalar
 * field counts as present through a bit in bitField0_, and a message field counts as present when
 * it is non-null.
 */
package com.google.geo.sidekick;

public interface EntryTreeProto {

  public static final class EntryTree extends
      com.google.protobuf.nano.ExtendableMessageNano<EntryTree> {

    public static final class CallbackWithInterest extends
        com.google.protobuf.nano.ExtendableMessageNano<CallbackWithInterest> {
      private static volatile CallbackWithInterest[] _emptyArray;
      /**
       * Returns one shared zero-length array, built on the first call under the library's
       * lazy-init lock. The second null check inside the lock stops two racing threads from each
       * building one, and the volatile field lets threads that skip the lock see the finished
       * array.
       */
      public static CallbackWithInterest[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new CallbackWithInterest[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional .Interest interest = 1;
      public InterestProto.Interest interest;

      // optional int64 callback_time_seconds = 2;
      private long callbackTimeSeconds_;

      // optional .TriggerCondition trigger_condition = 5;
      public TriggerConditionProto.TriggerCondition triggerCondition;

      /**
       * Bit 0x1 marks callbackTimeSeconds_ as read by mergeFrom. Without the bit, writeTo and
       * computeSerializedSize skip field 2 even when the stored value is non-zero.
       */
      private int bitField0_;

      public CallbackWithInterest() {
        super();
        // Runs clear() so that a new instance starts with every default in place and nothing
        // marked present.
        clear();
      }

      public CallbackWithInterest clear() {
        bitField0_ = 0;
        interest = null;
        callbackTimeSeconds_ = 0L;
        triggerCondition = null;
        unknownFieldData = null;
        // -1 marks the cached serialized size as unknown, so it is recomputed after the reset.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (interest != null) {
          output.writeMessage(1, interest);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt64(2, callbackTimeSeconds_);
        }
        if (triggerCondition != null) {
          output.writeMessage(5, triggerCondition);
        }
        // Unknown fields kept by mergeFrom are written after all known fields.
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (interest != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, interest);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(2, callbackTimeSeconds_);
        }
        if (triggerCondition != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(5, triggerCondition);
        }
        return size;
      }

      @Override
      public CallbackWithInterest mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
              throws java.io.IOException {
        int tag;
        // readTag() returns 0 at end of input, which ends the loop. Each tag is the field number
        // shifted left three bits, or'ed with the wire type.
        while ((tag = input.readTag()) != 0) {
          switch (tag) {
            default: {
              // Unrecognized tags are kept as unknown field data. A false return, as for an
              // end-group tag, stops parsing this message.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // 10 is field 1 with wire type 2 (1 << 3 | 2). An existing interest is merged into
            // rather than replaced, so repeated occurrences combine.
            case 10: {
             if (interest == null) {
              interest = new InterestProto.Interest();
             }
              input.readMessage(interest);
              break;
            }
            // 16 is field 2 read as a varint (2 << 3 | 0), and reading it also sets the presence
            // bit.
            case 16: {
              callbackTimeSeconds_ = input.readInt64();
              bitField0_ |= 0x00000001;
              break;
            }
            // 42 is field 5, length-delimited (5 << 3 | 2), merged into any existing
            // triggerCondition.
            case 42: {
             if (triggerCondition == null) {
              triggerCondition = new TriggerConditionProto.TriggerCondition();
             }
              input.readMessage(triggerCondition);
              break;
            }
          }
        }
        return this;
      }
    }

    private static volatile EntryTree[] _emptyArray;
    /**
     * Uses the same lazy, double-checked creation as CallbackWithInterest.emptyArray(), here for a
     * shared zero-length EntryTree array.
     */
    public static EntryTree[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EntryTree[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional .EntryTreeNode root = 1;
    public EntryTreeNodeProto.EntryTreeNode root;

    // optional int64 expiration_timestamp_seconds = 2;
    private long expirationTimestampSeconds_;

    // optional enum error = 3 [default = 12];
    private int error_;

    // repeated .EntryTree.CallbackWithInterest callback_with_interest = 4;
    public CallbackWithInterest[] callbackWithInterest;

    /**
     * 0x1 marks expirationTimestampSeconds_ as present and 0x2 marks error_ as present. error_
     * holds 12 after clear(), but field 3 is written only once mergeFrom has accepted a value.
     */
    private int bitField0_;

    public EntryTree() {
      super();
      clear();
    }

    public EntryTree clear() {
      bitField0_ = 0;
      root = null;
      expirationTimestampSeconds_ = 0L;
      // Restores the default enum value without setting bit 0x2, so a cleared message does not
      // serialize field 3.
      error_ = 12;
      // Starts as the shared empty array rather than null. writeTo and the size pass still
      // tolerate null here.
      callbackWithInterest = CallbackWithInterest.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (root != null) {
        output.writeMessage(1, root);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt64(2, expirationTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(3, error_);
      }
      // Each element is written as its own field-4 record. Null elements are skipped, so gaps in
      // the array do not break serialization.
      if (callbackWithInterest != null && callbackWithInterest.length > 0) {
        for (int i = 0; i < callbackWithInterest.length; i++) {
          CallbackWithInterest element = callbackWithInterest[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the unknown field data so that the total matches what writeTo
      // emits. Any change to writeTo must be mirrored here, or an enclosing message's length
      // prefix will be wrong.
      int size = super.computeSerializedSize();
      if (root != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeMessageSize(1, root);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt64Size(2, expirationTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt32Size(3, error_);
      }
      if (callbackWithInterest != null && callbackWithInterest.length > 0) {
        for (int i = 0; i < callbackWithInterest.length; i++) {
          CallbackWithInterest element = callbackWithInterest[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    @Override
    public EntryTree mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      int tag;
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
           if (root == null) {
            root = new EntryTreeNodeProto.EntryTreeNode();
           }
            input.readMessage(root);
            break;
          }
          case 16: {
            expirationTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          // 24 is field 3 as a varint. A value outside 1 to 16 leaves error_ and its presence bit
          // unchanged, and it is dropped rather than kept as an unknown field.
          case 24: {
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                error_ = value;
                bitField0_ |= 0x00000002;
                break;
              default:
                break;
            }
            break;
          }
          // 34 is field 4. getRepeatedFieldArrayLength counts the field-4 records that follow back
          // to back, so the array grows only once. For example, with 2 existing callbacks and 3
          // incoming, newArray has length 5: slots 0-1 are copied and slots 2-4 are parsed.
          case 34: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            int i = callbackWithInterest == null ? 0 : callbackWithInterest.length;
            CallbackWithInterest[] newArray =
                new CallbackWithInterest[i + arrayLength];
            if (i != 0) {
              System.arraycopy(callbackWithInterest, 0, newArray, 0, i);
            }
            // Each element except the last consumes the tag that follows it, which the count
            // guarantees is another field-4 tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CallbackWithInterest();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CallbackWithInterest();
            // The tag after the final element is left for the outer while loop, since it may
            // belong to another field or be the end of input.
            input.readMessage(newArray[i]);
            callbackWithInterest = newArray;
            break;
          }
        }
      }
      return this;
    }
  }

}
