/*
 * Holds one sport event entry as a protobuf nano message, mixing strings, two enum-coded ints, a
 * time value, two flags, two nested messages and a repeated list of click actions. The constructor
 * runs clear(). mergeFrom reads tags until the input ends, writeTo emits fields in ascending
 * number, and computeSerializedSize must mirror writeTo check for check. Scalars and strings are
 * present only when their bitField0_ bit is set, the two sub-messages when non-null, and
 * linkAction for each non-null element. Unknown tags are kept and written back after the known
 * fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SportEventEntryProto {
  public final class SportEventEntry extends ExtendableMessageNano<SportEventEntry> {

    /**
     * Ten presence bits, 0x001 to 0x200, cover fields 1, 2, 4, 5, 6, 7, 8, 11, 12 and 13 in that
     * order. Fields 3, 9 and 10 have no bit.
     */
    private int bitField0_;
    private String eventTitle_;
    private int sport_;
    public SportEventVersusProto.SportEventVersus versusEvent;
    private int status_;
    private String statusDisplay_;
    private long startTimeSeconds_;
    private String startTimeZone_;
    private String location_;
    public SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor secondaryPageHeader;
    public ClickActionProto.ClickAction[] linkAction;
    private boolean showMoreButton_;
    private boolean hideScores_;
    private String eventMid_;

    public SportEventEntry() {
      clear();
    }

    public SportEventEntry clear() {
      bitField0_ = 0;
      eventTitle_ = "";
      // 0 is both the default and an accepted code, but with bit 0x02 clear it is not written.
      sport_ = 0;
      versusEvent = null;
      status_ = 0;
      statusDisplay_ = "";
      startTimeSeconds_ = 0L;
      startTimeZone_ = "";
      location_ = "";
      secondaryPageHeader = null;
      // Starts as the shared empty array rather than null, so mergeFrom can append to it with a
      // length of 0. writeTo and computeSerializedSize still tolerate null.
      linkAction = ClickActionProto.ClickAction.emptyArray();
      showMoreButton_ = false;
      hideScores_ = false;
      eventMid_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, eventTitle_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, sport_);
      }
      if (versusEvent != null) {
        output.writeMessage(3, versusEvent);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(4, status_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, statusDisplay_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt64(6, startTimeSeconds_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(7, startTimeZone_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeString(8, location_);
      }
      if (secondaryPageHeader != null) {
        output.writeMessage(9, secondaryPageHeader);
      }
      // Each non-null element is written as its own field-10 record, and null slots are skipped.
      // computeSerializedSize skips the same slots, so the two agree.
      if (linkAction != null && linkAction.length > 0) {
        for (int i = 0; i < linkAction.length; i++) {
          ClickActionProto.ClickAction element = linkAction[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeBool(11, showMoreButton_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeBool(12, hideScores_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(13, eventMid_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, eventTitle_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, sport_);
      }
      if (versusEvent != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, versusEvent);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, status_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, statusDisplay_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, startTimeSeconds_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, startTimeZone_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, location_);
      }
      if (secondaryPageHeader != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, secondaryPageHeader);
      }
      if (linkAction != null && linkAction.length > 0) {
        for (int i = 0; i < linkAction.length; i++) {
          ClickActionProto.ClickAction element = linkAction[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, showMoreButton_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, hideScores_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(13, eventMid_);
      }
      return size;
    }

    /**
     * Calling this on a filled message merges. Scalars and strings are overwritten, sub-messages
     * are merged into existing instances, and click actions are appended.
     */
    @Override
    public SportEventEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            eventTitle_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              // Sport accepts 0 through 7. Other values leave sport_ and its bit unchanged and are
              // not kept as unknown data.
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
                sport_ = value;
                bitField0_ |= 0x00000002;
                break;
            }
            break;
          }
          case 26: {
            // A second field-3 record merges into the existing versus message rather than
            // replacing it.
            if (versusEvent == null) {
              versusEvent = new SportEventVersusProto.SportEventVersus();
            }
            input.readMessage(versusEvent);
            break;
          }
          case 32: {
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              // Status accepts 0 through 8, one more code than sport. Rejected values are dropped
              // the same way.
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
                status_ = value;
                bitField0_ |= 0x00000004;
                break;
            }
            break;
          }
          case 42: {
            statusDisplay_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 48: {
            startTimeSeconds_ = input.readInt64();
            bitField0_ |= 0x00000010;
            break;
          }
          case 58: {
            startTimeZone_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 66: {
            location_ = input.readString();
            bitField0_ |= 0x00000040;
            break;
          }
          case 74: {
            if (secondaryPageHeader == null) {
              secondaryPageHeader = new SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor();
            }
            input.readMessage(secondaryPageHeader);
            break;
          }
          case 82: {
            // Counts how many field-10 records follow back to back, tag 82 being 10 << 3 | 2,
            // without consuming them, so they can all be read into one array of the right size.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            // New elements are appended after any already read. For example, 2 existing elements
            // plus 3 consecutive records give an array of 5, with slots 2 to 4 filled here.
            int i = linkAction == null ? 0 : linkAction.length;
            ClickActionProto.ClickAction[] newArray = new ClickActionProto.ClickAction[i + arrayLength];
            if (i != 0) {
              System.arraycopy(linkAction, 0, newArray, 0, i);
            }
            // Each pass reads one message, then readTag consumes the 82 tag of the next record.
            // With 3 new records, this loop runs for slots 2 and 3.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ClickActionProto.ClickAction();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ClickActionProto.ClickAction();
            // Skipping readTag here leaves the tag after the last record for the outer loop to
            // read and dispatch.
            input.readMessage(newArray[i]);
            // A new array replaces the old one, and the old array itself is left unchanged.
            linkAction = newArray;
            break;
          }
          case 88: {
            // Bits 0x080 and 0x100 mark fields 11 and 12, so an explicit false is written as well.
            showMoreButton_ = input.readBool();
            bitField0_ |= 0x00000080;
            break;
          }
          case 96: {
            hideScores_ = input.readBool();
            bitField0_ |= 0x00000100;
            break;
          }
          case 106: {
            eventMid_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
        }
      }
    }
  }
}
