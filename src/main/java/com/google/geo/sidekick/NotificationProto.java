/*
 * Holds a notification's type, bar text, delivery and expiry times, suppression flag, prune period
 * and trigger condition, and converts it to and from protocol buffer wire format. mergeFrom sets
 * presence bits in bitField0_ as fields arrive. writeTo and computeSerializedSize emit only fields
 * whose bit is set, or the trigger condition when non-null. clear, run by the constructor,
 * installs non-zero defaults for type_ and doNotSuppress_ without marking them present.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Generic Sidekick notification message.
 */
public interface NotificationProto {
  public static final class Notification extends
      ExtendableMessageNano<Notification> {

    /**
     * Bits 0x1 through 0x20 mark type_, notificationBarText_, lastDeliveredTimestampSeconds_,
     * expirationTimestampSeconds_, doNotSuppress_ and pruneAfterDays_ in that order.
     * triggerCondition is tracked by null instead.
     */
    private int bitField0_;

    /**
     * The type of the notification (1 to 4). Default is 1.
     */
    private int type_;

    /**
     * Text to show in the notification bar.
     */
    private String notificationBarText_;

    /**
     * The time in seconds since epoch when this item was last delivered.
     */
    private long lastDeliveredTimestampSeconds_;

    /**
     * The trigger condition for the content that this notification applies to.
     */
    public TriggerConditionProto.TriggerCondition triggerCondition;

    /**
     * The time in seconds since epoch when this item expires.
     */
    private long expirationTimestampSeconds_;

    /**
     * If true, this notification should never be suppressed.
     */
    private boolean doNotSuppress_;

    /**
     * If not 0, then this item can be pruned after this many days.
     */
    private int pruneAfterDays_;

    public Notification() {
      clear();
    }

    /**
     * type_ starts at 1 and doNotSuppress_ at true, but their bits stay clear. Defaults are
     * therefore never written, and a parsed message lacking fields 1 or 6 reports these same
     * values.
     */
    public Notification clear() {
      bitField0_ = 0;
      type_ = 1;
      notificationBarText_ = "";
      lastDeliveredTimestampSeconds_ = 0L;
      triggerCondition = null;
      expirationTimestampSeconds_ = 0L;
      doNotSuppress_ = true;
      pruneAfterDays_ = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, notificationBarText_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt64(3, lastDeliveredTimestampSeconds_);
      }
      if (triggerCondition != null) {
        output.writeMessage(4, triggerCondition);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(5, expirationTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        // Written whenever the bit is set, even when the value equals the default of true.
        output.writeBool(6, doNotSuppress_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(7, pruneAfterDays_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, notificationBarText_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, lastDeliveredTimestampSeconds_);
      }
      if (triggerCondition != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, triggerCondition);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, expirationTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, doNotSuppress_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, pruneAfterDays_);
      }
      return size;
    }

    @Override
    public Notification mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tags are field number * 8 + wire type. For example, 8 is field 1 as a varint, 34 = 4*8+2
        // is the trigger condition, and 48 = 6*8+0 is the boolean.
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
            // A value outside 1 to 4, say 7, leaves type_ and its bit as they were. Because the
            // value is not passed to the unknown-field store either, it is lost when the message
            // is written again.
            int value = input.readInt32();
            // Unknown type values are ignored
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
                type_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 18: {
            notificationBarText_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            lastDeliveredTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            // A repeated trigger condition merges into the existing object rather than replacing
            // it.
            if (triggerCondition == null) {
              triggerCondition = new TriggerConditionProto.TriggerCondition();
            }
            input.readMessage(triggerCondition);
            break;
          }
          case 40: {
            expirationTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000008;
            break;
          }
          case 48: {
            doNotSuppress_ = input.readBool();
            bitField0_ |= 0x00000010;
            break;
          }
          case 56: {
            pruneAfterDays_ = input.readInt32();
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    }
  }
}
