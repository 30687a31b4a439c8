/*
 * Defines a nano-protobuf weather entry message and its nested weather point message. Each can
 * clear itself to defaults, write itself to a coded output buffer, report its encoded size, and
 * merge fields read from a coded input buffer. WeatherEntry holds a location, two repeated
 * WeatherPoint lists, a single WeatherPoint for current conditions and an auxiliary message, plus
 * a location type and a city-name string tracked by presence bits. Fields are written in ascending
 * field-number order, and computeSerializedSize must count exactly what writeTo emits. Because
 * mergeFrom layers parsed values over whatever is already set, callers wanting a fresh parse start
 * from a cleared object.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WeatherEntryProto {

  /**
   * Top-level message. Message-typed fields are public and null when absent, while scalar fields
   * are private and written only when their bit in bitField0_ is set.
   */
  public static final class WeatherEntry extends
      ExtendableMessageNano<WeatherEntry> {

    public LocationProto.Location location;
    public WeatherPoint[] weatherPoint;
    public WeatherPoint[] changeDescriptions;
    public WeatherPoint currentConditions;
    public AuxiliaryMessageProto.AuxiliaryMessage oneboxData;

    /**
     * Defaults to 1 after clear, but that default is never serialized unless a parsed value sets
     * bit 0x1.
     */
    private int locationType_;
    /**
     * Presence bits: 0x1 marks locationType_ and 0x2 marks longCityName_. Resetting to 0 means a
     * cleared entry writes neither.
     */
    private int bitField0_;

    public WeatherEntry() {
      clear();
    }

    public WeatherEntry clear() {
      bitField0_ = 0;
      locationType_ = 1;
      location = null;
      longCityName_ = "";
      currentConditions = null;
      // Repeated fields start as the shared zero-length array rather than null, so parsing can
      // append without a null branch. writeTo still checks for null because the public field can
      // be reassigned.
      weatherPoint = WeatherPoint.emptyArray();
      changeDescriptions = WeatherPoint.emptyArray();
      oneboxData = null;
      // Dropping unknown data and setting cachedSize to -1 makes the next size request recompute
      // instead of reusing a stale value.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (location != null) {
        output.writeMessage(1, location);
      }
      // Each non-null element becomes its own length-delimited record with field 2, and null slots
      // are skipped. For example, an array {a, null, b} writes two records.
      if (weatherPoint != null && weatherPoint.length > 0) {
        for (int i = 0; i < weatherPoint.length; i++) {
          WeatherPoint element = weatherPoint[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(3, locationType_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(4, longCityName_);
      }
      if (oneboxData != null) {
        output.writeMessage(5, oneboxData);
      }
      if (changeDescriptions != null && changeDescriptions.length > 0) {
        for (int i = 0; i < changeDescriptions.length; i++) {
          WeatherPoint element = changeDescriptions[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (currentConditions != null) {
        output.writeMessage(7, currentConditions);
      }
      // Unknown fields kept by the base class are appended after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base-class size for unknown fields, so the total matches writeTo, which
      // ends with super.writeTo.
      int size = super.computeSerializedSize();
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, location);
      }
      if (weatherPoint != null && weatherPoint.length > 0) {
        for (int i = 0; i < weatherPoint.length; i++) {
          WeatherPoint element = weatherPoint[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, locationType_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, longCityName_);
      }
      if (oneboxData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, oneboxData);
      }
      if (changeDescriptions != null && changeDescriptions.length > 0) {
        for (int i = 0; i < changeDescriptions.length; i++) {
          WeatherPoint element = changeDescriptions[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (currentConditions != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, currentConditions);
      }
      return size;
    }

    @Override
    public WeatherEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags are (field number << 3) | wire type. So 10 is field 1 length-delimited, 24 is field 3
      // varint and 58 is field 7 length-delimited.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the merge normally.
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept so they survive re-serialization. A false return means an
            // end-group tag closed this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated occurrence of field 1 merges into the existing Location instead of
            // replacing it.
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          }
          case 18: {
            // Counts the consecutive tag-18 records ahead, so the array grows once per run rather
            // than once per element. For example, with 2 existing points and 3 back-to-back
            // records, newArray has length 5: slots 2 and 3 are read in the loop and slot 4 after
            // it.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = weatherPoint == null ? 0 : weatherPoint.length;
            WeatherPoint[] newArray = new WeatherPoint[i + arrayLength];
            if (i != 0) {
              System.arraycopy(weatherPoint, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WeatherPoint();
              input.readMessage(newArray[i]);
              // Consumes the tag of the next record in the run. The last element is read after the
              // loop, so no tag beyond the run is swallowed.
              input.readTag();
            }
            newArray[i] = new WeatherPoint();
            input.readMessage(newArray[i]);
            weatherPoint = newArray;
            break;
          }
          case 24: {
            int value = input.readInt32();
            // Only values 1 through 4 are accepted. Any other value is read and discarded, leaving
            // locationType_ and its presence bit unchanged.
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
                locationType_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 34: {
            // A later occurrence replaces an earlier one.
            longCityName_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 42: {
            if (oneboxData == null) {
              oneboxData = new AuxiliaryMessageProto.AuxiliaryMessage();
            }
            input.readMessage(oneboxData);
            break;
          }
          case 50: {
            // Uses the same run-counting append as field 2, applied to changeDescriptions.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = changeDescriptions == null ? 0 : changeDescriptions.length;
            WeatherPoint[] newArray = new WeatherPoint[i + arrayLength];
            if (i != 0) {
              System.arraycopy(changeDescriptions, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WeatherPoint();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new WeatherPoint();
            input.readMessage(newArray[i]);
            changeDescriptions = newArray;
            break;
          }
          case 58: {
            // A second current-conditions record merges into the existing WeatherPoint instead of
            // replacing it.
            if (currentConditions == null) {
              currentConditions = new WeatherPoint();
            }
            input.readMessage(currentConditions);
            break;
          }
        }
      }
    }

    /**
     * Nested message for one weather reading. Every field is private and serialized only when its
     * bit is set, using bits 0x1 through 0x200 in field-number order.
     */
    public static final class WeatherPoint extends
        ExtendableMessageNano<WeatherPoint> {

      private int bitField0_;

      private String label_;
      private String description_;
      private String imageUrl_;
      private int highTemperature_;
      private int lowTemperature_;
      private int temperatureUnit_;
      private int chanceOfPrecipitation_;
      private int windUnit_;
      private String wind_;
      private int windSpeed_;

      public WeatherPoint() {
        clear();
      }

      public WeatherPoint clear() {
        bitField0_ = 0;
        label_ = "";
        description_ = "";
        imageUrl_ = "";
        highTemperature_ = 0;
        lowTemperature_ = 0;
        // Defaults of 1 for temperatureUnit_ and 2 for windUnit_ exist only in memory. They are
        // written only after parsing sets them.
        temperatureUnit_ = 1;
        chanceOfPrecipitation_ = 0;
        windUnit_ = 2;
        wind_ = "";
        windSpeed_ = 0;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, label_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeString(2, description_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeString(3, imageUrl_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeInt32(4, highTemperature_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeInt32(5, lowTemperature_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          output.writeInt32(6, temperatureUnit_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          output.writeInt32(7, chanceOfPrecipitation_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          output.writeInt32(8, windUnit_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          output.writeString(9, wind_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          output.writeInt32(10, windSpeed_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Mirrors writeTo bit for bit. Adding a field means updating this method, writeTo and
        // mergeFrom together.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, label_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, description_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(3, imageUrl_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, highTemperature_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(5, lowTemperature_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(6, temperatureUnit_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(7, chanceOfPrecipitation_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(8, windUnit_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(9, wind_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(10, windSpeed_);
        }
        return size;
      }

      @Override
      public WeatherPoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
              label_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              description_ = input.readString();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              imageUrl_ = input.readString();
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              highTemperature_ = input.readInt32();
              bitField0_ |= 0x00000008;
              break;
            }
            case 40: {
              lowTemperature_ = input.readInt32();
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              int value = input.readInt32();
              // Only 1 and 2 are accepted for the temperature unit. Other values are dropped
              // without setting bit 0x20.
              switch (value) {
                case 1:
                case 2:
                  temperatureUnit_ = value;
                  bitField0_ |= 0x00000020;
                  break;
              }
              break;
            }
            case 56: {
              chanceOfPrecipitation_ = input.readInt32();
              bitField0_ |= 0x00000040;
              break;
            }
            case 64: {
              int value = input.readInt32();
              // The wind unit accepts 1 through 3. Anything else is discarded and the previous
              // value stays.
              switch (value) {
                case 1:
                case 2:
                case 3:
                  windUnit_ = value;
                  bitField0_ |= 0x00000080;
                  break;
              }
              break;
            }
            case 74: {
              wind_ = input.readString();
              bitField0_ |= 0x00000100;
              break;
            }
            case 80: {
              windSpeed_ = input.readInt32();
              bitField0_ |= 0x00000200;
              break;
            }
          }
        }
      }

      /**
       * volatile lets the double-checked lazy initialization publish the array to other threads
       * fully constructed.
       */
      private static volatile WeatherPoint[] _emptyArray;
      public static WeatherPoint[] emptyArray() {
        if (_emptyArray == null) {
          // The shared InternalNano lock guards creation, so only one array is ever stored and
          // every caller gets the same zero-length instance.
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WeatherPoint[0];
            }
          }
        }
        return _emptyArray;
      }
    }

    /**
     * Presence is tracked by bit 0x2 of the outer bitField0_. clear resets it to an empty string.
     */
    private String longCityName_;

  }
}
