/*
 * Describes a ticket card, with a type, title, subtitle, barcode photo, confirmation number, rows
 * of cell info, click actions and hidden cells, and converts it to and from the protobuf nano wire
 * format. The rows and hidden cells reuse GenericRowInfo and GenericCellInfo, so those messages
 * are nested whole inside this one. The four string fields record presence in bitField0_, while
 * the barcode is present when non-null and repeated fields when non-empty. writeTo and
 * computeSerializedSize apply identical checks in field order, and mergeFrom appends or merges
 * into current state without resetting it.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Represents a generic ticket card entry.
 */
public interface GenericTicketCardEntryProto {
  final class GenericTicketCardEntry
      extends ExtendableMessageNano<GenericTicketCardEntry> {

    // optional string type = 1;
    private String type_;

    // optional string title = 2;
    private String title_;

    // optional string sub_title = 3;
    private String subTitle_;

    // optional Photo barcode = 4;
    public PhotoProto.Photo barcode;

    // optional string confirmation_number = 5;
    private String confirmationNumber_;

    // repeated GenericRowInfo row_info = 6;
    public GenericRowInfoProto.GenericRowInfo[] rowInfo;

    // repeated ClickAction action = 7;
    public ClickActionProto.ClickAction[] action;

    // repeated GenericCellInfo hidden_info = 8;
    public GenericRowInfoProto.GenericRowInfo.GenericCellInfo[] hiddenInfo;

    /**
     * Presence bits for the four strings: 1 for type, 2 for title, 4 for subTitle and 8 for
     * confirmationNumber. Bit values follow the string fields only, so field 5 uses bit 8.
     */
    private int bitField0_;

    public GenericTicketCardEntry() {
      clear();
    }

    /**
     * Puts every field back to its default, with repeated fields set to shared empty arrays and
     * barcode to null, and marks the cached size stale with -1.
     */
    public GenericTicketCardEntry clear() {
      bitField0_ = 0;
      type_ = "";
      title_ = "";
      subTitle_ = "";
      barcode = null;
      confirmationNumber_ = "";
      rowInfo = GenericRowInfoProto.GenericRowInfo.emptyArray();
      action = ClickActionProto.ClickAction.emptyArray();
      hiddenInfo = GenericRowInfoProto.GenericRowInfo.GenericCellInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields are emitted in ascending field number, 1 through 8, and each string only when its
      // presence bit is set.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, title_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, subTitle_);
      }
      // The barcode has no presence bit, so a non-null reference alone means it is written.
      if (barcode != null) {
        output.writeMessage(4, barcode);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, confirmationNumber_);
      }
      // For each repeated field, null arrays count as empty and null elements are skipped, here
      // and in computeSerializedSize alike.
      if (rowInfo != null && rowInfo.length > 0) {
        for (int i = 0; i < rowInfo.length; i++) {
          GenericRowInfoProto.GenericRowInfo element = rowInfo[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (action != null && action.length > 0) {
        for (int i = 0; i < action.length; i++) {
          ClickActionProto.ClickAction element = action[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      // Hidden cells are written as bare GenericCellInfo messages under field 8, not wrapped in a
      // row.
      if (hiddenInfo != null && hiddenInfo.length > 0) {
        for (int i = 0; i < hiddenInfo.length; i++) {
          GenericRowInfoProto.GenericRowInfo.GenericCellInfo element = hiddenInfo[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      // Unknown fields from earlier parsing are written after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must follow writeTo check for check; any divergence would leave an enclosing message's
      // length prefix wrong.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, type_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, title_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, subTitle_);
      }
      if (barcode != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, barcode);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, confirmationNumber_);
      }
      if (rowInfo != null && rowInfo.length > 0) {
        for (int i = 0; i < rowInfo.length; i++) {
          GenericRowInfoProto.GenericRowInfo element = rowInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (action != null && action.length > 0) {
        for (int i = 0; i < action.length; i++) {
          ClickActionProto.ClickAction element = action[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if (hiddenInfo != null && hiddenInfo.length > 0) {
        for (int i = 0; i < hiddenInfo.length; i++) {
          GenericRowInfoProto.GenericRowInfo.GenericCellInfo element =
              hiddenInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      return size;
    }

    @Override
    public GenericTicketCardEntry mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Tags are the field number times 8 plus wire type 2, so 10, 18 and so on up to 66 map to
        // fields 1 to 8. Tag 0 ends the input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept as unknown data; a false result ends the parse with the
            // fields read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            type_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            title_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            subTitle_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            // A second barcode record merges into the existing Photo instead of replacing it.
            if (barcode == null) {
              barcode = new PhotoProto.Photo();
            }
            input.readMessage(barcode);
            break;
          }
          case 42: {
            confirmationNumber_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            // Counts the consecutive tag-50 records ahead and appends them after existing rows.
            // Example: 0 existing rows and 2 incoming gives a 2-slot array, where slot 0 is read
            // followed by readTag and slot 1 is read alone.
            int arrayLength =
                WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = rowInfo == null ? 0 : rowInfo.length;
            GenericRowInfoProto.GenericRowInfo[] newArray =
                new GenericRowInfoProto.GenericRowInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(rowInfo, 0, newArray, 0, i);
            }
            // readTag after each non-final element consumes the repeated tag already counted,
            // keeping the input aligned on the next record.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GenericRowInfoProto.GenericRowInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element skips readTag so the outer loop reads the tag that follows the run.
            newArray[i] = new GenericRowInfoProto.GenericRowInfo();
            input.readMessage(newArray[i]);
            rowInfo = newArray;
            break;
          }
          case 58: {
            int arrayLength =
                WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            // Actions use the same append pattern, keyed on tag 58.
            int i = action == null ? 0 : action.length;
            ClickActionProto.ClickAction[] newArray =
                new ClickActionProto.ClickAction[i + arrayLength];
            if (i != 0) {
              System.arraycopy(action, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ClickActionProto.ClickAction();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ClickActionProto.ClickAction();
            input.readMessage(newArray[i]);
            action = newArray;
            break;
          }
          case 66: {
            int arrayLength =
                WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            // Hidden cells use the same append pattern, keyed on tag 66.
            int i = hiddenInfo == null ? 0 : hiddenInfo.length;
            GenericRowInfoProto.GenericRowInfo.GenericCellInfo[] newArray =
                new GenericRowInfoProto.GenericRowInfo.GenericCellInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(hiddenInfo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GenericRowInfoProto.GenericRowInfo.GenericCellInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GenericRowInfoProto.GenericRowInfo.GenericCellInfo();
            input.readMessage(newArray[i]);
            hiddenInfo = newArray;
            break;
          }
        }
      }
    }

  }
}
