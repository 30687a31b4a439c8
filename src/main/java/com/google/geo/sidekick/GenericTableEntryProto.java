/*
 * Models a table, with an optional title, a list of column labels and a list of rows, and converts
 * it to and from the protobuf nano wire format. GenericTableEntry holds the title and two repeated
 * message fields, and each Row holds an optional label, a repeated list of values and an optional
 * TemplatedString. Scalar presence is tracked in bitField0_, while nested messages are present
 * when non-null. writeTo and computeSerializedSize follow the same field order and skip the same
 * absent values, so the computed size always matches the output. mergeFrom appends repeated
 * entries and merges into existing nested messages, so reusing an instance without clear()
 * accumulates data.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GenericTableEntryProto {

  /**
   * Represents a single table with a title and a header of column labels,
   * followed by rows, each of which can consist of a row label (optional)
   * followed by values.
   */
  final class GenericTableEntry extends ExtendableMessageNano<GenericTableEntry> {

    // optional string title = 1;
    private String title_;

    // repeated TextOrIcon column_label = 2;
    public TextOrIconProto.TextOrIcon[] columnLabel;

    // repeated Row row = 3;
    public Row[] row;

    /**
     * Only bit 1 is used, and it marks title as present; the repeated fields need no bit because
     * their length shows presence.
     */
    private int bitField0_;

    public GenericTableEntry() {
      clear();
    }

    /**
     * Resets every field to its default and drops unknown data; cachedSize of -1 forces the next
     * size query to recompute.
     */
    public GenericTableEntry clear() {
      bitField0_ = 0;
      title_ = "";
      columnLabel = TextOrIconProto.TextOrIcon.emptyArray();
      row = Row.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Writes in ascending field-number order: title, then all column labels, then all rows.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      // A null array is treated as empty, and null elements inside it are skipped instead of
      // written.
      if (columnLabel != null && columnLabel.length > 0) {
        for (int i = 0; i < columnLabel.length; i++) {
          TextOrIconProto.TextOrIcon element = columnLabel[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (row != null && row.length > 0) {
        for (int i = 0; i < row.length; i++) {
          Row element = row[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      // Unknown fields gathered while parsing are appended last, so they are preserved on
      // re-serialization.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds the sizes of the same fields writeTo emits, with the same null checks, so the size
      // matches the bytes produced.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (columnLabel != null && columnLabel.length > 0) {
        for (int i = 0; i < columnLabel.length; i++) {
          TextOrIconProto.TextOrIcon element = columnLabel[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (row != null && row.length > 0) {
        for (int i = 0; i < row.length; i++) {
          Row element = row[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public GenericTableEntry mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited (wire type 2). Tag 0
        // marks the end of the input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Any other tag is stored as unknown data; a false result stops the parse early.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Looks ahead to count consecutive tag-18 records and then grows the array to hold
            // them. Example: 1 existing label plus 2 incoming gives length 3, with index 0 kept
            // and indices 1 and 2 filled from the input.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = columnLabel == null ? 0 : columnLabel.length;
            TextOrIconProto.TextOrIcon[] newArray = new TextOrIconProto.TextOrIcon[i + arrayLength];
            if (i != 0) {
              System.arraycopy(columnLabel, 0, newArray, 0, i);
            }
            // Between elements, readTag consumes the repeated tag 18 that the count above already
            // accounted for.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TextOrIconProto.TextOrIcon();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The final element is read without consuming the next tag, leaving it for the outer
            // loop.
            newArray[i] = new TextOrIconProto.TextOrIcon();
            input.readMessage(newArray[i]);
            columnLabel = newArray;
            break;
          }
          case 26: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // Same append pattern as column labels, keyed on tag 26.
            int i = row == null ? 0 : row.length;
            Row[] newArray = new Row[i + arrayLength];
            if (i != 0) {
              System.arraycopy(row, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Row();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Row();
            input.readMessage(newArray[i]);
            row = newArray;
            break;
          }
        }
      }
    }

    public static final class Row extends ExtendableMessageNano<Row> {

      /**
       * Shared zero-length Row array, created once under the library-wide lock with a
       * double-checked volatile read.
       */
      private static volatile Row[] _emptyArray;
      public static Row[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Row[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional TextOrIcon row_label = 1;
      public TextOrIconProto.TextOrIcon rowLabel;

      // repeated TextOrIcon value = 2;
      public TextOrIconProto.TextOrIcon[] value;

      // optional TemplatedString talk_back = 3;
      public TemplatedStringProto.TemplatedString talkBack;

      public Row() {
        clear();
      }

      /**
       * Nested messages are reset to null, and null means absent for them, unlike the string
       * fields, which use presence bits.
       */
      public Row clear() {
        rowLabel = null;
        value = TextOrIconProto.TextOrIcon.emptyArray();
        talkBack = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Single nested messages are written whenever they are non-null.
        if (rowLabel != null) {
          output.writeMessage(1, rowLabel);
        }
        // Value cells are written in array order, one record each, with null slots skipped.
        if (value != null && value.length > 0) {
          for (int i = 0; i < value.length; i++) {
            TextOrIconProto.TextOrIcon element = value[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        if (talkBack != null) {
          output.writeMessage(3, talkBack);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Mirrors writeTo field for field, so an enclosing message's length prefix stays correct.
        int size = super.computeSerializedSize();
        if (rowLabel != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, rowLabel);
        }
        if (value != null && value.length > 0) {
          for (int i = 0; i < value.length; i++) {
            TextOrIconProto.TextOrIcon element = value[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
          }
        }
        if (talkBack != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, talkBack);
        }
        return size;
      }

      @Override
      public Row mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
            // A repeated rowLabel record is merged into the existing instance rather than
            // replacing it, following protobuf merge rules for singular messages.
            case 10: {
              if (rowLabel == null) {
                rowLabel = new TextOrIconProto.TextOrIcon();
              }
              input.readMessage(rowLabel);
              break;
            }
            case 18: {
              // Appends incoming values after any already held, using the same look-ahead count,
              // per-element readTag and final read without readTag.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              int i = value == null ? 0 : value.length;
              TextOrIconProto.TextOrIcon[] newArray = new TextOrIconProto.TextOrIcon[i + arrayLength];
              if (i != 0) {
                System.arraycopy(value, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new TextOrIconProto.TextOrIcon();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new TextOrIconProto.TextOrIcon();
              input.readMessage(newArray[i]);
              value = newArray;
              break;
            }
            case 26: {
              // As with rowLabel, a talkBack that is already set is merged into, not replaced.
              if (talkBack == null) {
                talkBack = new TemplatedStringProto.TemplatedString();
              }
              input.readMessage(talkBack);
              break;
            }
          }
        }
      }
    }
  }
}
