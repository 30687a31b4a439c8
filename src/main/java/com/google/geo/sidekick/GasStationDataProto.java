/*
 * Holds a gas station's prices per fuel type, a preferred fuel type and a free-text comment, and
 * converts them to and from the protocol buffer wire format using the nano runtime. GasStationData
 * owns an array of nested GasPrice messages. writeTo and computeSerializedSize walk the same
 * fields in the same order and must agree on which fields are present. mergeFrom reads tags until
 * the input ends, filling scalar fields and appending to the array.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Basic data about a gas station.
 */
public interface GasStationDataProto {

/**
 * A message that contains the prices of a specific gas station.
 */
public static final class GasStationData extends
    ExtendableMessageNano<GasStationData> {

  /**
   * Presence bits: 0x1 marks preferredGasType_ and 0x2 marks additionalComment_. writeTo emits a
   * scalar only when its bit is set, whatever its value, and clear() turns every bit off.
   */
  private int bitField0_;

  /**
   * Prices for all available gas types.
   */
  public GasPrice[] gasPrice;

  /**
   * The preferred gas type.
   */
  private int preferredGasType_;

  /**
   * Additional comment.
   */
  private String additionalComment_;

  public GasStationData() {
    clear();
  }

  /**
   * Returns this so calls can be chained. A cachedSize of -1 forces the serialized size to be
   * recomputed. The shared empty array avoids allocating a new one on every reset.
   */
  public GasStationData clear() {
    bitField0_ = 0;
    gasPrice = GasPrice.emptyArray();
    preferredGasType_ = 0;
    additionalComment_ = "";
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Each non-null price becomes its own field-1 message. Null slots are skipped here and in
    // computeSerializedSize, so both methods count the same bytes.
    if (gasPrice != null && gasPrice.length > 0) {
      for (int i = 0; i < gasPrice.length; i++) {
        GasPrice element = gasPrice[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt32(2, preferredGasType_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeString(3, additionalComment_);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (gasPrice != null && gasPrice.length > 0) {
      for (int i = 0; i < gasPrice.length; i++) {
        GasPrice element = gasPrice[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, preferredGasType_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, additionalComment_);
    }
    return size;
  }

  @Override
  public GasStationData mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is (field << 3) | wireType. So 10 is field 1 length-delimited, 16 is field 2 varint,
      // 26 is field 3 length-delimited, and 0 means the input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised tags are kept in unknownFieldData and written back by super.writeTo. A
          // false result ends parsing with what has been read so far.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Counts back-to-back field-1 entries so they are appended to the existing prices in one
          // pass. With 2 existing prices and 3 tags, the new array has 5 slots. Slots 2 and 3 each
          // consume the following tag. Slot 4 leaves the next tag for the loop's own readTag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = gasPrice == null ? 0 : gasPrice.length;
          GasPrice[] newArray = new GasPrice[i + arrayLength];
          if (i != 0) {
            System.arraycopy(gasPrice, 0, newArray, 0, i);
          }
          for ( ; i < newArray.length - 1; i++) {
            newArray[i] = new GasPrice();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new GasPrice();
          input.readMessage(newArray[i]);
          gasPrice = newArray;
          break;
        }
        case 16: {
          int value = input.readInt32();
          // Only 0 to 4 are stored. Any other number is consumed and dropped, leaving the old
          // value and its bit unchanged.
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
              this.preferredGasType_ = value;
              bitField0_ |= 0x00000001;
              break;
          }
          break;
        }
        case 26: {
          this.additionalComment_ = input.readString();
          bitField0_ |= 0x00000002;
          break;
        }
      }
    }
  }

  /**
   * GasPrices for a specific gas type.
   */
  public static final class GasPrice extends
      ExtendableMessageNano<GasPrice> {

    /**
     * A single zero-length array is created under InternalNano.LAZY_INIT_LOCK, checked again
     * inside the lock so it is built once. volatile makes it visible to threads that skip the
     * lock.
     */
    private static volatile GasPrice[] _emptyArray;
    public static GasPrice[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GasPrice[0];
          }
        }
      }
      return _emptyArray;
    }

    private int bitField0_;

    /**
     * Gas type for this price.
     */
    private int type_;

    /**
     * Price per unit.
     */
    public com.google.geo.sidekick.MoneyProto.Money unitPrice;

    public GasPrice() {
      clear();
    }

    public GasPrice clear() {
      bitField0_ = 0;
      type_ = 0;
      unitPrice = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, type_);
      }
      // unitPrice has no presence bit; a non-null reference alone causes it to be written.
      if (unitPrice != null) {
        output.writeMessage(2, unitPrice);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type_);
      }
      if (unitPrice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, unitPrice);
      }
      return size;
    }

    @Override
    public GasPrice mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 8 is field 1 as a varint and 18 is field 2 length-delimited. Type values outside 0
        // to 4 are read and discarded.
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
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                this.type_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 18: {
            // Repeated field-2 entries are merged into the same Money instance instead of
            // replacing it.
            if (unitPrice == null) {
              unitPrice = new com.google.geo.sidekick.MoneyProto.Money();
            }
            input.readMessage(unitPrice);
            break;
          }
        }
      }
    }
  }
}
}
